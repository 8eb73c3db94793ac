/*
 * Holds the server addresses the app calls. Most are full HTTPS literals on the port 4000 host, a
 * few are built by joining DOMAIN_NAME or DOMAIN_NAME_TAINER with a path, and some are query
 * fragments to append to another URL. The literals repeat the host, so changing DOMAIN_NAME alone
 * does not move them.
 */
package com.taltalin.support.constants.fixed;

/**
 * 常量类
 */
public class UrlConstants {

    /**
     * 域名
     */
    public static final String DOMAIN_NAME = "https://trainee.app.example:4000";

    /**
     * WebSocket address on port 4001, kept apart from the HTTP API host.
     */
    public static final String DEF_URL = "ws://trainee.app.example:4001";

    /**
     * Its host and port also appear written out in APP_VERSION_UPDATE and DOWNLOAD_DOMAIN_NAME,
     * which do not read this constant.
     */
    public static final String DOMAIN_NAME_HTTP = "http://fs.app.example:3000";
    /**
     * Base for the gym_show and trainer_show addresses built near the end of this class.
     */
    public static final String DOMAIN_NAME_TAINER = "http://fs.app.example:3030";

    /**
     * Repeats the DOMAIN_NAME host as a literal, so a host change means editing this and each
     * similar line.
     */
    public static final String USERS_WX_LOGIN =  "https://trainee.app.example:4000/users/wx_login";             //微信登陆

    /**
     * Starts with "&", so it only forms a valid query when appended after a URL that already has
     * "?" and a first parameter.
     */
    public static final String FROM =  "&from=trainee";

    /**
     * Login by code takes two calls: this one requests the code, then USERS_MP_LOGIN_WITH_CODE
     * submits it.
     */
    public static final String USERS_MP_LOGIN_GET_CODE =  "https://trainee.app.example:4000/users/login_get_code";   //小程序登录获取验证码

    public static final String USERS_BIND_PHONE_GET_CODE = "https://trainee.app.example:4000/users/bind_phone_get_code";  //绑定手机获取验证码

    public static final String USERS_BIND_PHONE = "https://trainee.app.example:4000/users/bind_phone";  //绑定手机

    /**
     * Changing the phone follows the same two steps: USERS_UPDATE_GET_CODE first, then this
     * address.
     */
    public static final String USERS_UPDATE_PHONE = "https://trainee.app.example:4000/users/change_phone";  //修改手机号

    public static final String USERS_UPDATE_GET_CODE = "https://trainee.app.example:4000/users/change_phone_get_code";   //修改手机号获取验证码

    public static final String USERS_MP_LOGIN_WITH_CODE = "https://trainee.app.example:4000/users/login_with_code";     //小程序通过验证码登陆

    public static final String USERS_SET_PERSONAL_PROFILE = "https://trainee.app.example:4000/users/set_personal_profile";  //设置个人页面信息

    public static final String USERS_LOGOUT = "https://trainee.app.example:4000/users/logout";  //退出

    public static final String UPLOAD_AVATAR = "https://trainee.app.example:4000/users/upload_avatar";  //上传头像
    /**
     * Ends with "access_token=", so the token goes directly after it. For example, appending
     * "abc", then GET_AVATAR_UPDATE_ICON, then "1" gives
     * ".../get_avatar?access_token=abc&update_icon=1".
     */
    public static final String GET_AVATAR = "https://trainee.app.example:4000/users/get_avatar?access_token=";   //获取头像
    /**
     * Starts with "&", so it must follow GET_AVATAR plus the token value.
     */
    public static final String GET_AVATAR_UPDATE_ICON = "&update_icon=";

    /**
     * Upload credentials under /oss. Feedback uploads use GET_STS_CREDENTIALS, and album uploads
     * use WEIGHT_ALIYUN_UNLOAD, each on its own path.
     */
    public static final String ALIYUN_UNLOAD = "https://trainee.app.example:4000/oss/get_sts_credentials";    //获取阿里云上传文件token
    /**
     * Bucket information under /oss. Feedback and album each have their own bucket address further
     * down.
     */
    public static final String ALIYUN_BUCKET = "https://trainee.app.example:4000/oss/get_bucket_info";  //获取阿里云storage

    /**
     * 课程预约
     */
    public static final String GET_TRAINERS = "https://trainee.app.example:4000/trainer/get_trainers";  //获取服务下属教练
    public static final String MAKE_APPOINTMENT = "https://trainee.app.example:4000/order/make_appointment";  //预约课程
    public static final String GET_CARD_CARDS = "https://trainee.app.example:4000/order/get_course_cards";  //所有课程卡
    /**
     * Returns the full class schedule, unlike GET_TRAINER_CLASS_SCHEDULE, which covers one
     * trainer.
     */
    public static final String GET_ALL_CLASS_SCHEDULE = "https://trainee.app.example:4000/order/get_all_class_schedule";
    public static final String BUY_CARD = "https://trainee.app.example:4000/order/create_course_card";  //购买课程卡
    /**
     * Its path is get_consume_qrcode: using a card and fetching its QR code is one request.
     */
    public static final String USE_CARD = "https://trainee.app.example:4000/order/get_consume_qrcode";  //使用课程卡并获取二维码
    public static final String GET_TRAINER_CLASS_SCHEDULE = "https://trainee.app.example:4000/order/get_trainer_class_schedule";  //教练课程安排
    public static final String CANCEL_APPOINTMENT = "https://trainee.app.example:4000/order/cancel_appointment";  //取消课程
    /**
     * Its path is resume_appointment, although the constant name says recover.
     */
    public static final String RECOVER_APPOINTMENT = "https://trainee.app.example:4000/order/resume_appointment";  //恢复课程
    public static final String GET_TRAINER_WORKTIME = "https://trainee.app.example:4000/order/get_trainer_worktime";  //获取教练工作时间列表


