/*
 * Carries the product descriptors used for a refund; each field also appears on
 * OrderProductInfoBean, without its ids or tags.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;

public class OrderRefundProductInfoBean implements Serializable {

    public String productBrand;
    public String productName;
    public String productSize;
    public String productThumbnail;
    public String partnerDeliveryText;

}
