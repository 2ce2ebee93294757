/*
 * Holds the list of recycling categories, read from the categoryInfo field.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回收品类
 */
public class ConsignCategoryBean implements Serializable {

    public List<ConsignCategoryInfoBean> categoryInfo;
}
