/*
 * Maps a shared photo feed page: feedback posts, paging, banners, recommended users, topic tags, a
 * weekly topic, a leaderboard and an optional topic detail. The nested types nest in turn: a
 * TopicDetail holds a RenderInfo and a list of SubTopicDetail entries.
 */
package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SharePhotoListBean implements Serializable {
    public List<ProductCommentBean> feedbackList;
    public PageBean pageInfo;
    public List<BannerBean> bannerList;
    public List<RecommendUserBean> recommendUser;
    public BtnContentBean btnContent;
    public ShareDataBean shareData;
    public List<TopicTagBean> topicTags;// 标签{1最新,2推荐,3关注}
    public WeekTopicBean weekTopic;//轮播图 topimg 按钮文案
    public TopicDetail topicDetail;//专题详情
    public List<LeaderBoardBean> leaderBoardList;

    /**
     * This class's own banner type, distinct from other BannerBean classes, and static, unlike the
     * three nested types below.
     */
    public static class BannerBean implements Serializable {
        public int id;
        public String bannerImage;//图片路径
        public String bannerTitle;//标题
        public String bannerDesc;//描述
        public String bannerUrl;//跳转链接
    }

    /**
     * The detail's own topicDetail list holds the sub-topics, and renderInfo holds the countdown
     * and list-button settings described in its field comments.
     */
    public class TopicDetail implements Serializable {
        public int id;
        public String title;
        public String titleEn;
        public String titleZh;
        public String imagePath;
        public int showTitle;// 召唤会 0前台不展示，1展示
        public String itemText;
        public String path;
        public String url;
        public String subtitle;
        public int itemType;
        public int coverHeight;
        public int coverWidth;
        public int weight;
        public String reason;
        /**
         * orderTime is a long, like the time fields in SubTopicDetail and countDownStopTime.
         */
        public long orderTime;
        public List<SubTopicDetail> topicDetail;
        public RenderInfo renderInfo;
    }

    public class RenderInfo implements Serializable {
        public int topline;
        public int enableCountdown; // 开启倒计时标志
        public int countdownSeconds; // 倒计时时长，单位：秒
        /**
         * Unlike countdownSeconds, no unit is given for this stop time.
         */
        public long countDownStopTime;
        public int enableShowListButton; // 开启直接显示列表按钮标志
        public String showListButtonTitle; // 直接显示列表按钮标题
        public String showListButtonUrl; // 直接显示列表按钮跳转链接
    }

    public class SubTopicDetail implements Serializable {
        public int postingId;
        public String title;
        public String titleEn;
        public String imagePath;
        public String topImagePath;
        public String subtitle;
        public String url;
        public int id;
        public long startTime;
        public long endTime;
        public int isShow;
        public int lookNum;// 专题浏览量
        /**
         * serverTime sits beside startTime and endTime with the same long type.
         */
        public long serverTime;
    }

}
