/*
 * Holds one product from list data, with public fields and client-only flags, plus static helpers
 * that work over lists of these beans. The helpers remove duplicates using a bucket key of
 * product_id / 100. They collect ids and first-sku ids for items not marked as wished, and mark
 * wished items from id strings, either inline or inside an RxJava Observable. They also choose
 * on-screen items for exposure reporting. Exposure reporting takes two steps: getUploadProduct
 * flags and returns a batch, and uploadProductData then encodes that batch as JSON through
 * Base64Encoder. The ...ForNew variants do the same work for ProductListBean lists.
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
import com.valnoza.utils.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Serializable, so every field type it holds must also be Serializable for Java serialization to
 * succeed.
 */
public class ProductBean implements Serializable {

    public int type_id;
    public int color_id;
    public String material_name;
    public String brand_country;
    public int weekpdt;
    public int stocknum;
    /**
     * Serves as the duplicate-removal key after integer division by 100, and is matched against
     * wish ids as a decimal string.
     */
    public int product_id;
    public String product_name;
    public int brand_id;
    /**
     * A double here, while salePrice and the ProductInfoBean.market_price field are Strings, so
     * prices are not interchangeable without parsing.
     */
    public double market_price;
    public int is_top;
    public int is_new;
    public int is_alive;
    public int is_star;
    public String thumb_pic;
    public int sex;
    public List<String> picture;
    public int material_id;
    public String brand_en_name;
    public String type_name;
    public String type;
    public String color_name;
    public List<SkuBean> sku_info;
    public String reason;
    public int favor;
    public String sale_time;
    public String server_time;
    /**
     * Reported as "path" in each exposure entry.
     */
    public String path;
    public String salePrice;
    public int saleStock;


    public String showSalePrice;

    /**
     * 方块标签链接
     */
    public String tagUrl;
    /**
     * 长方形标签链接
     */
    public String lgTagUrl;
    public String soldOut;
    public String soldOutText;
    public String rentTotal;
    public String rentDays;

    public String rentReduce;
    /**
     * Set by updateWishInfo and cleared by resetWishInfo; getProductIds and getProductSkuIds skip
     * any item that has it set.
     */
    public boolean isWish = false;
    public String promotionTag;
    public String productLevelName;
    public String itemImgUrl;
    /**
     * Parsed with NumberUtils.toInt in uploadProductData; a value of 1 keeps the item out of the
     * exposure payload.
     */
    public String itemType;
    public String itemUrl;
    public String productDetailUrl;
    public int isPreHeat;
    public String preheatTag;
    public int priorityChoice;
    public String tagText;
    public String sizeUrl;
    public String delayDescText;
    public String delayDescUrl;
    public int is_recommend;
    public ProductNameAfterBean productNameAfter;

    public boolean forLiveRoom;

    public String boxSlot;


    public int rankNum;
    public long wantWearCount;

    /**
     * 单租标签
     */
    public String singleRentPromotionTag;
    /**
     * 单租价格
     */
    public String singleRentPriceText;

    /**
     * 单租价格单位
     */
    public String singleRentPriceUnitText;

    /**
     * 单租价格下面的文字
     */
    public String singleRentPriceCrossedText;

    public RecommendSizeInfoBean recommendSizeMap;

    public List<String> coupons;

    /**
     * 是否显示商品的价格
     */
    public int presaleDisplay;
    /**
     * 是否显示晒单分享标签
     */
    public int hasSharePhoto;
    /**
     * 是否被标记刷新位置添加的数据。
     */
    public boolean isRefrehPos = false;

    /**
     * 是否在屏幕展示中
     */
    public boolean isShowInScreen = false;

    /**
     * 是否已加入曝光上传
     */
    public boolean isShowInUpload = false;

    public ProductBean() {
    }