    /*
     * 问题反馈
     */
    public static final String FEEDBACK = "https://trainee.app.example:4000/feedback/add_feedback";

    /*
     * 下载文件授权
     */
    public static final String GET_BUCKET_INFO = "https://trainee.app.example:4000/feedback/get_bucket_info";
    /*
     * 上传文件授权
     */
    public static final String GET_STS_CREDENTIALS = "https://trainee.app.example:4000/feedback/get_sts_credentials";
    /**
     * api获取版本信息
     */
    public static final String APP_VERSION_UPDATE = "http://fs.app.example:3000/android/trainee_version.json";


    /***
     * 课程
     */
    public static final String GET_MY_TRAENER_WORK_DATA = "https://trainee.app.example:4000/order/get_my_trainers_work_data";

    /**
     * 用户添加体测数据
     */
    public static final String ADD_PHYSICAL = "https://trainee.app.example:4000/fitness/add_physical_data";
    /**
     * 获取体测数据
     */
    public static final String GET_PHYSICAL = "https://trainee.app.example:4000/fitness/get_fitness_data";

    /**
     * 获取阿里云stz
     */
    public static final String WEIGHT_ALIYUN_UNLOAD = "https://trainee.app.example:4000/oss/get_album_sts";
    /**
     * Pairs with WEIGHT_ALIYUN_UNLOAD, like the /oss pair above but on the album paths.
     */
    public static final String WEIGHT_ALIYUN_BUCKET = "https://trainee.app.example:4000/oss/get_album_bucket_info";



    /**
     * 训练数据
     */
    public static final String GETACTIONST = "https://trainee.app.example:4000/st/get_action_v_st";


    /**
     * 计算生成训练方案
     */
    public static final String RECORD_TARGET = "https://trainee.app.example:4000/fitness/set_plan";

    /**
     * 获取训练记录
     */
    public static final String GET_TRAIN_RECORD = "https://trainee.app.example:4000/fitness/get_train_record";

    /**
     * 训练反馈
     */
    public static final String TRAIN_FEEDBACK = "https://trainee.app.example:4000/fitness/train_feedback";


    /**
     * 记录体重
     */
    public static final String RECORD_WEIGHT = "https://trainee.app.example:4000/fitness/add_weight";

    /**
     * 获取token
     */
    public static final String ST = "&st=";
    /**
     * Holds the same address as GETACTIONST, so either constant reaches the same endpoint. ST is
     * the "&st=" fragment to append to another URL.
     */
    public static final String GET_ACTION_V_ST = "https://trainee.app.example:4000/st/get_action_v_st";

    /**
     * 获取动作视频
     */
    public static final String DOWNLOAD_DOMAIN_NAME = "http://fs.app.example:3000/action?id=";

    /**
     * 获取消息列表
     */
    public static final String GET_MESSAGE = "https://trainee.app.example:4000/msg/get_msg";

    /**
     *绑定微信
     */
    public static final String BIND_WECHAT = "https://trainee.app.example:4000/users/bind_weixin";

    /**
     *解绑定微信
     */
    public static final String UNBIND_WECHAT = "https://trainee.app.example:4000/users/unbind_weixin";

    /**
     * 获取健身房的热点列表
     */
    public static final String GET_GYM_SHOW = UrlConstants.DOMAIN_NAME_TAINER + "/gym_show/get_gym_show";
    /**
     * 获取附近的健身房
     */
    public static final String GET_NEARBY_GYM = UrlConstants.DOMAIN_NAME_TAINER + "/gym_show/get_nearby_gyms";
    /**
     * 获取最近的教练
     */
    public static final String GET_NEARBYTRAINERS = UrlConstants.DOMAIN_NAME_TAINER + "/trainer_show/get_nearby_trainers";
    /**
     * 获取最近的热点教练
     */
    public static final String GET_POPTRAINERS = UrlConstants.DOMAIN_NAME_TAINER + "/trainer_show/get_pop_trainers";

    /**
     * 获取热点教练的信息
     */
    public static final String GET_TRAINER_SHOW = UrlConstants.DOMAIN_NAME_TAINER + "/trainer_show/get_trainer_show";


    /**
     * 饮食记录
     */
    //饮食分享
    public static final String DIET_RECORD = UrlConstants.DOMAIN_NAME + "/diet/share_diet";
    //饮食信息
    public static final String GET_DIETINFO = UrlConstants.DOMAIN_NAME + "/diet/get_my_diet";
    //饮食修改
    public static final String DIET_MOTIFY = UrlConstants.DOMAIN_NAME+ "/diet/modify_diet";


}
