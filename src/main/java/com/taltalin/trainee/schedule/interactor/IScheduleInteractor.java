package com.taltalin.trainee.schedule.interactor;

import android.content.Context;

import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.schedule.bean.MonthInfoBean;
import com.taltalin.trainee.schedule.bean.OnleaveBean;
import com.taltalin.trainee.schedule.bean.ScheduleBean;
import com.taltalin.trainee.schedule.bean.ScheduleMultipleAddBean;
import com.taltalin.trainee.schedule.bean.ScheduleRepetitionBean;
import com.taltalin.trainee.schedule.bean.ScheduleTimeBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekBean;
import com.taltalin.trainee.schedule.bean.ScheduleWeekTimeBean;
import com.taltalin.trainee.schedule.bean.TrainerWorkData;
import com.taltalin.trainee.schedule.parse.ScheduleListParse;
import com.taltalin.trainee.schedule.parse.ScheduleParse;
import com.taltalin.trainee.schedule.ui.view.WeekViewPager;

import java.util.List;

/**
 * Schedule access mixing local database reads and writes, which return results directly, with
 * server calls that report through callbacks; callers must not expect callback methods to have
 * finished on return.
 */
public interface IScheduleInteractor {
    /**
     * 获取数据库保存的所有课程表
     *
     * @param date
     * @return
     */
    List<ScheduleBean> getSchedule(String date);

    /**
     * 获取课程表
     *
     * @param classId     卡课程的标记
     * @param multipleCallback
     */
    void getClassSchedule(int classId, MultipleCallback multipleCallback);

    /**
     * 获取所有课程表
     *
     * @param isCache
     *         是否获取本地缓存
     * @param resultCallback
     * @param multipleCallback
     */
    void getAllClassSchedule(boolean isCache,ResultCallback resultCallback,MultipleCallback multipleCallback);

    /**
     * End date of the stored working schedule, as a string; isPastEndDate and
     * isSurpassWorkScheduleExpire compare dates against this kind of limit.
     */
    String getEndDate();
    /**
     * 获取同步完成的课程表
     *
     * @return
     */
    List<ScheduleBean> getCardSchedule(int cardId);

    /**
     * 保存用户所有课程表
     *
     * @param scheduleParse
     */
    void saveAllClassSchedules(List<ScheduleListParse> scheduleParse);


    /**
     * 逻辑删除课程表
     * @param bean         需要删除bean
     * @param callback
     */
    void cancelSchedul(ScheduleBean bean ,DialogCallback callback);

    /**
     * 复原课程表
     * @param bean         需要复原bean
     * @param callback
     */
    void recoverSchedul(ScheduleBean bean ,DialogCallback callback);

    /**
     * 删除逻辑删除的课表保存正常课表
     *
     * @param scheduleParse
     */
    void saveAsyncAllClassSchedule(List<ScheduleListParse> scheduleParse);

    /**
     * 获取周一到周日的日期信息
     *
     * @return
     */
    public List<ScheduleWeekBean> getScheduleWeek();

    /**
     * 获取月历数据
     *
     * @param date
     * @return
     */
    List<MonthInfoBean> getMonthInfo(String date);

    /**
     * 保存休假数据
     *
     * @param onleaveBean
     * @return
     */
    boolean saveOnleave(List<OnleaveBean> onleaveBean);

    /**
     * 该日期是否请假或者月休
     *
     * @param date
     * @return
     */
    boolean isOnleavesOrRest(String date);

    /**
     * 该日期是否是请假
     *
     * @param date
     * @return
     */
    boolean isOnleave(String date);

    /**
     * 该日期时候月休
     *
     * @param date
     * @return
     */
    boolean isRestDate(String date);

    /**
     * 课程表是否超过工作最大一月天数
     *
     * @param data
     * @return
     */
    boolean isSurpassWorkScheduleExpire(String data);

