/*
 * Serializable payment record: name, time, id, amounts due, paid and sale as doubles, pay number
 * and day.
 */
package com.valnoza.ui.main.me.payrecord.bean;

import java.io.Serializable;

/**
 * @description 支付记录
 */
public class PayLogBean implements Serializable {

	public String pay_name;
	//支付时间
	public String pay_time;
	public int pay_id;
	public double should_pay;
	//真实支付
	public double real_pay;
	public String pay_no;
	public double sale;
	public String pay_day;
}
