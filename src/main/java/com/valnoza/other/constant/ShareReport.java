/*
 * Sends share-related "$AppClick" events. trackShare tags an element type with a share-type scene
 * such as "Mine", "Ugcs", "Product" or "FinishOrder", and trackShareWithTitle adds a page title as
 * well. The ...FromActivity methods pick the event from the runtime class of the sharing activity,
 * so one share action can serve several screens. JSON errors drop the event silently.
 */
package com.valnoza.other.constant;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.valnoza.ui.activity.InviteFriendActivity;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.SelfPhotoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享埋点
 */

public class ShareReport {
    /**
     * 邀请好友分享模块
     * 1. 微信
     * <p>
     * "$element_type":"Invite_Share_Wechat",
     * "Invite_Share_type":"Mine"
     */
    public static void reportInviteShareWechat() {
        trackShare("Invite_Share_Wechat", "Mine");
    }

    /**
     * No title is sent. The share channel is carried only in elementType, for example
     * "Invite_Share_Weibo".
     */
    private static void trackShare(String elementType, String shareType) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("Invite_Share_type", shareType);
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }


    /**
     * Used for product shares, which all pass share type "Product" and a title such as
     * "CommdityDetail".
     */
    private static void trackShareWithTitle(String elementType, String title, String shareType) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("$element_type", elementType);
            jo.put("$title", title);
            jo.put("Invite_Share_type", shareType);
            SensorsDataAPI.sharedInstance().track("$AppClick", jo);
        } catch (JSONException e) {

        }
    }

    /**
     * 2. 朋友圈
     * 邀请好友分享模块
     */
    public static void reportInviteShareMoments() {
        trackShare("Invite_Share_Moments", "Mine");
    }

    /**
     * 3. 微博
     * 邀请好友分享模块
     */
    public static void reportInviteShareWeibo() {
        trackShare("Invite_Share_Weibo", "Mine");
    }

    /**
     * 4.
     * 邀请有礼点击邀请按钮
     */
    public static void reportInviteFriendsMine() {
        trackShare("Invite_Friends", "Mine");
    }

    /**
     * 5. 微信
     * 发布评论图文页场景
     */
    public static void reportUgcsShareWechat() {
        // Uses the same element type as the invite WeChat share; only the "Ugcs" share type tells
        // them apart.
        trackShare("Invite_Share_Wechat", "Ugcs");
    }

    public static void reportUgcsShareMoments() {
        trackShare("Invite_Share_Moments", "Ugcs");
    }

    public static void reportUgcsShareWeibo() {
        trackShare("Invite_Share_Weibo", "Ugcs");
    }

    /**
     * 发布评论图文场景
     */
    public static void reportUgcsInviteFriends() {
        trackShare("Invite_Friends", "Ugcs");
    }

    /**
     * 商品详情发布图文场景
     */
    public static void reportProductInviteFriends() {
        trackShare("Invite_Friends", "Product");
    }

    /**
     * BI 回到衣柜
     */
    public static void reportBackToClosetClick() {
        trackShare("BTN_BackToCloset", "FinishOrder");
    }

    /**
     * BI 抓图
     */
    public static void reportItemPhotoClick(int id) {
        // The id is appended to the element type, so id 7 sends "Item_Photo_Click_7".
        trackShare("Item_Photo_Click_" + id, "FinishOrder");
    }

    /**
     * Checks run in order and the first match wins. An activity of any other class, or null, sends
     * no event. Both product-detail classes report the same "CommdityDetail" title.
     */
    public static void reportWechatShareFromActivity(Activity activity) {
        if (activity instanceof NewPersonalLookShowActivity) {
            ShareReport.reportUgcsShareWechat();
        } else if (activity instanceof InviteFriendActivity) {
            ShareReport.reportInviteShareWechat();
        } else if (activity instanceof NewProductDetailActivity) {
            ShareReport.reportWeixinShare("CommdityDetail");
        } else if (activity instanceof ProductDetailActivity) {
            ShareReport.reportWeixinShare("CommdityDetail");
        }
    }

    public static void reportWeixinShare(String title) {
        trackShareWithTitle("ShareWeixin", title, "Product");
    }

    /**
     * 上报订单微信分享
     */
    public static void reportOrderShareWechat() {
        // Order shares use their own element types with the "FinishOrder" share type and no title.
        trackShare("Order_Share_Wechat", "FinishOrder");
    }

    /**
     * 分享到微信朋友圈
     */
    public static void reportMomentsShareFromActivity(Activity activity) {
        // Unlike the WeChat and Weibo dispatchers, this one handles SelfPhotoActivity, reporting
        // the invite Moments event for it.
        if (activity instanceof NewPersonalLookShowActivity) {
            ShareReport.reportUgcsShareMoments();
        } else if (activity instanceof InviteFriendActivity) {
            ShareReport.reportInviteShareMoments();
        } else if (activity instanceof SelfPhotoActivity) {
            ShareReport.reportInviteShareMoments();
        } else if (activity instanceof NewProductDetailActivity) {
            ShareReport.reportMomentsShare("CommdityDetail");
        } else if (activity instanceof ProductDetailActivity) {
            ShareReport.reportMomentsShare("CommdityDetail");
        }
    }

    public static void reportMomentsShare(String title) {
        trackShareWithTitle("ShareMoments", title, "Product");
    }

    /**
     * 上报订单朋友圈分享
     */
    public static void reportOrderShareMoments() {
        trackShare("Order_Share_Moments", "FinishOrder");
    }

    /**
     * Mirrors the WeChat dispatcher with Weibo events; SelfPhotoActivity gets no event here.
     */
    public static void reportWeiboShareFromActivity(Activity activity) {
        if (activity instanceof NewPersonalLookShowActivity) {
            ShareReport.reportUgcsShareWeibo();
        } else if (activity instanceof InviteFriendActivity) {
            ShareReport.reportInviteShareWeibo();
        } else if (activity instanceof NewProductDetailActivity) {
            ShareReport.reportWeiboShare("CommdityDetail");
        } else if (activity instanceof ProductDetailActivity) {
            ShareReport.reportWeiboShare("CommdityDetail");
        }
    }

    public static void reportWeiboShare(String title) {
        trackShareWithTitle("ShareWeibo", title, "Product");
    }

    public static void reportInviteFriendsShare(String title) {
        // Shares the "Invite_Friends" element type with the Mine, Ugcs and Product invite events,
        // but also sends a title.
        trackShareWithTitle("Invite_Friends", title, "Product");
    }
}