    /**
     * 课程表是否可以编辑
     *
     * @param date
     * @return :判断上个月的工作时间还是这个月
     * 如果上个月的工作时间,则不能编辑
     */
    boolean isWorkSchedule(String date, String currentMonth, String nextMonth);

    /**
     * 是否过期了最后工作时间截止日期
     *
     * @param date
     * @return
     */
    boolean isPastEndDate(String date);


    /**
     * 保存周工作时间到数据库
     * @param weekTimeBean
     * @return
     */
    boolean saveWorkingTime(ScheduleWeekTimeBean weekTimeBean);


    /**
     * 保存提交成功预约保存到本地数据库  下单后课程预约
     * @return
     */
    boolean saveOrderSchedule(int id, List<ScheduleParse> scheduleList);


    /**
     * 获取日历的所有课表时间
     *
     * @param date
     * @return
     */
    List<ScheduleTimeBean> getDateAllScheduleTime(String date);
    /**
     * 获取日历的所有课表时间到周日
     *
     * @param date
     * @return
     */
    List<ScheduleTimeBean> getEndDateAllScheduleTime(String date);


    /**
     * 修改数据库课表状态
     *
     * @param bean
     * @return
     */
    boolean updateStatus(ScheduleBean bean);

    /**
     * 获取当天的所有课表数据
     *
     * @param date
     * @return
     */
    List<ScheduleBean> findDateAllSchedule(String date);

    /**
     * 提交数据 API
     *
     * @param map
     */
    void getAddSingleSchedule(CardBean map, String shopUerId, int start_at, int end_at,
                              DialogCallback callback);

    /**
     * 提交多课程表预约 API
     *
     * @param repeatList 预约的日期数据
     * @param startBean  预约的时间
     * @param callback
     */
    void getAddMultipleSchedule(CardBean cardBean, List<ScheduleRepetitionBean> repeatList, String shopUerId, ScheduleTimeBean startBean,
                                DialogCallback callback);

    /**
     * 获取多课表预约的数据
     *
     * @return
     */
    ScheduleMultipleAddBean getMultipleOrderData();

    /**
     * 获取井井有条教练工作时间
     * @param callback
     */
    void getMyTrainerWorkData(DialogCallback callback);

    /**
     * 获取教练详情
     * @param id
     * @param callback
     */
    void getTrainerDetail(int id,DialogCallback callback);

    /**
     * 根据日期获取下周一星期
     * @return
     */
    WeekViewPager getWeekViewPage(String date,Context context);

    /**
     * 判断提交的日期是否是自己预约的
     * @return
     */
    boolean getDateIsOrderByOneself(int order_id,int category,String time);

    /**
     * 根据日期是否在工作时间范围
     * @param date 日期
     * @param hs  工作时辰
     * @return
     */
    boolean isWorkingTimeByDate(String date, int hs);

    /**
     * 根据数据库工作天数的日期是否是工作日
     * @param date 例如 2017-09-12
     * @param originTime 原本工作日期
     * @return
     */
    boolean isWorkingTimeByWeek(String date, int originTime);

    /**
     * 根据卡课程ID 获取推荐教练信息
     * @param id 卡课程ID
     * @param callback
     */
    void getPopTrainer(String id,DialogCallback callback);

    /**
     * 获取井井有条的教练工作时间
     * @param id  教练ID
     * @param callback
     */
    void getTrainerWorkTime(int id,MultipleCallback callback);

    /**
     * 获取用户预约的教练
     * @param callback
     */
    void getUserTrainer(MultipleCallback callback);

    /**
     * 获取附近的教练
     *
     * @param city 城市
     * @param lat  当前纬度
     * @param lng  当前经度
     * @param callback
     */
    void getNearByTrainer(String city, double lat, double lng,  DialogCallback callback);

    /**
     * 获取教练用户课程卡
     * @param trainerInfo 教练数组
     * @param cardInfo  卡课程
     * @return  最终结果
     */
    List<TrainerWorkData> getTrainerCard(List<TrainerWorkData> trainerInfo,List<CardBean> cardInfo);
}
