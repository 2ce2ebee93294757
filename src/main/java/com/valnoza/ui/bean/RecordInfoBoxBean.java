/*
 * Serializable page of box order records with paging and box usage info, flattened by
 * RecordDetailBean.getAllList.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RecordInfoBoxBean implements Serializable{

    public PageInfoBean page_info;
    public List<RecordBean> list;
    public BoxUsedInfoBean boxesUsedRelatedInfo;
}
