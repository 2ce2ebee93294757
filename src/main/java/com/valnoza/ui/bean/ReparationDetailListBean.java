/*
 * Serializable holder for a total price string and its deposit order list.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 补款清单列表
 */
public class ReparationDetailListBean implements Serializable {

    public String totalPrice;
    public List<DepositOrderBean> depositOrder;
}
