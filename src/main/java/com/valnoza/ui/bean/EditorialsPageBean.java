/*
 * Serializable page of editorial items with its paging info. Each EditorialBean carries titles,
 * paths, cover size, texts and an optional RenderInfo for a countdown and a list button. Some
 * fields change meaning with itemType, as their comments note.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class EditorialsPageBean  implements Serializable {

    public PageBean pageInfo;
    public List<EditorialBean> editorials;

    /**
     * Non-static inner class, so each instance belongs to an enclosing EditorialsPageBean.
     */
    public class EditorialBean implements Serializable{

        public int id;
        public String title;
        public long orderTime;
        public String path;
        public String subtitle;
        public String url;
        public int itemType;	//itemType=6 submodule模块
        public int showTitle;
        public String imagePath;
        public String itemText;

        public int weight;  //item_type=10时，存储的是videoId
        public String editorialText;
        public String editorialThumbnail;
        public int coverWidth;
        public int coverHeight;
        public String reason;	//推荐语
        public String editorialTitle; //专题标题
        public long editorialAddTime; //专题添加时间

        public String titleEn; //新增标题英文
        public String titleZh; //新增标题中文版

        public String readingCount; 

        public RenderInfo renderInfo;

        /**
         * Typed as Object, so its shape is left to the parser, and callers must check its type
         * before using it.
         */
        public Object editorials;
    }

    /**
     * Non-static inner class holding the countdown and list-button settings for one editorial
     * item.
     */
    public class RenderInfo implements Serializable{
        public int countdownSeconds;	//倒计时时长
        public int topline;	//顶栏背景色
        public int enableCountdown;	//是否展示倒计时
        public int enableShowListButton;	//是否展示查看更多按钮
        public String showListButtonTitle;	//按钮标题
        public long countDownStopTime;	//倒计时结束时间
        public String showListButtonUrl;
    }
}
