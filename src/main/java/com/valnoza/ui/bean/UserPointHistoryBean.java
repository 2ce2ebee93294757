/*
 * One page of point records: the point list plus its paging data.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UserPointHistoryBean implements Serializable {
    public List<UserPointBean> pointList;
    public PageBean pageInfo;
}
