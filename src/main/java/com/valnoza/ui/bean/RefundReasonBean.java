/*
 * Serializable holder for one refund reason: type, id, title, subtitle and highlighted subtitle.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class RefundReasonBean implements Serializable{

    public String reasonType;
    public String reasonId;
    public String title;
    public String subTitle;
    public String hilightSubTitle;
}
