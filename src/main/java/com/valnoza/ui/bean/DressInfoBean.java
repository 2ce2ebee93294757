/*
 * Bean holding one page of gown results together with its paging info.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class DressInfoBean implements Serializable{

    public PageBean pageInfo;
    public List<DressBean> gownList;

}
