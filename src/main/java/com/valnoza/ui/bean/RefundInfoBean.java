/*
 * Serializable holder for refund reasons, button texts and two int flags for enabling and showing
 * the button.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RefundInfoBean implements Serializable{

    public List<RefundReasonBean> refundReason;
    public String buttonText;
    public String buttonSubText;
    public int isRefundEnable;
    public int showButton;

}
