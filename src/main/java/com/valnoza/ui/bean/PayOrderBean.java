/*
 * Holds a trade number, payment name, total fee and notify URL, all as snake_case strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {

    public String trade_no;
    public String pay_name;
    public String total_fee;
    public String notify_url;

}
