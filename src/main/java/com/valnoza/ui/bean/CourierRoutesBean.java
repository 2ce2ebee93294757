/*
 * Holds one tracking step: an int operation code, the place where the parcel was taken in, and its
 * time both as a number and as text.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 单个物流信息
 */
public class CourierRoutesBean implements Serializable {

    /**
     * opCode : 80
     * acceptAddress : 杨浦区
     * acceptTimeDt : 1458040102
     * acceptTime : 2016-03-15 17:28:22
     */

    public int opCode;
    public String acceptAddress;
    /**
     * A long; the sample value 1458040102 has ten digits, which matches seconds rather than
     * milliseconds for the formatted acceptTime beside it.
     */
    public long acceptTimeDt;
    public String acceptTime;
}
