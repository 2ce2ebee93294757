/*
 * Serializable set of public string fields plus an int should_pay, filled and read by other code;
 * it holds no logic.
 */
package com.valnoza.ui.main.common.pay.bean;

import java.io.Serializable;

/**
 * Description：微信支付实体类
 */

public class WXPayBean implements Serializable{
    public String appid;
    public String mch_id;
    public String nonce_str;
    public String sign;
    public String result_code;
    public String prepay_id;
    public String trade_type;
    public String return_code;
    public String return_msg;
    public String pay_order_no;
    public int should_pay;

}
