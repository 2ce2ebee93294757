/*
 * Serializable page of item-level record lines with paging and box usage info, each line wrapped
 * by RecordDetailBean.getAllList.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RecordInfoClothBean implements Serializable {

    public PageInfoBean page_info;
    public List<RecordDetailBaseBean> list;
    public BoxUsedInfoBean boxesUsedRelatedInfo;
}
