/*
 * Serializable record of one deposit account entry: product, amount, time, type and the ids
 * involved. paid tells income from expense.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class DepositOrderBean implements Serializable {

    public int id;
    public String productName;
    public String thumbPic;
    public String title;
    public String reason;
    public int uid;
    public int accessId;
    public String qcPicture;
    public String payAmount;
    public long addTime;
    public int type;
    public int userAccountId;
    public int paid;//1为收，2为支出
}
