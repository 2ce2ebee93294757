/*
 * One page of order records: the order list plus its paging data.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UserOrderListBean implements Serializable{
    public List<OrderInfoBean> orderInfos;
    public PageBean pageInfoView;
}
