/*
 * Collects constants for payment calls: numbered pay types, numbered pay channels and the string
 * codes of the v1 payment types. Unlike the surrounding beans it does not implement Serializable,
 * and it has no instance state.
 */
package com.valnoza.ui.bean;

public class PayParamBean {


    //    支付类型:1普通支付；2财行宝支付
    public static final int PAYTYPE_1 = 1;
    /**
     * Only types 1 and 2 are described above; no meaning is given here for 3 to 7.
     */
    public static final int PAYTYPE_2 = 2;
    public static final int PAYTYPE_3 = 3;
    public static final int PAYTYPE_4 = 4;
    public static final int PAYTYPE_5 = 5;
    public static final int PAYTYPE_6 = 6;
    public static final int PAYTYPE_7 = 7;

    //支付渠道：2支付宝支付；3微信支付
    public static final int PAYWAY_2 = 2;
    public static final int PAYWAY_3 = 3;
    /**
     * Channels 4 and 5 carry no description beside them.
     */
    public static final int PAYWAY_4 = 4;
    public static final int PAYWAY_5 = 5;

    public static final String V1_PAY_TYPE_USER_POINT = "USER_POINT"; // 用户积分支付
    public static final String V1_PAY_TYPE_ALI_CREDIT_LIFE = "ALI_CREDIT_LIFE"; // 支付宝信用离线签约代扣
    public static final String V1_PAY_TYPE_WECHAT = "WECHAT"; // 微信支付
    public static final String V1_PAY_TYPE_ALI = "ALI"; // 支付宝支付
    public static final String V1_PAY_TYPE_ALI_CONTRACT_BINDING = "ALI_CONTRACT_BINDING"; // 支付宝签约代扣分期付款
    public static final String V1_PAY_TYPE_WECHAT_CONTRACT_BINDING = "WECHAT_CONTRACT_BINDING"; // 微信签约代扣分期付款
    public static final String V1_PAY_TYPE_ALI_PCREDIT = "ALI_PCREDIT"; // 蚂蚁花呗支付
    public static final String V1_PAY_TYPE_ALI_AUTH_FREEZE = "ALI_AUTH_FREEZE"; // 花呗预授权支付
}
