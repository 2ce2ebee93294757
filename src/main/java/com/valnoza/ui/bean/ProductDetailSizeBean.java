/*
 * One size label plus three flags, inContent, inColumn and isTitle, for a size table on the detail
 * page.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

/**
 * 详情页面显示尺码
 */

public class ProductDetailSizeBean implements Serializable {
    public String size;
    public boolean inContent;

    public boolean inColumn;
    public boolean isTitle;

    /**
     * The one-argument form leaves all three flags false.
     */
    public ProductDetailSizeBean(String newSize) {
        this.size = newSize;
    }

    public ProductDetailSizeBean(String newSize, boolean inContent, boolean inColumn, boolean isTitle) {
        this.size = newSize;
        this.inContent = inContent;
        this.inColumn = inColumn;
        this.isTitle = isTitle;
    }
}
