/*
 * Plain serializable holder of four public string fields; it contains no logic.
 */
package com.valnoza.ui.main.common.pay.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    public String notify_url;
    public String pay_name;
    public String total_fee;
    public String trade_no;
}
