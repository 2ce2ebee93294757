/*
 * Holds two lists of different element types with a single paging object for the whole response.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class UserMessagesBean implements Serializable {


    public List<MessageBean> summaryList;//信息汇总列表
    public List<NotificationMessageBean> otherList;//其它信息列表
    public PageBean pageInfo;//翻页信息
}
