/*
 * Groups three filter rows, all of type CustomizedFilterBean.CustomizedRowBean, one each for type,
 * size and season.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 衣愿筛选列表
 */
public class WishFilterBean implements Serializable{

    public CustomizedFilterBean.CustomizedRowBean productTypeFilter;
    public CustomizedFilterBean.CustomizedRowBean productSizeFilter;
    public CustomizedFilterBean.CustomizedRowBean productSeasonFilter;
}
