/*
 * Describes the product of an order with numeric ids and category, text fields for brand, name,
 * size, links and delivery note, and two rows of tags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderProductInfoBean implements Serializable {

    public int productId;
    public int productCategory;
    public int skuId;
    public String productBrand;
    public String productName;
    public String productSize;
    public String productDetailUrl;
    public String productThumbnail;
    public String partnerDeliveryText;
    public List<FirstRowTagBean> firstRowTag;
    public List<FirstRowTagBean> secondRowTag;

    /**
     * Both tag rows reuse this static nested type, so each tag entry is just a text string and a
     * colour string.
     */
    public static class FirstRowTagBean implements Serializable {
        public String tagText;
        public String tagColor;
    }
}
