package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CourierDetailInfo implements Serializable{
	public String courier;//快递公司
	public String courierContact;//客服电话
	public String courierLogo;//快递公司logo
	public String mailNo;//快递单号
	public String consignee;//用户名
	public String mobile;//手机号
	public String timeSlot;//要求上门时间
	public int appointWay;//上门方式 1:快递上门，2:自寄，3:自提
	public String address;//地址
	/**
	 * Route entries here use ExpressInfoBean, not CourierRoutesBean.
	 */
	public List<ExpressInfoBean> courierRoutes;//物流信息
}
