/*
 * Serializable record of one payment line, with payType, payDateString and repayment all kept as
 * strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class InstantRecordBean implements Serializable{

    public String payType;
    public String payDateString;
    public String repayment;
}
