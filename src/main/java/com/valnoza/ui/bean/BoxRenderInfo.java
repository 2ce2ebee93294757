/*
 * Holds a serializable page of record entries with paging info and used-box totals; list starts as
 * an empty list rather than null.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BoxRenderInfo implements Serializable {
    public PageInfoBean page_info;
    public BoxUsedInfoBean boxesUsedRelatedInfo;
    public List<RecordDetailBean> list = new ArrayList<>();
}
