/*
 * Home page data from the server, plus static helpers that flatten it into one mixed list.
 * addHomeData puts the expanded item list first. If there are feedback entries, it then adds a
 * title marker, up to five ProductCommentBean entries and a footer marker. getFeedbackSize counts
 * the ProductCommentBean entries back out of such a list. Nested types hold navigation bar
 * entries, share data and the two empty marker classes.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 */
public class HomeBean implements Serializable {

    public List<NavigationBarListBean> navigationBarList;
    public HoverItemBean hoverItem;
    public List<HomeItemBean> itemList;
    public int hadLiveRoom;//是否有直播间
    public List<ProductCommentBean> feedbackList;
    public List<HomeListTagsBean> homeListTags;//首页关键词

    public ShareDataBean shareData;
    public int homePageSearchOpen;
    public String homePageSearchWord;

    public static List<Object> addHomeData(HomeBean bean) {
        List<Object> list = new ArrayList<>();
        // A null bean gives an empty list, never null.
        if (bean == null) {
            return list;
        }
        if (CommonUtils.isNotEmpty(bean.itemList)) {
            // resetHomeData expands some sections into several rows, so this part can be longer
            // than itemList.
            list.addAll(HomeItemBean.resetHomeData(bean.itemList));
        }
        if (CommonUtils.isNotEmpty(bean.feedbackList)) {
            // Marker with no fields; only its class tells what it is.
            list.add(new HomeUserPhotoTitle());
            // Caps feedback at five: 8 entries add the first 5, and 3 entries add all 3.
            list.addAll(bean.feedbackList.size() > 5 ? bean.feedbackList.subList(0, 5) : bean.feedbackList);
            list.add(new HomeUserPhotoFooter());
        }
        return list;
    }

    /**
     * Counts only ProductCommentBean entries, so markers and home items are skipped; on a list
     * built by addHomeData the result is at most 5.
     */
    public static int getFeedbackSize(List<Object> items) {
        int count = 0;
        if (CommonUtils.isNotEmpty(items)) {
            for (Object obj : items) {
                if (obj instanceof ProductCommentBean) {
                    count++;
                }
            }
        }
        return count;
    }


    public static class NavigationBarListBean implements Serializable {

        public int jumpType;//1原生 2h5
        public String jumpUrl;
        public String title;
        public int titleType;
        public String imageUrl;
        public int weight;

        /**
         * Two bars are equal when all six fields match; strings are compared with
         * TextUtils.equals, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            // Needs an exact class match, so a subclass instance never equals a base instance.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            NavigationBarListBean that = (NavigationBarListBean) o;

            return jumpType == that.jumpType && titleType == that.titleType && weight == that.weight
                    && TextUtils.equals(jumpUrl, that.jumpUrl) && TextUtils.equals(title, that.title)
                    && TextUtils.equals(imageUrl, that.imageUrl);
        }

    }

    /**
     * home page  shareImage info
     */
    public static class ShareDataBean implements Serializable {

        public int uid;
        public String headImg;
        public String nickName;
        public String shareLink;
        public String mobile;
        public int anonymous;
        public NewShareImageBean newShareImage;

        public static class NewShareImageBean implements Serializable {

            public int price;
            public String desc;
            public String link;
            public String invitationCode;
        }
    }

    /**
     * Empty marker types that addHomeData places before and after the feedback entries.
     */
    public static class HomeUserPhotoTitle implements Serializable {
    }

    public static class HomeUserPhotoFooter implements Serializable {
    }
}
