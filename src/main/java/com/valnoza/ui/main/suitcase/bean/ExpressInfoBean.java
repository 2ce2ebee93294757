package com.valnoza.ui.main.suitcase.bean;

import java.io.Serializable;

/**
 * 物流信息
 */
public class ExpressInfoBean implements Serializable {
    /**
     * 路径
     */
    public String acceptAddress;
    /**
     * 时间
     */
    public String acceptTime;
}
