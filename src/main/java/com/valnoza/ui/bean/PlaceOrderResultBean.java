/*
 * Carries the outcome of placing an order: success image, links and messages, the new order id,
 * two int display flags, deposit and pay type text, a pending order id and a reserve window as two
 * long values.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class PlaceOrderResultBean implements Serializable {

    public String successImgUrl;
    public String successJumpUrl;
    public String successUrl;
    public String successMessage;
    public String successButtonMessage;
    public String orderInfoId;
    public int showExtraBtn;
    public int showAppointment;
    public String depositAmount;
    public String payType;
    public String toSharePage;
    public String pendingOrderInfoId;
    public long reserveStartTime;
    public long reserveEndTime;
}