    /**
     * Builds a refresh-position placeholder: removeProductRefershPos drops the first such item and
     * uploadProductData never reports it.
     */
    public ProductBean(boolean isRefrehPos) {
        this.isRefrehPos = isRefrehPos;
    }

    /**
     * Covers only part of the fields; later ones such as itemType, the single-rent texts and the
     * exposure flags are left out.
     */
    @Override
    public String toString() {
        return "ProductBean{" +
                "type_id=" + type_id +
                ", color_id=" + color_id +
                ", material_name='" + material_name + '\'' +
                ", brand_country='" + brand_country + '\'' +
                ", weekpdt=" + weekpdt +
                ", stocknum=" + stocknum +
                ", product_id=" + product_id +
                ", product_name='" + product_name + '\'' +
                ", brand_id=" + brand_id +
                ", market_price=" + market_price +
                ", is_top=" + is_top +
                ", is_new=" + is_new +
                ", is_alive=" + is_alive +
                ", is_star=" + is_star +
                ", thumb_pic='" + thumb_pic + '\'' +
                ", sex=" + sex +
                ", picture=" + picture +
                ", material_id=" + material_id +
                ", brand_en_name='" + brand_en_name + '\'' +
                ", type_name='" + type_name + '\'' +
                ", color_name='" + color_name + '\'' +
                ", sku_info=" + sku_info +
                ", reason='" + reason + '\'' +
                ", favor=" + favor +
                ", sale_time=" + sale_time +
                ", server_time=" + server_time +
                ", presaleDisplay=" + presaleDisplay +
                ", path='" + path + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", showSalePrice='" + showSalePrice + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", lgTagUrl='" + lgTagUrl + '\'' +
                ", soldOut='" + soldOut + '\'' +
                ", rentTotal='" + rentTotal + '\'' +
                ", rentDays='" + rentDays + '\'' +
                ", rentReduce='" + rentReduce + '\'' +
                ", isWish=" + isWish +
                ", promotionTag='" + promotionTag + '\'' +
                ", is_recommend='" + is_recommend + '\'' +
                '}';
    }

    /**
     * 除重
     */
    public static void duplicateRemoval(HashMap<Integer, List<ProductBean>> productDuplicate, List<ProductBean> productData) {
        // Returns without touching anything when the map is null or CommonUtils.isNotEmpty rejects
        // the list.
        if (productDuplicate == null || !CommonUtils.isNotEmpty(productData)) return;
        int product_id = 0;
        ProductBean curProductBean = null;
        List<ProductBean> lstProductBeen = null;
        // The map outlives this call, so an id recorded from an earlier page removes the matching
        // item from this page too; within one list the copy nearest the end survives, because it
        // is registered first.
        for (int i = productData.size() - 1; i >= 0; i--) {//倒序遍历以便删除
            curProductBean = productData.get(i);
            // Integer division buckets nearby ids together, e.g. 12345 and 12399 both go to key
            // 123; the inner loop then compares full ids, so only exact matches count as
            // duplicates.
            product_id = curProductBean.product_id / 100;
            lstProductBeen = productDuplicate.get(product_id);
            if (CommonUtils.isNotEmpty(lstProductBeen)) {
                boolean isContain = false;
                for (ProductBean tmpProductBean : lstProductBeen) {
                    if (tmpProductBean.product_id == curProductBean.product_id) {
                        isContain = true;
                        break;
                    }
                }
                if (isContain) {
                    // ProductBean does not override equals, so remove(Object) finds the first
                    // element that is this same reference.
                    productData.remove(curProductBean);
                } else {
                    // A different id in the same bucket joins the bucket, so later lists are
                    // checked against it as well.
                    lstProductBeen.add(curProductBean);
                }

            } else {
                // First id seen in this bucket: start a new list holding it.
                lstProductBeen = new ArrayList<>();
                lstProductBeen.add(curProductBean);
                productDuplicate.put(product_id, lstProductBeen);
            }
        }
    }


