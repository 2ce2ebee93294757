/*
 * Serializable page of lookbooks: a PageBean with the page info and a list of LookbooksBean
 * entries, each of which may carry a RenderInfoBean.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class LookbookPostingPageBean implements Serializable {

    public PageBean pageInfo;
    public List<LookbooksBean> lookbooks;

    public static class LookbooksBean implements Serializable {

        /**
         * addTime and editorialAddTime are longs while the other numbers are ints; subtitle,
         * editorials and orderTime are typed Object, so their contents are not fixed by this
         * class.
         */
        public int id;
        public long addTime;
        public int weight;
        public int isTop;
        public String title;
        public Object subtitle;
        public String path;
        public int coverWidth;
        public int coverHeight;
        public String url;
        public String titleZh;
        public String titleEn;
        public String editorialText;
        public String editorialThumbnail;
        public Object editorials;
        public String editorialTitle;
        public long editorialAddTime;
        public int showTitle; //是否显示标题
        public Object orderTime;
        public String readingCount; //阅读数
        public RenderInfoBean renderInfo;
        public String reason;
        public String imagePath;
        public int itemType;
        public String itemText;
    }

    /**
     * The switches here are ints, and countDownStopTime is typed Object while countdownSeconds is
     * an int.
     */
    public static class RenderInfoBean implements Serializable {

        public int enableCountdown;
        public int countdownSeconds;
        public Object countDownStopTime;
        public int enableShowListButton;
        public String showListButtonTitle;
        public String showListButtonUrl;
        public int topline;
        public int bottomLine;

    }
}
