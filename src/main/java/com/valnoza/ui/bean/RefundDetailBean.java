/*
 * Serializable holder for a refund's type, apply time, reason, image list and labeled detail
 * items.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RefundDetailBean implements Serializable{


    public String refundType;
    public String refundApplyTime;
    public List<RefundDetailItemBean> refundDetailItems;
    public String refundReason;
    public List<String> imgList;
}
