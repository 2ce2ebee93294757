/*
 * One deposit order row: order and product ids, image and name, deposit as text, order status, a
 * button label with its status, a record count and the add time.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class GownDepositRefundBean implements Serializable {

    public int orderInfoId;
    public int uid;
    public String standardNo;
    public String thumbPic;
    public int productId;
    public String productName;
    public String depositPrice;
    public int orderStatus;
    public long addTime;
    public String buttonText;
    public int buttonStatus;
    public int status;
    public int recordCount;
}
