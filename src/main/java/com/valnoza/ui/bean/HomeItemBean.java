/*
 * One home page section or row, with fields for the many section kinds, chosen by itemType, a
 * numeric code held as text. Static helpers work on lists of these. They pull out the search
 * section, find the first section with an active countdown, update follow and like state on
 * comment entries, and expand sections with several topics or products into one row per element.
 * Expanded rows are placeholders that carry only locationPos and itemType, so the section's data
 * stays on its first row alone.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeItemBean implements Serializable {

    public String id;// 曝光list中的id,测试专用id
    public String itemType;// 大类型
    /**
     * 0 for a real section row; 1 to n-1 for the placeholders that resetHomeData adds after it.
     */
    public int locationPos;// 在大类型中的位置
    public String weight;// 权重
    public String coverWidth;
    public String coverHeight;
    public String title;// 标题
    public String subtitle;// 子标题
    public String titleZh;// 中文标题
    public String path;// 路由名
    public String titleEn;// 英文标题
    public String showTitle;// 标题
    public String imagePath;// 图片地址
    public String circleImg;// 用于标记circleImgRadius是否生效或者显示
    public String circleImgRadius;// 圆圈角度
    public String url;// 跳转地址
    public String orderTime;
    public long countdownSeconds;
    public ProductInfoBean.ProductVideoBean video;//视频
    public List<ProductCommentBean> details;//商品
    public List<String> tabTitles;//tab
    public String text;
    public List<HomePageCollectionBean> collectionItems;
    public String editorialTitle;//社论
    public String editorialText;
    public String editorialThumbnail;
    public String readingCount;
    public List<HomeItemBean> editorials;
    public HomeRenderInfo renderInfo;
    public List<HomeTopicBean> topicDetail;//主题
    public List<HomeBrandBean> brandCollection;//品牌墙
    public String reason;// 新品 原因
    public List<HomeSerarchItemBean> searchItems;// 搜索关键词 列表的应用
    public String enableSearchBar; // 是否启用搜索栏
    public String sharePhotoDetailPath;

    /**
     * Builds a placeholder row with only position and type set; every other field stays null or
     * zero.
     */
    public HomeItemBean(int locationPos, String itemType) {
        super();
        this.locationPos = locationPos;
        this.itemType = itemType;
    }


    /**
     * 获取首页搜索框 关键字列表
     * @param items
     * @return
     */
    public static List<HomeSerarchItemBean> getHomeSearchItem(List<HomeItemBean> items) {
        if (CommonUtils.isNotEmpty(items)) {
            for (HomeItemBean bean : items) {
                // Matched as the exact text "5"; getSearchTitle parses the number instead.
                if ("5".equals(bean.itemType)) {
                    // Removes the first type 5 section from the caller's list, so a later call on
                    // the same list won't find it. The return comes right after the removal, so
                    // the loop never advances past a changed list.
                    items.remove(bean);
                    return bean.searchItems;
                }
            }
        }
        // Returns null, not an empty list, when items is empty or has no type 5 section.
        return null;
    }

    /**
     * Reads the title of the first type 5 section without removing it, and returns an empty string
     * when there is none.
     */
    public static String getSearchTitle(List<HomeItemBean> items) {
        if (CommonUtils.isNotEmpty(items)) {
            for (HomeItemBean bean : items) {
                if (NumberUtils.parseInt(bean.itemType) == 5) {
                    return bean.title;
                }
            }
        }
        return "";
    }

    /**
     * 是否倒计时 返回 下标  -1不显示倒计时
     * @param items
     * @return
     */
    public static int isCountDown(List<HomeItemBean> items) {
        // Returns the index of the first section of type 0, 1 or 3 whose renderInfo has
        // enableCountdown 1 and countdownSeconds above 0; for example, types [2, 1 with countdown
        // 30] give 1, and no match gives -1.
        if (CommonUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                HomeItemBean item = items.get(i);
                int itemType = NumberUtils.parseInt(item.itemType);
                if (itemType == 0 || itemType == 1 || itemType == 3) {
                    // renderInfo is read without a null check, so any section of type 0, 1 or 3
                    // needs renderInfo set before this scan reaches it.
                    int enableCountdown = NumberUtils.parseInt(item.renderInfo.enableCountdown);
                    // Uses the text countdownSeconds in renderInfo, not this class's long
                    // countdownSeconds field.
                    int countdownSeconds = NumberUtils.parseInt(item.renderInfo.countdownSeconds);
                    if (enableCountdown == 1 && countdownSeconds > 0) {
                        return i;
                    }

                }
            }
        }
        return -1;
    }

    /**
     * 更新用户是否关注相同用户 的item
     *
     * @param uid
     * @param status
     */
    public static boolean refreshFollowUserItem(String uid, String status, List<ProductCommentBean> items) {
        boolean ret = false;
        // Sets isFollowed to 1 when status is "1" and to 0 otherwise, on every entry with this
        // uid, not just the first; returns whether any entry matched. A blank uid or status leaves
        // everything unchanged and returns false.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(status)) {
            for (ProductCommentBean bean : items) {
                // Each entry's uid must be non-null, since equals is called on it.
                if (bean.uid.equals(uid)) {
                    bean.isFollowed = "1".equals(status) ? 1 : 0;
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * 更新点赞状态 的 list
     *
     * @param id
     * @param liked
     * @param items
     * @return
     */
    public static boolean refreshUserLikeReviewItem(String id, boolean liked, List<ProductCommentBean> items) {
        boolean ret = false;
        // Stops at the first entry with this id; items and each entry's id must be non-null.
        for (ProductCommentBean bean : items) {
            if (bean.id.equals(id)) {
                // Liking adds one. Unliking decrements the stored count first and then clamps it
                // at 0, so 3 becomes 2 and 0 stays 0.
                int likeCount = liked ? (bean.likeCount + 1) : (Math.max((--bean.likeCount), 0));
                bean.likeCount = likeCount;
                bean.userLiked = liked ? 1 : 0;
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * 重设 首页的数据
     *
     * @param items
     * @return
     */
    public static List<HomeItemBean> resetHomeData(List<HomeItemBean> items) {
        // Sections of type "11" or "12" with a non-empty list expand into one row per element: the
        // section itself at position 0, then placeholders for 1 to size-1. For example, a type 11
        // section with 3 topics yields rows at positions 0, 1 and 2. Other sections, and those
        // with empty lists, pass through unchanged and in order.
        List<HomeItemBean> itemList = new ArrayList<>();
        int i = 0;
        for (HomeItemBean detailsBean : items) {

            if ("11".equals(detailsBean.itemType)) {
                // 当主批栏目
                if (CommonUtils.isNotEmpty(detailsBean.topicDetail)) {
                    // Resets the real row's position so the placeholders count on from it.
                    detailsBean.locationPos = 0;
                    itemList.add(detailsBean);
                    // The counter i is declared outside the outer loop, but each inner loop resets
                    // it to 1, so nothing carries from one section to the next.
                    for (i = 1; i < detailsBean.topicDetail.size(); i++) {
                        HomeItemBean mm = new HomeItemBean(i, detailsBean.itemType);
                        itemList.add(mm);
                    }
                } else {
                    itemList.add(detailsBean);
                }
            } else if ("12".equals(detailsBean.itemType)) {
                // 当主批栏目
                if (CommonUtils.isNotEmpty(detailsBean.details)) {
                    detailsBean.locationPos = 0;
                    itemList.add(detailsBean);
                    for (i = 1; i < detailsBean.details.size(); i++) {
                        HomeItemBean mm = new HomeItemBean(i, detailsBean.itemType);
                        itemList.add(mm);
                    }
                } else {
                    itemList.add(detailsBean);
                }
            } else {
                itemList.add(detailsBean);
            }
        }
        return itemList;
    }


}
