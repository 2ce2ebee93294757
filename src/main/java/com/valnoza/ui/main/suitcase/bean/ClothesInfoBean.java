package com.valnoza.ui.main.suitcase.bean;

import com.valnoza.ui.main.me.clothesrecord.bean.RecordDetailBean;

import java.io.Serializable;

/**
 * 衣橱衣服信息
 */
public class ClothesInfoBean extends RecordDetailBean implements Serializable {

    /**
     * 应付金额
     */
    public double original_price;
    /**
     * 支付方式
     */
    public int pay_type;
}
