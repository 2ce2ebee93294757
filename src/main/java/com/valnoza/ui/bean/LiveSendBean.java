/*
 * Four text fields carried together as one serializable message.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class LiveSendBean implements Serializable {

    public String title;
    public String content;
    public String msg;
    public String reducePriceDes;
}
