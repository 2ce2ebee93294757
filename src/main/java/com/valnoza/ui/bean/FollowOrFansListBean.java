/*
 * One page of a follow or fans user list: paging counters plus one user entry per row, each with
 * fan count, images, nickname, id, follow state and an anonymous flag.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class FollowOrFansListBean implements Serializable {

    public PageInfoBean pageInfo;
    public List<UserListBean> userList;

    public static class PageInfoBean implements Serializable {

        public int count;
        public int totalNum;
        public int totalPage;
        public int page;
    }

    public static class UserListBean implements Serializable {

        public int fansCount;
        public String headImg;
        public String userTagImage;
        public String nickName;
        public String uid;
        public String userLevelImg;
        /**
         * Held as text, not as a boolean or number.
         */
        public String isFollowed;
        public int anonymous;

    }
}
