/*
 * Serializable holder for one order record: order and delivery fields, status text, and its list
 * of product lines.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RecordBean implements Serializable{

    public String oid;
    public String appointmentStatus;
    public String orderStatus; //这里返回的是展示给用户的文案
    public String statusDesc;
    public String isFeedback;
    public String orderInfoId;
    public String uid;
    public String revDate;
    public String mailNo;
    public String boxNum;
    public String consignee;
    public String mobile;
    public String address;
    public String city;
    public String district;
    /**
     * RecordDetailBean.getAllList reads addTime as epoch milliseconds held in a string, so it must
     * parse as a long when date headers are requested.
     */
    public String addTime;

    public List<RecordDetailBean> detailInfo;


}
