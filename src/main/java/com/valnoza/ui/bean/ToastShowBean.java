/*
 * Carries a toast's text together with its point, pointType and showTimes, all as strings.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class ToastShowBean implements Serializable{

    public String pointType;
    public String toastContent;
    public String point;
    public String showTimes;

}