    /**
     * 获取商品的ID列表
     */
    public static List<String> getProductIds(List<ProductBean> productBeans) {
        // Never returns null; an empty input or an all-wished list gives an empty list.
        List<String> ids = new ArrayList<>();
        if (CommonUtils.isNotEmpty(productBeans)) {
            for (ProductBean bean : productBeans) {
                if (bean.isWish) {
                    continue;
                }
                ids.add(String.valueOf(bean.product_id));
            }
        }
        return ids;
    }

    /**
     * Joins the sku_id of the first SkuBean of each non-wished item with commas, e.g. first skus
     * 11 and 22 give "11,22"; items with no sku_info are skipped.
     */
    public static String getProductSkuIds(List<ProductBean> productBeans) {
        StringBuffer sb = new StringBuffer();
        if (CommonUtils.isNotEmpty(productBeans)) {
            for (ProductBean bean : productBeans) {
                if (CommonUtils.isNotEmpty(bean.sku_info)) {
                    if (bean.isWish) {
                        continue;
                    }
                    sb.append(bean.sku_info.get(0).sku_id);
                    sb.append(",");
                }
            }
        }
        if (sb.length() == 0) {
            return "";
        } else {
            // Drops the trailing comma; when nothing was appended the empty string is returned
            // instead.
            return sb.substring(0, sb.length() - 1);
        }
    }

