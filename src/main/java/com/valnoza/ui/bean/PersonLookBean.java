/*
 * Carries one user's page data: paging info, the followed user's profile, share data and a list of
 * ProductCommentBean feedback entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PersonLookBean implements Serializable {

    public PageBean pageInfo;
    public FollowUserBean followUser;
    public ShareDataBean shareData;
    public List<ProductCommentBean> feedbackList;

    /**
     * Follow counts and isFollow are strings while isYgirl is an int; as a non-static inner class,
     * an instance made with new needs an enclosing PersonLookBean.
     */
    public class FollowUserBean implements Serializable {
        public String headImg;
        public String nickname;
        public String levelImage;
        public String backgroundImage;
        public String userTagImage;
        public String level;
        public String followUid;
        public String followOthers;
        public String othersFollow;
        public String likeUser;
        public int isYgirl;
        public String isFollow;

    }
}
