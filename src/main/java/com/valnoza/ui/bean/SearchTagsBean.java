/*
 * Holds two lists of plain text tags for the search page, each entry a display string.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SearchTagsBean implements Serializable {
    /**
     * 搜索页面采购文案
     */
    public List<String> hotSearchTag;
    /**
     * 上线商品文案
     */
    public List<String> recommendSearchTag;

}
