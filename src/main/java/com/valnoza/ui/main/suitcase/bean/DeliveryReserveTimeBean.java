package com.valnoza.ui.main.suitcase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取配送预约时间
 */
public class DeliveryReserveTimeBean implements Serializable {
    /**
     * 日期
     */
    public String date;
    /**
     * 时间列表
     */
    public List<String> period;
}
