/*
 * Holds a serializable pair of strings: the clothes count and the total price across used boxes.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 收件记录页面已台所有订单中商品总价格
 */
public class BoxUsedInfoBean implements Serializable {

    public String clothesCountInBoxesUsed;
    public String clothesInBoxesUsedAmountPrice;
}
