/*
 * Holds one product entry (a ProductVOBean, its SkuBean list, an order detail id and an isWish
 * flag) and offers static helpers that read and change isWish across a list of entries and build
 * an exposure payload. The wish helpers change the beans in place, so every holder of the same
 * list sees the new flags. The list form of updateWishInfo only ever sets flags to true, so to
 * make the flags match an exact set of ids, call resetWishInfo first and then updateWishInfo.
 */
package com.valnoza.ui.bean;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valnoza.other.alipay.Base64Encoder;
import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class InnerProductBean implements Serializable {

    public ProductVOBean productVO;
    public List<SkuBean> skuVOS;
    public String orderDetailId;

    public String hasRelatedProducts;
    public String relateProductDesc;
    public boolean isWish;

    /**
     * Non-static inner class, so every instance is bound to an enclosing InnerProductBean
     * instance; stockNum is a string even though it is sent under the key isStock.
     */
    public class ProductVOBean implements Serializable {

        public String productId;
        public String productName;
        public String brandId;
        public String brandName;
        public String thumbPic;
        public String path;
        public String reason;
        public String stockNum;
    }


    /**
     * Returns false at the first entry whose isWish is false; a list that CommonUtils.isNotEmpty
     * rejects skips the loop and gives true.
     */
    public static boolean isAllWish(List<InnerProductBean> datas) {
        if (CommonUtils.isNotEmpty(datas)) {
            Iterator<InnerProductBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                InnerProductBean innerProductBean = iterator.next();
                if (!innerProductBean.isWish) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears isWish on every entry; a list that CommonUtils.isNotEmpty rejects is left untouched.
     */
    public static void resetWishInfo(List<InnerProductBean> datas) {
        if (!CommonUtils.isNotEmpty(datas)) {
            return;
        }
        Iterator<InnerProductBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            InnerProductBean innerProductBean = iterator.next();
            innerProductBean.isWish = false;
        }
    }

    /**
     * Sets isWish on the first entry whose productVO.productId equals productId and stops there,
     * so a later entry with the same id keeps its old flag; returns false when nothing matched,
     * the list was rejected or productId was empty.
     */
    public static boolean updateWishInfo(List<InnerProductBean> datas, String productId, boolean wish) {
        if (!CommonUtils.isNotEmpty(datas) || TextUtils.isEmpty(productId)) {
            return false;
        }
        boolean isUpdated = false;
        Iterator<InnerProductBean> iterator = datas.iterator();
        while (iterator.hasNext()) {
            InnerProductBean innerProductBean = iterator.next();
            if (productId.equals(innerProductBean.productVO.productId)) {
                innerProductBean.isWish = wish;
                isUpdated = true;
                break;
            }
        }
        return isUpdated;
    }

    /**
     * Sets isWish to true on every entry whose productId is in productIds and never sets it to
     * false; returns true if at least one entry matched, e.g. ids ["3"] against products 3 and 5
     * marks only 3 and returns true.
     */
    public static boolean updateWishInfo(List<InnerProductBean> datas, List<String> productIds) {
        if (!CommonUtils.isNotEmpty(datas)) {
            return false;
        }
        boolean isUpdated = false;
        if (CommonUtils.isNotEmpty(productIds)) {
            Iterator<InnerProductBean> iterator = datas.iterator();
            while (iterator.hasNext()) {
                InnerProductBean innerProductBean = iterator.next();
                if (productIds.contains(innerProductBean.productVO.productId)) {
                    innerProductBean.isWish = true;
                    isUpdated = true;
                }
            }
        }
        return isUpdated;
    }

    /**
     * 上传商品曝光接口数据
     *
     * @return 返回Base64编码后的数据
     */
    public static String uploadProductData(String urlParam, List<InnerProductBean> datas) {
        // A null urlParam or a list that CommonUtils.isNotEmpty rejects yields null instead of an
        // encoded string.
        if (null == urlParam || !CommonUtils.isNotEmpty(datas)) {
            return null;
        }
        // Builds {"urlParam":..., "exposedPidInfo":[...]} with one object per entry that has a
        // productVO; entries without one are skipped, so the array can end up empty. For productId
        // "12", path "p" and stockNum "3" the element is {"pid":"12","path":"p","isStock":"3"}.
        JsonObject json = new JsonObject();
        json.addProperty("urlParam", urlParam);
        JsonArray exposedPidInfos = new JsonArray();
        for (InnerProductBean bean : datas) {
            if (bean.productVO != null) {
                JsonObject exposedPidInfo = new JsonObject();
                exposedPidInfo.addProperty("pid", bean.productVO.productId);
                exposedPidInfo.addProperty("path", bean.productVO.path);
                exposedPidInfo.addProperty("isStock", bean.productVO.stockNum);
                exposedPidInfos.add(exposedPidInfo);
            }
        }
        json.add("exposedPidInfo", exposedPidInfos);
        // getBytes() uses the platform default charset, so the bytes for non-ASCII paths depend on
        // that setting.
        return Base64Encoder.encode(json.toString().getBytes());
    }
}
