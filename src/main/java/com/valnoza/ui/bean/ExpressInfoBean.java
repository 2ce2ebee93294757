package com.valnoza.ui.bean;

import java.io.Serializable;

public class ExpressInfoBean implements Serializable {
    /**
     * One shipping trace entry: an address and a time, both strings.
     */
    public String acceptAddress;    //顺风单 地址
    public String acceptTime;   //顺风单 时间
}