    /**
     * 异步同步心愿商品数据
     */
    public static void updateWishInfo(List<ProductBean> productBeans, List<String> wishData,
                                      final LifecycleTransformer lifecycle, ResultCallback listener) {
        final List<ProductBean> listProduct = productBeans;
        final List<String> listWish = wishData;

        // just("") only supplies one emission, so map runs the two-argument updateWishInfo once on
        // subscription and emits whether any item matched.
        Observable<Boolean> obsBool = Observable.just("").map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return updateWishInfo(listProduct, listWish);
            }
        });

        // The lifecycle transformer is cast to a raw Observable.Transformer; subscription
        // scheduling and delivery to the listener are left to ApiResultHelper.subscribeOn.
        ApiResultHelper.subscribeOn(obsBool, (Observable.Transformer) lifecycle, listener);
    }

    /**
     * 同步心愿商品数据
     */
    public static boolean updateWishInfo(List<ProductBean> productBeans, List<String> wishData) {

        // An empty product list returns false without reading wishData.
        if (!CommonUtils.isNotEmpty(productBeans)) return false;

        boolean isUpdate = false;
        if (CommonUtils.isNotEmpty(wishData)) {
            for (ProductBean item : productBeans) {
                // Only ever sets isWish to true and never clears it, so call resetWishInfo first
                // when the wish list has shrunk.
                if (wishData.contains(String.valueOf(item.product_id))) {
                    if (!isUpdate) {
                        isUpdate = true;
                    }
                    item.isWish = true;
                }
            }
        }

        // True when at least one product id appeared in wishData.
        return isUpdate;

    }

    /**
     * Sets isWish to the given flag on the first bean whose product_id string equals pid, then
     * returns true; returns false when pid is empty or nothing matches.
     */
    public static boolean updateWishInfo(List<ProductBean> sourceList, String pid, boolean item) {

        if (CommonUtils.isNotEmpty(sourceList) && !TextUtils.isEmpty(pid)) {
            for (ProductBean bean : sourceList) {
                if (pid.equals(String.valueOf(bean.product_id))) {
                    bean.isWish = item;
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取待上传曝光的商品数据
     */
    public static List<ProductBean> getUploadProduct(List<ProductBean> destList) {

        List<ProductBean> items = new ArrayList<>();
        // An empty input gives an empty list, never null.
        if (!CommonUtils.isNotEmpty(destList)) return items;

        // Takes only the first unbroken run of on-screen, not-yet-reported items, e.g. flags
        // [reported, new, new, off-screen, new] return the two middle items, and the last one
        // waits for a later call.
        boolean isHasFristUpload = false;
        for (ProductBean item : destList) {
            if (item.isShowInScreen && !item.isShowInUpload) {//标记为已上传
                // Setting the flag here means a later call will not return the same item again.
                item.isShowInUpload = true;
                items.add(item);
                isHasFristUpload = true;
            } else if (isHasFristUpload) {//连续的待上传段结束后停止
                break;
            }
        }
        return items;
    }

    /**
     * 移除刷新位置标记项
     */
    public static void removeProductRefershPos(List<ProductBean> productBeen) {
        // Removes only the first marked item; returning right after remove stops the for-each
        // iterator before it can throw ConcurrentModificationException.
        if (CommonUtils.isNotEmpty(productBeen)) {
            for (ProductBean item : productBeen) {
                if (item.isRefrehPos) {
                    productBeen.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * 上传数据
     */
    public static String uploadProductData(String urlParam, List<ProductBean> listUpload) {
        // Returns null when urlParam is null or the list is empty.
        if (urlParam != null && CommonUtils.isNotEmpty(listUpload)) {
            JsonObject root = new JsonObject();
            root.addProperty("urlParam", urlParam);
            JsonArray exposedPidInfo = new JsonArray();
            for (ProductBean item : listUpload) {
                // A batch where every item is skipped still produces a root with an empty
                // exposedPidInfo array, not null.
                if (NumberUtils.toInt(item.itemType) == 1 || item.isRefrehPos) continue;
                JsonObject propItem = new JsonObject();
                propItem.addProperty("pid", item.product_id);
                propItem.addProperty("path", item.path);
                // isStock carries the raw stocknum count, not a boolean.
                propItem.addProperty("isStock", item.stocknum);
                exposedPidInfo.add(propItem);
            }
            root.add("exposedPidInfo", exposedPidInfo);
            // The JSON text, shaped like
            // {"urlParam":..,"exposedPidInfo":[{"pid":..,"path":..,"isStock":..}]}, is turned into
            // bytes with the platform default charset and passed to Base64Encoder.encode.
            return Base64Encoder.encode(root.toString().getBytes());
        }
        return null;
    }

    /**
     * Same first-match, return-at-once removal as removeProductRefershPos, applied to
     * ProductListBean.
     */
    public static void removeProductRefershPosForNew(List<ProductListBean> productListBeans) {
        if (CommonUtils.isNotEmpty(productListBeans)) {
            for (ProductListBean item : productListBeans) {
                if (item.isRefrehPos) {
                    productListBeans.remove(item);
                    return;
                }
            }
        }
    }

    /**
     * Mirrors uploadProductData field for field, reading productId and stockNum from
     * ProductListBean.
     */
    public static String uploadProductDataForNew(String urlParam, List<ProductListBean> listUpload) {
        if (urlParam != null && CommonUtils.isNotEmpty(listUpload)) {
            JsonObject root = new JsonObject();
            root.addProperty("urlParam", urlParam);
            JsonArray exposedPidInfo = new JsonArray();
            for (ProductListBean item : listUpload) {
                if (NumberUtils.toInt(item.itemType) == 1 || item.isRefrehPos) continue;
                JsonObject propItem = new JsonObject();
                propItem.addProperty("pid", item.productId);
                propItem.addProperty("path", item.path);
                propItem.addProperty("isStock", item.stockNum);
                exposedPidInfo.add(propItem);
            }
            root.add("exposedPidInfo", exposedPidInfo);
            return Base64Encoder.encode(root.toString().getBytes());
        }
        return null;
    }

    /**
     * Clears isWish on every item, e.g. before updateWishInfo is applied again with a fresh wish
     * list.
     */
    public static void resetWishInfo(List<ProductBean> productBeen) {
        if (!CommonUtils.isNotEmpty(productBeen)) return;
        for (ProductBean item : productBeen) {
            item.isWish = false;
        }
    }
}
