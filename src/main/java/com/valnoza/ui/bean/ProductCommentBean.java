/*
 * Models one product review in a feedback list, plus static helpers over the adapter's data. The
 * helpers average valid star ratings, update follow or like state in place, and build the exposure
 * payload through Base64Encoder. The two refresh helpers take raw Lists and change only
 * ProductCommentBean elements, so other row types mixed into the same list are ignored. A row can
 * also be built as an empty placeholder or with only a feedbackType.
 */
package com.valnoza.ui.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnoza.other.alipay.Base64Encoder;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论
 */

public class ProductCommentBean implements Serializable {

    public String id;//评论唯一索引
    public String nickName;//用户昵称
    public String userLevel;//用户等级
    public String userSize;//用户尺码
    public String crowned;
    public String reviewTime;//评论时间
    public String reviewStatusImg;//评论等级图片
    public String showDetail;//是否显示细节
    public String image;//用户头像地址
    public String productName;//商品名称
    public String innerSize;
    public String review;//评论内容
    public List<String> picture;//评论图片地址
    public String uid;//用户的唯一索引
    public String brandName;//品牌
    public String rate;//星级
    public int imgHeight;//图片高度
    public int imgWidth; //图片宽度
    public String size;//商品尺码
    public String height;//用户身高
    public String userTagImage;

    public int likeCount;
    public int userLiked;
    public String anonymous;

    public String headImg;
    public String sharePhotoDetailPath;
    public String addTime;
    public JumpInfo jumpInfo;

    public String productImage;
    public List<String> productPicture;

    public int xIndex;
    public int yIndex;
    public String shareLink;
    public int isYgirl;
    public String path;
    public boolean isEmptyViewHolder;
    public int feedbackType;
    public String productId;

    public int isFollowed;
    public long clickSystemTime = 0;
    public String productLink;

    /**
     * No no-argument constructor is declared; every instance comes from one of these two
     * constructors.
     */
    public ProductCommentBean(boolean isEmptyViewHolder) {
        this.isEmptyViewHolder = isEmptyViewHolder;
    }

    public ProductCommentBean(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String mobile;

    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing
     * ProductCommentBean, which Java serialization also writes out.
     */
    public class JumpInfo implements Serializable {
        public String topicText;
        public String topicJumpUrl;
        public int topicId;
    }

    /**
     * Averages the ratings that parse to 1..5 using integer division, e.g. "5","4","4","0" gives
     * 13 / 3 = 4; returns 5 when the list is empty or no rating is valid.
     */
    public static int getTotalRate(List<ProductCommentBean> beanList) {
        if (!CommonUtils.isNotEmpty(beanList)) {
            return 5;
        }
        int sum = 0;
        // Counts the valid ratings, not pages, and serves as the divisor below.
        int page = 0;
        for (ProductCommentBean item : beanList) {
            int intRate = NumberUtils.toInt(item.rate);
            if (intRate > 0 && intRate <= 5) {
                page++;
                sum += intRate;
            }

        }
        if (page == 0) {
            return 5;
        }
        return sum / page;
    }

    /**
     * Updates every comment whose uid matches rather than stopping at the first, and returns true
     * if any changed; data must not be null, since the for-each would throw.
     */
    public static boolean refreshUserFollowItem(String uid, List data, boolean item) {
        boolean isRefresh = false;
        for (Object curData : data) {
            if (curData instanceof ProductCommentBean) {
                ProductCommentBean curComment = (ProductCommentBean) curData;
                if (curComment.uid != null && curComment.uid.equals(uid)) {
                    if (item) {
                        curComment.isFollowed = 1;
                    } else {
                        curComment.isFollowed = 0;
                    }
                    isRefresh = true;
                }
            }
        }
        return isRefresh;
    }

    /**
     * 刷新点赞效果
     */
    public static boolean refreshUserLikeItem(String id, boolean item, List data) {
        ProductCommentBean curComment = null;
        for (Object curData : data) {
            if (curData instanceof ProductCommentBean) {
                curComment = (ProductCommentBean) curData;
                if (curComment.id != null && curComment.id.equals(id)) {
                    if (item) {
                        curComment.likeCount++;
                    } else {
                        // The decrement is clamped so the count never drops below 0.
                        curComment.likeCount--;
                        curComment.likeCount = Math.max(curComment.likeCount, 0);
                    }
                    // Changes only the first comment with a matching id, then returns true; false
                    // means no comment in data has that id.
                    curComment.userLiked = item ? 1 : 0;
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * 上传数据
     */
    public static String uploadCommentData(String urlParam, List<ProductCommentBean> listUpload) {
        // Same envelope as ProductBean.uploadProductData, but each entry holds detailId and
        // sharePhotoDetailPath and no item is skipped; returns null on a null urlParam or an empty
        // list.
        if (urlParam != null && CommonUtils.isNotEmpty(listUpload)) {
            JsonObject root = new JsonObject();
            root.addProperty("urlParam", urlParam);
            JsonArray exposedPidInfo = new JsonArray();
            for (ProductCommentBean item : listUpload) {
                JsonObject propItem = new JsonObject();
                propItem.addProperty("detailId", item.id);
                propItem.addProperty("path", item.sharePhotoDetailPath);
                exposedPidInfo.add(propItem);
            }
            root.add("exposedPidInfo", exposedPidInfo);
            return Base64Encoder.encode(root.toString().getBytes());
        }
        return null;
    }
}
