package com.taltalin.support.constants.fixed;

/**
 * 错误码
 */
public class ExceptionConstants {

    /**
     * 正常返回代码
     */
    public static int CODE_SUCCEE = 0;

    /**
     * 错误码的名字
     */
    public static String CODE_NAME = "error_code";

    /**
     * 数据为空，或数据解析失败
     */
    public static final String CODE_DATA_ERROR = "00015";

    /**
     * 重复注册
     */
    public static final int ERROR_REGISTERED = 1;
    /**
     * 尚未注册
     */
    public static final int ERROR_UNREGISTER = 2;
    /**
     * 验证码有误或已过期
     */
    public static final int ERROR_VERIFY_CODE = 3;
    /**
     * 密码错误
     */
    public static final int ERROR_PASSWORD = 4;
    /**
     * 需要重新登录
     */
    public static final int ERROR_RE_LOGIN = 5;
    /**
     * 检测到已绑定微信
     */
    public static final int ERROR_WECHAT_BOUND = 6;
    /**
     * 授权token错误
     */
    public static final int ERROR_AUTH_TOKEN = 7;
    /**
     * 充值失败
     */
    public static final int ERROR_RECHARGE_FAIL = 8;
    /**
     * 优惠券已过期
     */
    public static final int ERROR_COUPON_EXPIRED = 9;
    /**
     * 失效的优惠券
     */
    public static final int ERROR_COUPON_INVALID = 10;
    /**
     * 订单不存在
     */
    public static final int ERROR_ORDER_NOT_FOUND = 11;
    /**
     * 订单已支付
     */
    public static final int ERROR_ORDER_PAYED = 12;
    /**
     * 订单已取消
     */
    public static final int ERROR_ORDER_CANCELED = 13;
    /**
     * 支付金额有误
     */
    public static final int ERROR_PAY_AMOUNT = 14;
    /**
     * 优惠券已领取
     */
    public static final int ERROR_COUPON_RECEIVED  = 15;
    /**
     * 教练不存在或不可用
     */
    public static final int ERROR_TRAINER_NOT_FOUND = 16;
    /**
     * 课程类型有误
     */
    public static final int ERROR_COURSE_TYPE =  17;
    /**
     * 课程不存在或不在可用状态 或本次服务价格为0
     */
    public static final int ERROR_COURSE_NOT_EXIST =  18;
    /**
     * 课程已被预约
     */
    public static final int ERROR_COURSE_BOOKED = 19;
    /**
     * 复制二维码失败, 二维码内容为空
     */
    public static final int ERROR_COPY_IMG_FAIL = 20;
    /**
     * 图片类型错误
     */
    public static final int ERROR_NOT_IMAGE = 21;
    /**
     * 学生已被绑定
     */
    public static final int ERROR_TRAINEE_BOUND = 22;
    /**
     * 用户等级不足
     */
    public static final int ERROR_NO_AUTH = 23;
    /**
     * 卡余量不足
     */
    public static final int ERROR_NOT_ENOUGH = 24;
    /**
     * 本次服务不在教练工作时间
     */
    public static final int ERROR_NOT_IN_WORKTIME = 25;
    /**
     * 教练已请假
     */
    public static final int ERROR_ON_LEAVE = 26;

    /**
     * 资源冲突、 预约时间段冲突或资源不可用
     */
    public static final int ERROR_CONFLICT = 27;

    /**
     * 学员不再可激活状态
     */
    public static final int ERROR_ACTIVE_TRAINEE = 28;

    /**
     * 课程正在上课，不能被改期
     */
    public static final int ERROR_COURSE_IN_USE = 29;

    /**
     * 最后一节课不能取消/ 改期/ 恢复
     */
    public static final int ERROR_COURSE_ONLY_ONE = 30;

    /**
     * 本次服务不存在原始数据或原始数据为空
     */
    public static final int ERROR_FILE_NOT_EXIST = 31;

    /**
     * 训练方案尚未结束
     */
    public static final int ERROR_TRAIN_NOT_FINISH = 32;

    /**
     * 手机号已被注册，请直接登录
     */
    public static final int ERROR_LOGIN_BY_PHONE = 33;

    /**
     * 微信已绑定过其他手机号
     */
    public static final int ERROR_BOUND_PHONE = 34;

    /**
     * 手机号已绑定其他微信
     */
    public static final int ERROR_PHONE_BOUND_OTHER = 35;

    /**
     * 数据库错误
     */
    public static final int ERROR_DB_ERROR = 254;

    /**
     * 请求参数有误
     */
    public static final int ERROR_PARAM = 255;

    /**
     * 请求过程错误
     */
    public static final int ERROR_POST_ERROR = 253;

    /**
     * 找不到API
     */
    public static final int ERROR_NOT_FOUND =  252;

    /**
     * 无数据
     */
    public static final int ERROR_NO_DATA = 251;


}
