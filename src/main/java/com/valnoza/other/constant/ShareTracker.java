/*
 * Sends $AppClick events for sharing and invitations through two private builders. trackShareEvent
 * sets an element type and a $title, and adds Invite_Share_type only when it is non-empty.
 * trackInviteShareEvent sets the element type and Invite_Share_type but no title. The
 * trackActivity* methods pick a helper by the class of the given activity. trackShareResult builds
 * its own event with the share type, platform, the current user id and the order details.
 */
package com.valnoza.other.constant;

import android.app.Activity;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.activity.InviteFriendActivity;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.SelfPhotoActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareTracker {

    public static void trackBackToCloset() {
        trackInviteShareEvent("BTN_BackToCloset", "FinishOrder");
    }

    /**
     * The status is appended to the element type. For example, status 2 gives Item_Photo_Click_2.
     */
    public static void trackItemPhotoClick(int status) {
        trackInviteShareEvent("Item_Photo_Click_" + status, "FinishOrder");
    }

    /**
     * Checks run in order and the first match wins. An activity that matches none of them, or a
     * null activity, sends no event.
     */
    public static void trackActivityWechat(Activity activity) {
        if (activity instanceof NewPersonalLookShowActivity) {
            trackInviteWechatUgcs();
        } else if (activity instanceof InviteFriendActivity) {
            trackInviteWechatShare();
        } else if (activity instanceof NewProductDetailActivity || activity instanceof ProductDetailActivity) {
            // Product detail shares pass the fixed title CommdityDetail, not a product id.
            trackWechatShare("CommdityDetail");
        }
    }

    public static void trackWechatShare(String title) {
        trackShareEvent("ShareWeixin", title, "Product");
    }

    /**
     * shareId becomes $title, and the empty product string means Invite_Share_type is left out.
     */
    public static void trackShareWithoutType(String type, String shareId) {
        trackShareEvent(type, shareId, "");
    }

    private static void trackShareEvent(String elementType, String title, String product) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("$title", title);
            // A null or empty product leaves out Invite_Share_type. This is the only thing that
            // separates the *NoType and trackShareWithoutType calls from the Product ones.
            if (!TextUtils.isEmpty(product)) {
                properties.put("Invite_Share_type", product);
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    /**
     * upLineId is read from AppConfig when the method is called. orderId is sent as shareId and
     * price as sharePrice, both as given, and no $element_type is set.
     */
    public static void trackShareResult(String shareType, String platform, String orderId, String price) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("ShareType", shareType);
            properties.put("PlatformType", platform);
            properties.put("upLineId", AppConfig.getInstance().getUid());
            properties.put("shareId", orderId);
            properties.put("sharePrice", price);
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    public static void trackOrderWechatShare() {
        trackInviteShareEvent("Order_Share_Wechat","FinishOrder");
    }

    public static void trackActivityMoments(Activity activity) {
        if (activity instanceof NewPersonalLookShowActivity) {
            trackInviteMomentsUgcs();
        } else if (activity instanceof InviteFriendActivity || activity instanceof SelfPhotoActivity) {
            trackInviteMomentsShare();
        } else if (activity instanceof NewProductDetailActivity || activity instanceof ProductDetailActivity) {
            trackMomentsShare("CommdityDetail");
        }
    }

    /**
     * The argument becomes $title. For example, trackActivityMoments passes CommdityDetail here.
     */
    public static void trackMomentsShare(String productId) {
        trackShareEvent("ShareMoments", productId, "Product");
    }

    /**
     * Invite_Share_type is always written here, whereas trackShareEvent adds it only when it is
     * non-empty.
     */
    private static void trackInviteShareEvent(String elementType, String product) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", elementType);
            properties.put("Invite_Share_type", product);
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException e) {
        }
    }

    public static void trackOrderMomentsShare() {
        trackInviteShareEvent("Order_Share_Moments", "FinishOrder");
    }

    public static void trackActivityWeibo(Activity activity) {
        if (activity instanceof NewPersonalLookShowActivity) {
            trackInviteWeiboUgcs();
        } else if (activity instanceof InviteFriendActivity) {
            trackInviteWeiboShare();
        } else if (activity instanceof NewProductDetailActivity || activity instanceof ProductDetailActivity) {
            trackWeiboShare("CommdityDetail");
        }
    }

    public static void trackWeiboShare(String productId) {
        trackShareEvent("ShareWeibo", productId, "Product");
    }

    public static void trackInviteWechatShare() {
        trackInviteShareEvent("Invite_Share_Wechat", "Mine");
    }

    /**
     * This uses the same Invite_Friends element type as trackInviteFriendsMine, but it goes
     * through trackShareEvent, so it also sets $title to the given id.
     */
    public static void trackInviteFriendsProductShare(String productId) {
        trackShareEvent("Invite_Friends", productId, "Product");
    }

    public static void trackInviteMomentsShare() {
        trackInviteShareEvent("Invite_Share_Moments", "Mine");
    }

    public static void trackWechatShareNoType(String title) {
        trackShareEvent("ShareWeixin", title, "");
    }

    public static void trackInviteWeiboShare() {
        trackInviteShareEvent("Invite_Share_Weibo", "Mine");
    }

    public static void trackMomentsShareNoType(String title) {
        trackShareEvent("ShareMoments", title, "");
    }

    public static void trackInviteFriendsMine() {
        trackInviteShareEvent("Invite_Friends", "Mine");
    }

    public static void trackWeiboShareNoType(String title) {
        trackShareEvent("ShareWeibo", title, "");
    }

    public static void trackInviteWechatUgcs() {
        trackInviteShareEvent("Invite_Share_Wechat", "Ugcs");
    }

    public static void trackInviteMomentsUgcs() {
        trackInviteShareEvent("Invite_Share_Moments", "Ugcs");
    }

    public static void trackInviteWeiboUgcs() {
        trackInviteShareEvent("Invite_Share_Weibo", "Ugcs");
    }

    public static void trackInviteFriendsUgcs() {
        trackInviteShareEvent("Invite_Friends", "Ugcs");
    }

    /**
     * Same element type and share type as trackInviteFriendsProductShare, but this goes through
     * the invite builder and so sends no $title.
     */
    public static void trackInviteFriendsProduct() {
        trackInviteShareEvent("Invite_Friends", "Product");
    }
}
