/*
 * Carries the product list, tag list, point total and invitation link returned for an order's
 * feedback view.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OrderFeedbackViewBean implements Serializable {

    public List<FeedbackProductBean> products;
    public int totalPoint;
    public String invitationUrl;
    public List<TagInfoBean> tagInfo;

}
