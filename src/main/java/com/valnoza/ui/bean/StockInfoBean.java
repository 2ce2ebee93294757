/*
 * Holds available and total stock counts, both as strings rather than numbers.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class StockInfoBean implements Serializable {

    public String availableStock;// 可用库存
    public String totalStock;
}
