/*
 * Holds a topic tab's name, ids, selection flag and the comment list loaded for it, with pos and
 * offset starting at 0, paging data, and flags for whether it has loaded or hit a network error.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class TopicTagBean implements Serializable {

    public boolean selected;
    public List<ProductCommentBean> productCommentBeans;
    public int pos  = 0;
    public int offset  = 0;

    public String id;
    public String topicName;	//名称
    public String topicId; //更多列表编号
    public PageBean pageInfo; //更多列表分页信息

    public TopicTagBean(String id, String topicTName, String topicId, boolean selected) {
        this.id = id;
        this.topicName = topicTName;
        this.topicId = topicId;
        this.selected = selected;
    }
    /**
     * Takes the name first and the id second; topicId stays null.
     */
    public TopicTagBean(String topicName, String tagId, boolean selected) {
        this.topicName = topicName;
        this.id = tagId;
        this.selected = selected;
    }

    public boolean hasLoad;
    public boolean isNetWorkError;//网络异常标记

}
