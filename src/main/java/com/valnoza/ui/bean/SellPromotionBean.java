/*
 * Pairs a promotion's info with its product page data.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class SellPromotionBean implements Serializable {
    public BuyPromotionBean promotionInfo;
    public SellProductBean productList;
}
