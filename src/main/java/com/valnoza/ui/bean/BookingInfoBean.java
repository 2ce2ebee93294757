/*
 * Holds a booking code with the nickname and card name that go with it.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * Function: booking信息
 */

public class BookingInfoBean implements Serializable {

    public String bookingCode;
    public String nickName;
    public String cardName;
}
