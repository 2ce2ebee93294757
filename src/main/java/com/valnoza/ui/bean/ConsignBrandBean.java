/*
 * Holds one row of a brand list that mixes brand items, section headers and empty rows, told apart
 * by type (ITEM 0, SECTION 1, EMPTY 2). The constructor sets only type and brandName.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 寄售品牌
 */
public class ConsignBrandBean implements Serializable {
    public static final int ITEM = 0;
    public static final int SECTION = 1;
    public static final int EMPTY = 2;

    public int type;
    public String brandName;
    public String brandIndex;
    public int brandId;
    public boolean isSelect;

    public ConsignBrandBean(int type, String brandName) {
        this.type = type;
        this.brandName = brandName;
    }
}
