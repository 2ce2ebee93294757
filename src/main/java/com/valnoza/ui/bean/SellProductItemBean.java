/*
 * Describes one product tile in a sell list and holds static helpers over lists of such tiles.
 * Wish-list marks live in each bean's isWish flag: resetWishInfo clears them, and the
 * updateWishInfo overloads set them from a list of id strings or for a single id, one overload
 * wrapping the list version in an Rx Observable handed to ApiResultHelper.subscribeData.
 * uploadSellProductData packs each tile's id, path and stock count into one JSON object and
 * encodes its text. Product ids are compared as decimal strings throughout.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.valnoza.network.api.ApiResultHelper;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.other.alipay.Base64Encoder;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SellProductItemBean implements Serializable {
    public int productId;
    public int productCategory;//分类
    public String brandName;//品牌类型
    public String productName;
    public String itemType;

    public String thumbPic;
    public String productDetailUrl;
    /**
     * 原价
     */
    public String marketPrice;
    /**
     * 售价
     */
    public String salePrice;
    /**
     * 划线字段
     */
    public String promotionText;
    /**
     * 推荐理由
     */
    public String reason;
    public int stockNum;
    /**
     * 是否心愿单
     */
    public boolean isWish;
    public String quality;
    /**
     * 无货状态文案
     */
    public String soldOutText;
    /**
     * 埋点参数，商品位置
     */
    public String path;
    /**
     * 红包促销展示的文案内容
     */
    public String reductionPrice;

    /**
     * 是否展示售价
     * 1-活动商品，2-定制商品，3-商城商品，4-返场商品，5-全球商品 等展示
     * 其他类型的 不展示售价标签 0
     */
    public int showSalePrice;
    /**
     * 标题文字前面标签
     */
    public ProductNameBeforeTagBean productNameBeforeTag;

    /**
     * Holds only the text shown ahead of the product name.
     */
    public class ProductNameBeforeTagBean implements Serializable {
        /**
         * 文案
         */
        public String tagText;
    }

    public List<TagBean> titleActivityTagList;

    /**
     * Static nested, unlike ProductNameBeforeTagBean, so it can be created without an outer bean;
     * it holds a text and its two colors.
     */
    public static class TagBean implements Serializable {
        public String tagText;
        /**
         * 标签背景色
         */
        public String tagBgColor;
        /**
         * 标签颜色
         */
        public String tagColor;
    }

    /**
     * 清空之前己经读取的心愿单信息
     *
     * @param listData
     */
    public static void resetWishInfo(List<SellProductItemBean> listData) {
        if (!CommonUtils.isNotEmpty(listData)) {
            return;
        }
        for (SellProductItemBean data : listData) {
            data.isWish = false;
        }
    }

    /**
     * 更新心愿单的缓存
     *
     * @param listWishID
     */
    public static void updateWishInfo(final List<SellProductItemBean> listProuct,
                                      final List<String> listWishID,
                                      LifecycleTransformer lifecycle,
                                      ResultCallback resultCallback) {
        // The single "" item only triggers the map step and its value is ignored; the Boolean from
        // the list overload becomes the emitted result passed to subscribeData with the caller's
        // lifecycle and callback.
        Observable<Boolean> observable = Observable.just("")
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return updateWishInfo(listProuct, listWishID);
                    }
                });
        ApiResultHelper.subscribeData(observable, lifecycle, resultCallback);
    }

    public static boolean updateWishInfo(List<SellProductItemBean> listData, List<String> listWish) {
        if (!CommonUtils.isNotEmpty(listData)) {
            return false;
        }
        boolean isSuccess = false;
        if (CommonUtils.isNotEmpty(listWish)) {
            for (SellProductItemBean data : listData) {
                // Beans not in listWish keep their current flag, so call resetWishInfo first to
                // clear stale marks. Example: wish ids "12" and "30" with products 12 and 15 mark
                // product 12 only and return true; no match or an empty wish list returns false.
                if (listWish.contains(String.valueOf(data.productId))) {
                    if (!isSuccess) {
                        isSuccess = true;
                    }
                    data.isWish = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * 更新一个商品是否是心愿单
     *
     * @param listData
     * @param productID
     * @param isWish
     */
    public static boolean updateWishInfo(List<SellProductItemBean> listData, String productID, boolean isWish) {
        if (!CommonUtils.isNotEmpty(listData)) {
            return false;
        }
        if (TextUtils.isEmpty(productID)) {
            return false;
        }
        for (SellProductItemBean bean : listData) {
            // Stops at the first bean with that id, so a duplicate id later in the list is not
            // updated; true means a bean was found.
            if (productID.equals(String.valueOf(bean.productId))) {
                bean.isWish = isWish;
                return true;
            }
        }
        return false;
    }

    /**
     * 上传商品列表曝光数据
     *
     * @param filterParm
     * @param listData
     */
    public static String uploadSellProductData(String filterParm, List<SellProductItemBean> listData) {
        // Only null is rejected, so an empty filter string still produces output.
        if (filterParm == null) {
            return null;
        }
        if (!CommonUtils.isNotEmpty(listData)) {
            return null;
        }
        JsonObject object = new JsonObject();
        object.addProperty("urlParam", filterParm);
        JsonArray array = new JsonArray();
        for (SellProductItemBean productItemBean : listData) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pid", productItemBean.productId);
            jsonObject.addProperty("path", productItemBean.path);
            // The isStock key carries the raw stockNum count, not a flag.
            jsonObject.addProperty("isStock", productItemBean.stockNum);
            array.add(jsonObject);
        }
        object.add("exposedPidInfo", array);
        // getBytes() without a charset uses the platform default, which is UTF-8 on Android; the
        // method returns whatever Base64Encoder.encode gives for those bytes.
        return Base64Encoder.encode(object.toString().getBytes());
    }

}
