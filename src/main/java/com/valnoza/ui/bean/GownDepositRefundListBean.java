/*
 * A total price plus the list of deposit refund rows.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class GownDepositRefundListBean implements Serializable {

    /**
     * totalPrice : 1
     * depositOrder : []
     */

    public int totalPrice;
    public List<GownDepositRefundBean> depositOrder;

}
