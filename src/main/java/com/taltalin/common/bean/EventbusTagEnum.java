package com.taltalin.common.bean;

/**
 * Event tags posted on the event bus. Receivers compare by constant, so renaming or removing one
 * breaks every subscriber that checks it; the order only matters if ordinal() is used.
 */
public enum EventbusTagEnum {
	LOGIN_SUCCEE, //登录成功
	UPDATE_USER_INFO, //更新用户数据
	ADD_COURSE, //添加课表
	DELETE_COURSE, //删除课表
    UPDATE_COURSE, //更新课表
	TRAINEE_REFRESH, //刷新学员数据
    TRAINEE_BIRTHDAY_REFRESH, //刷新学员生日数据
    TRAINEE_DETAILS_ACTIVITY_CLOSE, //关闭学员明细界面事件
    CARD_REFRESH, //刷新卡列表事件
    ADD_SCHEDULE_REFRESH, //添加日程刷新数据
    TAB_SCHEDULE_REFRESH, //底部导航课表刷新
    UPDATE_SCHEDULE_REFRESH, //更新日程数据
    WARMUP_REFRESH, //刷新热身数据
    STRETCH_REFRESH, // 刷新拉伸数据
    RELAX_REFRESH, //刷新放松数据
    WORKOUT_REFRESH, // 刷新训练数据
    ACTION_SEARCH, //动作搜索
    TASK_REFRESH, //刷新成长数据
    TASK_ACHIEVEMENT_REFRESH, //刷新Task成就列表数据
    REFRESH_PREVIEW_PLAN, //刷新预览计划item数据
    DISPLAY_TEMPLATE_MEMU, //显示子菜单事件
    DISPLAY_TEMPLATE_REFRESH, //刷新子菜单显示数据状态
    REFRESH_CUSTOM_ACTION, //刷新自定义的动作
    SCHEDULE_TAB_SELECT, //日程tab选择切换
    TRAINEE_TAB_SELECT, //学员tab选择切换
    STATISTICS_REFRESH, //数据统计刷新
    BOOK_ADD_REFRESH,  //预订刷新
    MAP_LOCATION_SELECT,  //地理位置选择
    PLAN_SELECT_REFRESH,  //计划选择刷新
    PLAN_ACTION_SELECT_REFRESH,  //计划动作选择刷新
    PLAN_HISTORY_SELECT_REFRESH,  //计划动作历史记录选择刷新
    PLAN_ADD_ACTION_SELECT_REFRESH,  //计划添加动作选择刷新
}
