/*
 * Serializable payment contract display data; every field is a string, including ruleImageHigh and
 * ruleImageWidth, which must be parsed before use as sizes.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class MonthlyPaymentBean implements Serializable {

    public String contractStatus;
    public String nextPayTime;
    public String noticeText;
    public String ruleImageHigh;
    public String ruleImageWidth;
    public String btnStatus;
    public String btnText;
    public String contractType;
    public String payWay;
    public String ruleImageUrl;
}
