/*
 * Sends $AppClick events for the product detail screen. Most public methods go through
 * trackElement, which passes productId 0, so trackElementDetail adds no product fields. trackBuyIt
 * and trackProductDetailInfo call trackElementDetail directly to attach productId and isNew.
 * trackContentClick builds its own event, with element content and the activity class name as
 * $screen_name but no $title. If building the JSON fails, the error is dropped and nothing is
 * sent.
 */
package com.valnoza.other.constant;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.activity.ProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailTracker {

    public static void trackCloset() {
        trackElement("Closet", -1, -1);
    }

    /**
     * $screen_name is the fully qualified class name of ProductDetailActivity, and no
     * $element_type or $title is set.
     */
    public static void trackContentClick(String content) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_content", content);
            properties.put("$screen_name", ProductDetailActivity.class.getName());
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * The location is forwarded as given, so passing -1 leaves it out.
     */
    public static void trackElementWithLocation(String elementType, int location) {
        trackElement(elementType, location, -1);
    }

    /**
     * A productId of 0 fails the positive check in trackElementDetail, so the events routed here
     * never carry product fields.
     */
    private static void trackElement(String elementType, int location, int state) {
        trackElementDetail(elementType, location, state, 0, false);
    }

    /**
     * location and state use -1 for absent and are sent as strings. productId is added only when
     * positive, and then as a number.
     */
    private static void trackElementDetail(String elementType, int location, int state, int productId, boolean isNew) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", "CommdityDetail");
            if (location != -1) {
                properties.put("location", String.valueOf(location));
            }
            if (state != -1) {
                properties.put("state", String.valueOf(state));
            }
            // isNew is sent as "1" or "0", and only alongside a positive id. For example,
            // trackBuyIt(2, 88, true) sends location "2", productId 88 and isNew "1".
            // trackBuyIt(2, 0, true) sends only location "2".
            if (productId > 0) {
                properties.put("productId", productId);
                properties.put("isNew", isNew ? "1" : "0");
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    public static void trackChooseSize(int location) {
        trackElement("ChooseSize", location, -1);
    }

    /**
     * Both values are forwarded, so passing -1 for either one leaves that property out.
     */
    public static void trackCollectionWish(int location,int state) {
        trackElement("CollectionWish", location, state);
    }

    public static void trackBuyIt(int location, int productId, boolean isNew) {
        trackElementDetail("BuyIt", location, -1, productId, isNew);
    }

    /**
     * Neither location nor state is sent. Only productId and isNew are added, and only when
     * productId is positive.
     */
    public static void trackProductDetailInfo(int productId, boolean isNew) {
        trackElementDetail("productDetailInfo", -1, -1, productId, isNew);
    }

    public static void trackUserHeadPortrait() {
        trackElement("UserHeadPortrait", -1, -1);
    }

    public static void trackSizeDetails(int location) {
        trackElement("SizeDetails", location, -1);
    }

    public static void trackProductDetailsLabel() {
        trackElement("ProductDetailsLabel", -1, -1);
    }

    /**
     * The state is forwarded as given, so -1 sends no state at all.
     */
    public static void trackLike(int state) {
        trackElement("Like", -1, state);
    }

    public static void trackProductDetailsCategory() {
        trackElement("ProductDetailsCategory", -1, -1);

    }

    public static void trackBrand(int location) {
        trackElement("Brand", location, -1);
    }

    public static void trackContactCustomerService() {
        trackElement("ContactCustomerService", -1, -1);
    }

    public static void trackFocusBrand(int state) {
        trackElement("FocusBrand", -1, state);
    }

    public static void trackModelPic() {
        trackElement("ModelPic", -1, -1);
    }

    public static void trackDetailCollocation() {
        trackElement("Detail_Collocation", -1, -1);
    }

    public static void trackItemInPhotoPv() {
        trackElement("Item_Inphoto_PV", -1, -1);
    }

    public static void trackOneClickFavorite() {
        trackElement("One_Click_ToFavorate", -1, -1);
    }

    public static void trackFindSimilarItems() {
        trackElement("Find_SimilarItems", -1, -1);
    }
}
