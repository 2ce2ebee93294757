/*
 * Holds one wishlist product with its price, stock and rental text, plus the flags isSelect
 * (default true) and isGuide (default false). Static helpers work on a caller's List<WishBean>.
 * addWish appends a product id once; updateWish and removeWish set or clear isSelect on the first
 * match; resetWish clears it on all; getSelectSize counts the selected items and getSelectID joins
 * their ids. uploadWishData packs each item's product id, path and stock into JSON and hands it to
 * Base64Encoder.encode. Every helper returns early unless CommonUtils.isNotEmpty accepts the list,
 * and the id-based ones also when the id is empty.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnoza.other.alipay.Base64Encoder;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class WishBean implements Serializable {
    public String id;
    public String uid;
    public String productId;
    public String productName;
    public String marketPrice;
    public String thumbPic;
    public String productLevelName;
    public List<String> pictures;
    public String stockNum;
    public String soldOut;
    public String soldOutText;
    public String showSalePrice;
    public String salePrice;
    public String typeName;
    public String typeId;
    public String brandName;
    public String brandId;
    public String serverTime;
    public String colorName;
    public String colorId;
    public String saleTime;
    public String brandProfile;
    public String instockTime;
    public String justArrived;
    public String justReturned;
    public int priorityChoice;
    public String preheatTag;
    public String timeLimitDiscount;
    public String presaleDisplay;
    public int isPreHeat;
    public String tagText;
    public String singleRentPriceUnitText;//单次租赁价格单位文案（单次租赁用）	String	否	元/次	可空
    public String singleRentPriceText;//单次租赁价格文案（单次租赁用）	String	否	48.00	可空
    public String singleRentPriceCrossedText;//单次租赁价格划线文案（单次租赁用）	String	否	￥688.00	可空
    public String singleRentPromotionTag;//单次租赁价格划线文案（单次租赁用）	String	否	返利后仅需	可空
    public String path;//推荐变量：以{{1:2,2:1}}情况，1为衣片数，2为服务器库存，{2:2}未知，{2:3}暂无货源 ,{2:4}在线【必传】
    public RecommendSizeInfoBean recommendSizeMap; //推荐尺码标签	RecommendSizeInfoBean	否
    public List<SkuBean> skuInfo;//sku信息 返回值默认不填写，注意！yeezy已合并，详情里单独调用接口。
    public String delayDescText;//  自助下单延期文案,后台要求新加自助下单废弃字段延期文案的字段	String	否	可空
    public String delayDescUrl;//延期文案链接地址	String	否	可空
    public String country;//该商品所属国家	String	否	可空
    public String flag;//该商品所属国家标志链接	String	否	可空
    //临时字段
    public boolean isSelect = true;
    public boolean isGuide = false;//是否是推荐来的
    public String sizeUrl;
    /**
     * Appends a bean only when no element already has that productId, so duplicates are ignored.
     * Because the early return also covers an empty list, nothing is ever added to an empty list.
     */
    public static void addWish(List<WishBean> wishList, String productId) {
        if (!CommonUtils.isNotEmpty(wishList) || TextUtils.isEmpty(productId)) {
            return;
        }
        boolean isHave = false;
        for (WishBean bean : wishList) {
            if (productId.equals(bean.productId)) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            // The new bean keeps its field defaults, so it starts selected (isSelect true) with
            // every other field, path and stockNum included, null.
            WishBean wishBean = new WishBean();
            wishBean.productId = productId;
            wishList.add(wishBean);
        }
    }

    //上传数据
    public static String uploadWishData(String urlParam, List<WishBean> wishBeanList) {
        // A null urlParam stops the upload, but an empty string passes.
        if (urlParam == null || !CommonUtils.isNotEmpty(wishBeanList)) {
            return null;
        }
        // 上传至服务器的json
        JsonObject object = new JsonObject();
        object.addProperty("urlParam", urlParam);
        JsonArray exposedPids = new JsonArray();
        for (WishBean bean : wishBeanList) {
            JsonObject item = new JsonObject();
            item.addProperty("pid", bean.productId);
            // Gson's addProperty stores JSON null for a null string, so beans made by addWish send
            // null path and isStock.
            item.addProperty("path", bean.path);
            // stockNum is sent under the key isStock.
            item.addProperty("isStock", bean.stockNum);
            exposedPids.add(item);
        }
        object.add("exposedPidInfo", exposedPids);
        // getBytes() uses the default charset, which is UTF-8 on Android, before the bytes are
        // encoded.
        return Base64Encoder.encode(object.toString().getBytes());
    }

    //是否选择
    public static boolean updateWish(List<WishBean> wishList, String productId) {
        if (!CommonUtils.isNotEmpty(wishList) || TextUtils.isEmpty(productId)) {
            return false;
        }
        for (WishBean bean : wishList) {
            if (productId.equals(bean.productId)) {
                bean.isSelect = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Works like updateWish, but clears isSelect on the first match instead of setting it.
     */
    public static boolean removeWish(List<WishBean> wishList, String productId) {
        if (!CommonUtils.isNotEmpty(wishList) || TextUtils.isEmpty(productId)) {
            return false;
        }
        for (WishBean bean : wishList) {
            if (productId.equals(bean.productId)) {
                bean.isSelect = false;
                return true;
            }
        }
        return false;
    }

    public static int getSelectSize(List<WishBean> wishList) {
        if (!CommonUtils.isNotEmpty(wishList)) {
            return 0;
        }
        // Counts the beans with isSelect set; an empty list gives 0.
        int i = 0;
        for (WishBean bean : wishList) {
            if (bean.isSelect) {
                i++;
            }
        }
        return i;
    }

    /**
     * Joins the id field (not productId) of selected beans with commas, e.g. selected ids 7 and 9
     * give "7,9". No selection gives an empty string, and a null id is appended as the text null.
     */
    public static String getSelectID(List<WishBean> wishList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!CommonUtils.isNotEmpty(wishList)) {
            return stringBuffer.toString();
        }
        for (WishBean bean : wishList) {
            if (bean.isSelect) {
                stringBuffer.append(bean.id).append(",");
            }
        }
        String selectStr = stringBuffer.toString();
        if (TextUtils.isEmpty(selectStr)) {
            return selectStr;
        }
        // Drops the trailing comma after the last id; the buffer and the string have the same
        // length here.
        return selectStr.substring(0, stringBuffer.length() - 1);
    }

    /**
     * Clears isSelect on every bean, the opposite of the true default that new beans get.
     */
    public static void resetWish(List<WishBean> wishList) {
        if (!CommonUtils.isNotEmpty(wishList)) {
            return;
        }
        for (WishBean bean : wishList) {
            bean.isSelect = false;
        }
    }
}
