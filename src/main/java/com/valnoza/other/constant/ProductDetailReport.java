/*
 * Sends product-detail "$AppClick" events. Most methods go through trackElement, which calls
 * trackProductElement with id 0 so no product fields are added. Only reportBuyItClick and
 * reportProductDetailInfo pass a product id and a new flag. reportScreenClick builds its own
 * event, keyed by element content and the ProductDetailActivity class name instead of an element
 * type.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.activity.ProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情埋点
 */

public class ProductDetailReport {

    /**
     * Passing -1 for both location and state sends only the element type and title.
     */
    public static void reportClosetClick() {
        trackElement("Closet", -1, -1);
    }

    public static void reportChooseSizeClick(int location) {
        trackElement("ChooseSize", location, -1);
    }

    public static void reportCollectionWishClick(int location, int state) {
        trackElement("CollectionWish", location, state);
    }

    /**
     * 加入购物袋
     */
    public static void reportBuyItClick(int location, int id, boolean isNew) {
        // Location is kept and state is left out. For example, location 2 with id 42 sends
        // location "2" plus the product fields.
        trackProductElement("BuyIt", location, -1, id, isNew);
    }

    /**
     * 查看商品详情
     */
    public static void reportProductDetailInfo(int id, boolean isNew) {
        // Only the product fields are added; location and state are both left out.
        trackProductElement("productDetailInfo", -1, -1, id, isNew);
    }

    /**
     * No title or element type is set here, only the content and the screen's fully qualified
     * class name.
     */
    public static void reportScreenClick(String elementContent) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_content", elementContent);
            jo.put("$screen_name", ProductDetailActivity.class.getName());
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }

    /**
     * A general entry for element types without a named method. State is always left out.
     */
    public static void reportElementLocation(String elementType, int location) {
        trackElement(elementType, location, -1);
    }

    private static void trackElement(String elementType, int location, int state) {
        trackProductElement(elementType, location, state, 0, false);
    }

    /**
     * Every event gets the "CommdityDetail" title. -1 leaves out location or state; other values
     * are sent as strings.
     */
    private static void trackProductElement(String elementType, int location, int state, int id, boolean isNew) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", "CommdityDetail");
            if (location != -1) {
                jo.put("location", String.valueOf(location));
            }
            if (state != -1) {
                jo.put("state", String.valueOf(state));
            }
            // Product fields appear only for ids above 0. productId is sent as a number and isNew
            // as "1" or "0". For example, id 42 with isNew true adds productId 42 and isNew "1".
            if (id > 0) {
                jo.put("productId", id);
                jo.put("isNew", isNew ? "1" : "0");
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }

    /**
     * 用户头像
     */
    public static void reportUserHeadPortraitClick() {
        trackElement("UserHeadPortrait", -1, -1);
    }

    /**
     * 尺码详情入口
     */
    public static void reportSizeDetailsClick(int location) {
        trackElement("SizeDetails", location, -1);
    }

    public static void reportProductDetailsLabelClick() {
        trackElement("ProductDetailsLabel", -1, -1);
    }

    /**
     * BI 喜欢按钮
     */
    public static void reportLikeClick(int state) {
        trackElement("Like", -1, state);
    }

    /**
     * BI 类目
     */
    public static void reportProductDetailsCategoryClick() {
        trackElement("ProductDetailsCategory", -1, -1);
    }

    /**
     * BI 品牌
     */
    public static void reportBrandClick(int location) {
        trackElement("Brand", location, -1);
    }

    /**
     * BI 联系客服
     */
    public static void reportContactCustomerServiceClick() {
        trackElement("ContactCustomerService", -1, -1);
    }

    /**
     * BI 关注品牌
     */
    public static void reportFocusBrandClick(int state) {
        trackElement("FocusBrand", -1, state);
    }

    /**
     * BI 模特图
     */
    public static void reportModelPicClick() {
        trackElement("ModelPic", -1, -1);
    }

    /**
     * BI 搭配详情
     */
    public static void reportDetailCollocationClick() {
        trackElement("Detail_Collocation", -1, -1);
    }

    /**
     * BI 抓图
     */
    public static void reportItemInPhotoView() {
        trackElement("Item_Inphoto_PV", -1, -1);
    }

    /**
     * BI 一键收藏
     */
    public static void reportOneClickFavorite() {
        trackElement("One_Click_ToFavorate", -1, -1);
    }

    /**
     * 查找相似
     */
    public static void reportFindSimilarItems() {
        trackElement("Find_SimilarItems", -1, -1);
    }
}
