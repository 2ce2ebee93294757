/*
 * Wraps a product filter result, held as a category info entry.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * desc   :商品筛选结果 仅订制模式使用
 */
public class GoldProductBean implements Serializable {
    public CategoryInfoBean productList;
}
