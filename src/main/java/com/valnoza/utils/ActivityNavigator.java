/*
 * Static entry points that turn a target screen and its arguments into an Intent and start it,
 * plus a few routes that pick a screen at run time. Most methods build one Intent with
 * string-keyed extras, so each key must match the key the target screen reads. The pay routes and
 * the customer-service routes first call CommonUtils.isQiyuReady. When it returns false they hand
 * a QIYUEntryBean to QYEntryActivity. When it returns true, the pay route chooses between
 * NewPayActivity and a configured URL, and the service route opens the Unicorn chat. Nearly every
 * method in the later group forwards to an earlier one under another name, so a change to a base
 * route reaches all of its other names.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.Unicorn;
import com.valnoza.R;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.other.constant.CustomerServiceTracker;
import com.valnoza.other.constant.KeyConstants;
import com.valnoza.ui.activity.AccountActivity;
import com.valnoza.ui.activity.BodyInfoActivity;
import com.valnoza.ui.activity.BrandActivity;
import com.valnoza.ui.activity.BuyClothesActivity;
import com.valnoza.ui.activity.BuyHistoryActivity;
import com.valnoza.ui.activity.CollectFlipActivity;
import com.valnoza.ui.activity.CouponActivity;
import com.valnoza.ui.activity.DatePauseCalendarActivity;
import com.valnoza.ui.activity.DressTopicActivity;
import com.valnoza.ui.activity.GownActivity;
import com.valnoza.ui.activity.GownDetailActivity;
import com.valnoza.ui.activity.GownRevertActivity;
import com.valnoza.ui.activity.ImageViewActivity;
import com.valnoza.ui.activity.LikeAndFansAndFollowActivity;
import com.valnoza.ui.activity.LogisticFeedbackActivity;
import com.valnoza.ui.activity.LogisticsDetailActivity;
import com.valnoza.ui.activity.LogisticsInfoActivity;
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.NewCreateDressOrderActivity;
import com.valnoza.ui.activity.NewLoginActivity;
import com.valnoza.ui.activity.NewPayActivity;
import com.valnoza.ui.activity.NewPersonLookActivity;
import com.valnoza.ui.activity.NewPersonalLookShowActivity;
import com.valnoza.ui.activity.NewProductDetailActivity;
import com.valnoza.ui.activity.NewSuitcaseActivity;
import com.valnoza.ui.activity.NotificationDetailActivity;
import com.valnoza.ui.activity.OrderDetailAcitivity;
import com.valnoza.ui.activity.OrderFinishActivity;
import com.valnoza.ui.activity.PaySuccessActivity;
import com.valnoza.ui.activity.PopMainActivity;
import com.valnoza.ui.activity.ProductDetailActivity;
import com.valnoza.ui.activity.QYEntryActivity;
import com.valnoza.ui.activity.RefundDetailActivity;
import com.valnoza.ui.activity.RevertActivity;
import com.valnoza.ui.activity.RevertDoneActivity;
import com.valnoza.ui.activity.RevertSuccessActivity;
import com.valnoza.ui.activity.RevertSuccessNoFeedbackActivity;
import com.valnoza.ui.activity.SearchGownResultActivity;
import com.valnoza.ui.activity.SearchProductActivity;
import com.valnoza.ui.activity.SearchProductResultActivity;
import com.valnoza.ui.activity.SelectAddressActivity;
import com.valnoza.ui.activity.SellProductActivity;
import com.valnoza.ui.activity.ShareProductActivity;
import com.valnoza.ui.activity.ShoppingCarOrderActivity;
import com.valnoza.ui.activity.SizeInfoActivity;
import com.valnoza.ui.activity.SuitcaseHistoryActivity;
import com.valnoza.ui.activity.TopicActivity;
import com.valnoza.ui.activity.TopicDetailActivity;
import com.valnoza.ui.activity.UserLikeListActivity;
import com.valnoza.ui.activity.WishTagDetailActivity;
import com.valnoza.ui.activity.webview.CommonWVActivity;
import com.valnoza.ui.activity.webview.NewWVActivity;
import com.valnoza.ui.activity.webview.WebViewActivity;
import com.valnoza.ui.bean.AddressBean;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.ui.bean.QIYUEntryBean;
import com.valnoza.ui.bean.RecordDetailBean;
import com.valnoza.ui.bean.RevertResultBean;
import com.valnoza.ui.bean.StockBean;
import com.valnoza.ui.bean.WishBean;
import com.valnoza.ui.contract.StateListener;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state and every member is static, so any screen can call a route without creating or
 * sharing an instance.
 */
public class ActivityNavigator {

    /**
     * Returns before reporting or navigating when CommonUtils.canOpenProductDetail returns false.
     * Otherwise it reports the view and then opens a detail screen, with title sent under the
     * "reason" extra.
     */
    public static void openProductDetail(Context context, int productId, String title, String path) {
        if (!CommonUtils.canOpenProductDetail(context)) {
            return;
        }
        // The view report sends productId as a string (42 becomes "42") together with path. Both
        // callbacks are empty, so report errors are dropped and the screen starts whatever the
        // report's outcome.
        ApiRequest.getInstance().reportProductView(productId + "", path, new ResultCallback() {
            @Override
            public void onNext(Object jsonResult) {
            }

            @Override
            protected void onError(ResultException ex) {
            }
        });
        // AppConfig.isOldProductDetail picks the target class on each call, so flipping that flag
        // changes which detail screen later calls open without touching callers. Both classes
        // receive the same three extras.
        Intent detailIntent = new Intent(context, AppConfig.getInstance().isOldProductDetail() ? ProductDetailActivity.class : NewProductDetailActivity.class);
        detailIntent.putExtra("productid", productId);
        detailIntent.putExtra("reason", title);
        detailIntent.putExtra("path", path);
        // No new-task flag is set, so the Context passed here should be an Activity. The same
        // holds for the other Context-based routes in this class.
        context.startActivity(detailIntent);
    }

    /**
     * selectedId is sent under KeyConstants.KEY. openMain, toMain, navigateTo, openCiZuPage and
     * handleBack all end here with their int unchanged.
     */
    public static void openMainTab(Activity activity, int selectedId) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra(KeyConstants.KEY, selectedId);
        activity.startActivity(mainIntent);
    }

    /**
     * Started for a result with request code 100. openRevertWithPunishment and openGownRevert use
     * the same code, so the caller's onActivityResult cannot tell these three routes apart by the
     * code alone.
     */
    public static void openRevert(Activity activity, Long orderInfoId) {
        Intent intent = new Intent(activity, RevertActivity.class);
        intent.putExtra("orderinfoid", orderInfoId);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Same as openRevert, plus the "activityPunishment" extra. A null selfPunishment still puts
     * that key, holding a null value.
     */
    public static void openRevertWithPunishment(Activity activity, Long orderInfoId, String selfPunishment) {
        Intent intent = new Intent(activity, RevertActivity.class);
        intent.putExtra("orderinfoid", orderInfoId);
        intent.putExtra("activityPunishment", selfPunishment);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * The pictures list is cast to Serializable for putExtra. The list must therefore be a
     * serializable implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void openImageView(Activity activity, List<String> pictures) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("picture", (Serializable) pictures);
        activity.startActivity(intent);
        // The fade pair is applied right after startActivity, which is when
        // overridePendingTransition affects the opening screen.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Flags the suitcase screen with typeAutoCreateOrder set to true. openSuitcaseByType reaches
     * the same screen with a "typeJump" int instead.
     */
    public static void openSuitcaseAutoOrder(Activity activity) {
        Intent butIntent = new Intent(activity, NewSuitcaseActivity.class);
        butIntent.putExtra("typeAutoCreateOrder", true);
        activity.startActivity(butIntent);
    }

    /**
     * brandCanBuy is passed through unchanged. openBrand and toBrandDetail supply null for it,
     * while openByIdWithExtend forwards the caller's value.
     */
    public static void openBrandWithFlag(Activity activity, String brandId, String brandName, String brandCanBuy) {
        Intent intent = new Intent(activity, BrandActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        intent.putExtra("brandCanBuy", brandCanBuy);
        activity.startActivity(intent);
    }

    public static void openBrand(Activity activity, String brandId, String brandName) {
        openBrandWithFlag(activity, brandId, brandName, null);
    }

    public static void openGown(Activity activity) {
        Intent intent = new Intent(activity, GownActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Nothing opens unless the activity implements StateListener. In that case the call returns
     * silently, with no error and no fallback screen.
     */
    public static void openPopMain(Activity activity, NoticeBean bean, int type) {
        if (activity instanceof StateListener) {
            PopMainActivity.start(activity, bean, type);
        }
    }

    /**
     * type is sent unchanged as "typeJump". openDefaultSuitcase, openSuitcase and toSuitcase all
     * reach this with 22.
     */
    public static void openSuitcaseByType(Activity activity, int type) {
        Intent butIntent = new Intent(activity, NewSuitcaseActivity.class);
        butIntent.putExtra("typeJump", type);
        activity.startActivity(butIntent);
    }

    public static void openSearchGownResult(Activity activity, String key) {
        Intent intent = new Intent(activity, SearchGownResultActivity.class);
        intent.putExtra("SearchKey", key);
        activity.startActivity(intent);
    }

    /**
     * Sends both "SearchType" and "SearchKey". openSearchProductByType sends only the type, so in
     * that case the receiver sees no "SearchKey" extra.
     */
    public static void openSearchProduct(Activity activity, int searchType, String searchKey) {
        Intent mSearchIntent2 = new Intent(activity, SearchProductActivity.class);
        mSearchIntent2.putExtra("SearchType", searchType);
        mSearchIntent2.putExtra("SearchKey", searchKey);
        activity.startActivity(mSearchIntent2);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The key travels as "SearchKey", the same extra name SearchGownResultActivity receives from
     * openSearchGownResult. openByStringId forwards here.
     */
    public static void openSearchProductResult(Activity activity, String key) {
        Intent intent = new Intent(activity, SearchProductResultActivity.class);
        intent.putExtra("SearchKey", key);
        activity.startActivity(intent);
    }

    public static void openSearchProductByType(Activity activity, int type) {
        Intent mSearchIntent2 = new Intent(activity, SearchProductActivity.class);
        mSearchIntent2.putExtra("SearchType", type);
        activity.startActivity(mSearchIntent2);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * The sku goes under "skuID" and isNewStock under "buyNewProduct". The receiver must read
     * these exact keys, not the parameter names.
     */
    public static void openShoppingCarOrder(Activity activity, String skuId, boolean isNewStock, String path) {
        Intent intent = new Intent(activity, ShoppingCarOrderActivity.class);
        intent.putExtra("skuID", skuId);
        intent.putExtra("buyNewProduct", isNewStock);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * Same as openLoginWithUrl, plus the welcome-login object under "newWelcomeLogin". Both routes
     * slide the login screen in with bottom_fade_in.
     */
    public static void openLoginWithWelcome(Activity activity, String jumpUrl, NewWelcomeLogin welcomeLogin) {
        Intent loginIntent = new Intent(activity, NewLoginActivity.class);
        loginIntent.putExtra("jumpUrl", jumpUrl);
        loginIntent.putExtra("newWelcomeLogin", welcomeLogin);
        activity.startActivity(loginIntent);
        activity.overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
    }

    /**
     * toLogin, openLogin, startLogin and goToLogin all forward here. This is therefore the only
     * place that sets their login extras and entry animation.
     */
    public static void openLoginWithUrl(Activity activity, String jumpUrl) {
        Intent loginIntent = new Intent(activity, NewLoginActivity.class);
        loginIntent.putExtra("jumpUrl", jumpUrl);
        activity.startActivity(loginIntent);
        activity.overridePendingTransition(R.anim.bottom_fade_in, android.R.anim.fade_out);
    }

    public static void openCoupon(Activity activity) {
        // Uses slide_bottom_in, the same entry animation openPaySuccess applies.
        activity.startActivity(new Intent(activity, CouponActivity.class));
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    public static void openAccount(Activity activity) {
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }

    public static void openLikeAndFans(Activity activity, int type, String currentUid) {
        Intent intent = new Intent(activity, LikeAndFansAndFollowActivity.class);
        // type goes in as an int and currentUid as a string, each under a key of the same name.
        intent.putExtra("type", type);
        intent.putExtra("currentUid", currentUid);
        activity.startActivity(intent);
    }

    public static void openUserLikeList(Activity activity, String feedbackId) {
        Intent intent = new Intent(activity, UserLikeListActivity.class);
        intent.putExtra("feedback_id", feedbackId);
        activity.startActivity(intent);
    }

    public static void openWishTagDetail(Activity activity, WishBean wishBean) {
        Intent wishTagIntent = new Intent(activity, WishTagDetailActivity.class);
        // wishBean is put directly as an extra, which compiles only because WishBean is Parcelable
        // or Serializable.
        wishTagIntent.putExtra("wishInfo", wishBean);
        activity.startActivity(wishTagIntent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openPaySuccess(Activity activity, PaySuccessInfoBean infoBean) {
        // A non-empty weexJumpUrl wins: that URL is handed to NoticeJumpHelper.openUrl and
        // PaySuccessActivity is skipped. infoBean must not be null, because its field is read
        // before anything else.
        if (!TextUtils.isEmpty(infoBean.weexJumpUrl)) {
            NoticeJumpHelper.openUrl(activity, infoBean.weexJumpUrl);
        } else {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra(PaySuccessActivity.payInfoExtraKey, infoBean);
            activity.startActivity(intent);
        }
        // The slide transition runs after either branch, not only after the native success screen
        // starts.
        activity.overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
    }

    /**
     * Takes a Context rather than an Activity. openAppointment widens its int id to long before
     * calling here.
     */
    public static void openRevertDone(Context context, Long orderId, boolean isDress) {
        Intent intent = new Intent(context, RevertDoneActivity.class);
        intent.putExtra("orderinfoid", orderId);
        intent.putExtra("isDress", isDress);
        context.startActivity(intent);
    }

    /**
     * Parameter names and extra keys differ: reverOrderId goes to "revertOrderId", revertTime to
     * "revertDate", backTime to "revertTime" and interval to "evaluationType". The result bean
     * uses OrderFinishActivity.successInfoKey as its key, so the receiver must read it with that
     * same constant.
     */
    public static void openRevertSuccess(Activity activity, PlaceOrderResultBean resultBean, String reverOrderId, String revertTime, String backTime, String interval) {
        Intent success = new Intent(activity, RevertSuccessActivity.class);
        success.putExtra(OrderFinishActivity.successInfoKey, resultBean);
        success.putExtra("revertOrderId", reverOrderId);
        success.putExtra("revertDate", revertTime);
        success.putExtra("revertTime", backTime);
        success.putExtra("evaluationType", interval);
        activity.startActivity(success);
    }

    public static void openPayOrConsult(Activity activity, int jumpIndex, int simple_err_order) {
        // When ready, simple_err_order becomes the from argument of openPayOrWeexByIndex, so
        // passing 1 forces the native pay screen.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayOrWeexByIndex(activity, jumpIndex, simple_err_order);
        } else {
            // When not ready, only jumpIndex is stored, with jumpType 2, and QYEntryActivity
            // starts; simple_err_order is not part of this bean.
            QIYUEntryBean tab = new QIYUEntryBean();
            tab.jumpIndex = jumpIndex;
            tab.jumpType = 2;
            QYEntryActivity.start(activity, tab);
        }
    }

    public static void openPayOrConsultWithPath(Activity activity, int jumpIndex, String path) {
        // The ready branch passes from 0 and a null fromActivity, so only the config and
        // membership checks choose between native and URL.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayOrWeexWithPath(activity, jumpIndex, 0, path, null);
        } else {
            // The not-ready branch stores only jumpIndex and jumpType 2, so path is not carried to
            // QYEntryActivity.
            QIYUEntryBean tab = new QIYUEntryBean();
            tab.jumpIndex = jumpIndex;
            tab.jumpType = 2;
            QYEntryActivity.start(activity, tab);
        }
    }

    // Opens the configured weex purchase page when enabled, otherwise the native pay page
    private static void openPayOrWeexByIndex(Activity activity, int jumpIndex, int from) {
        // member_type is read from UserPrefs as a string and converted by NumberUtils.toInt. A
        // resulting 2 forces the native screen.
        int memberType = NumberUtils.toInt(UserPrefs.getInstance().getString("member_type"));
        // The URL is looked up in AppConfig.appConfigList under K_WEEX_MEMPURCHASE_POSTING on
        // every call, so any change to that list takes effect on the next navigation.
        String appConfigName = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_WEEX_MEMPURCHASE_POSTING");
        // Any one of four conditions picks native: from is 1, weex purchase is disabled,
        // memberType is 2, or the config entry is empty. Example: from 0, enabled, member_type "1"
        // and a non-empty entry open the entry as a URL. Changing member_type to "2" opens
        // NewPayActivity with jumpIndex instead.
        if (from == 1 || !AppConfig.getInstance().isWeexPurchaseEnabled() || memberType == 2 || TextUtils.isEmpty(appConfigName)) {
            Intent intent = new Intent(activity, NewPayActivity.class);
            intent.putExtra("jumpIndex", jumpIndex);
            activity.startActivity(intent);
        } else {
            NoticeJumpHelper.openUrl(activity, appConfigName);
        }
    }

    /**
     * Same decision rule as openPayOrWeexByIndex, but path and the caller's tag (fromActivity) are attached
     * to the native pay intent.
     * On the weex branch path is not passed on.
     */
    private static void openPayOrWeexWithPath(Activity activity, int jumpIndex, int from, String path, String fromActivity) {
        int memberType = NumberUtils.toInt(UserPrefs.getInstance().getString("member_type"));
        String appConfigName = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_WEEX_MEMPURCHASE_POSTING");
        if (from == 1 || !AppConfig.getInstance().isWeexPurchaseEnabled() || memberType == 2 || TextUtils.isEmpty(appConfigName)) {
            Intent intent = new Intent(activity, NewPayActivity.class);
            intent.putExtra("jumpIndex", jumpIndex);
            intent.putExtra("path", path);
            // fromActivity may be null. openPayOrConsultWithPath passes null here, and
            // openPayOrConsultDefault passes its companyName tag.
            intent.putExtra("fromActivity", fromActivity);
            activity.startActivity(intent);
        } else {
            NoticeJumpHelper.openUrl(activity, appConfigName);
        }
    }

    public static void openOrderDetail(Activity activity, RecordDetailBean detailBean) {
        Intent myorderintent = new Intent(activity, OrderDetailAcitivity.class);
        // Only the bean is sent, under "order_detail_bean". The String overload below builds a
        // bean holding just the order id and calls this method.
        myorderintent.putExtra("order_detail_bean", detailBean);
        activity.startActivity(myorderintent);
    }

    /** The order detail page needs only the order id; it loads the rest itself. */
    public static void openOrderDetail(Activity activity, String orderId) {
        RecordDetailBean detailBean = new RecordDetailBean();
        detailBean.orderId = orderId;
        openOrderDetail(activity, detailBean);
    }

    /**
     * dueDate is sent as "revertDate" and startDate as "revertTime", while orderId goes to
     * "revertOrderId" and the result bean to "revertResult".
     */
    public static void openRevertSuccessNoFeedback(Activity activity, RevertResultBean result, String orderId, String dueDate, String startDate) {
        Intent intent = new Intent(activity, RevertSuccessNoFeedbackActivity.class);
        intent.putExtra("revertOrderId", orderId);
        intent.putExtra("revertDate", dueDate);
        intent.putExtra("revertTime", startDate);
        intent.putExtra("revertResult", result);
        activity.startActivity(intent);
    }

    public static void openCreateDressOrder(Activity activity, StockBean stockBean) {
        Intent orderintent = new Intent(activity, NewCreateDressOrderActivity.class);
        // The whole StockBean goes under "stock", so the order screen gets it as a single extra
        // rather than as separate fields.
        orderintent.putExtra("stock", stockBean);
        activity.startActivity(orderintent);
    }
    public static void openTopicDetail(Activity activity, String topicId) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        // openDetailById forwards here, passing its topic id unchanged under "topicId".
        intent.putExtra("topicId", topicId);
        activity.startActivity(intent);
    }

    /**
     * The parameter order differs from the put order, but each value still goes to its own key:
     * PostingId, PostingReason, PostingIndex and PostingPath. openByIdExtendPath forwards with the
     * same argument order.
     */
    public static void openDressTopic(Activity activity, String postingId, String postingIndex, String postingReason, String postingPath) {
        Intent intent = new Intent(activity, DressTopicActivity.class);
        intent.putExtra("PostingId", postingId);
        intent.putExtra("PostingReason", postingReason);
        intent.putExtra("PostingIndex", postingIndex);
        intent.putExtra("PostingPath", postingPath);
        activity.startActivity(intent);
    }

    public static void openSizeInfo(Activity activity, boolean isPerson) {
        Intent intent = new Intent(activity, SizeInfoActivity.class);
        // isPerson is stored under "fromJumpNative", the same key openBodyInfo uses for its own
        // screen.
        intent.putExtra("fromJumpNative", isPerson);
        activity.startActivity(intent);
    }

    public static void openCollectFlip(Activity activity, int currentItem) {
        Intent intent = new Intent(activity, CollectFlipActivity.class);
        intent.putExtra("recommendItem", currentItem);
        activity.startActivity(intent);
    }

    public static void openNotificationDetail(Activity activity, String title) {
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        // title is sent under "typeNotification", not under a "title" key.
        intent.putExtra("typeNotification", title);
        activity.startActivity(intent);
    }

    public static void openBuyClothes(Activity activity, int detailId, int fromTag) {
        Intent intent = new Intent(activity, BuyClothesActivity.class);
        // Sets "fromtype" to 1 alongside "detailId" and "fromwhere". openBuyClothesByOid reaches
        // the same screen with fromtype 3 and an "oid" extra, so the screen has two entry shapes.
        intent.putExtra("fromtype", 1);
        intent.putExtra("detailId", detailId);
        intent.putExtra("fromwhere", fromTag);
        activity.startActivity(intent);
    }


    /**
     * path goes under "shareDetailPath". startCommentDetail and openByIdWithPath both forward here
     * unchanged.
     */
    public static void openPersonalLookShow(Activity activity, String feedbackId, String shareUid, String path) {
        Intent feedbackInfoIntent = new Intent(activity, NewPersonalLookShowActivity.class);
        feedbackInfoIntent.putExtra("feedback_id", feedbackId);
        feedbackInfoIntent.putExtra("share_uid", shareUid);
        feedbackInfoIntent.putExtra("shareDetailPath", path);
        activity.startActivity(feedbackInfoIntent);
    }

    /**
     * openForUser forwards here with the caller's showDialogType. The default and follow variants
     * below fix it at 0.
     */
    public static void openPersonLook(Activity activity, String uid, int showDialogType) {
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", uid);
        intent.putExtra("showDialogType", showDialogType);
        activity.startActivity(intent);
    }

    public static void openPersonLookDefault(Activity activity, String uid) {
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", uid);
        intent.putExtra("showDialogType", 0);
        activity.startActivity(intent);
    }

    /**
     * Same as openPersonLookDefault, plus the "followPath" extra.
     */
    public static void openPersonLookFollow(Activity activity, String uid, String path) {
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", uid);
        intent.putExtra("showDialogType", 0);
        intent.putExtra("followPath", path);
        activity.startActivity(intent);
    }

    public static void openLogisticFeedback(Context context, String orderId) {
        Intent intentFeedback = new Intent(context, LogisticFeedbackActivity.class);
        // orderId is sent under "orderId". openLogisticsQuestion forwards here.
        intentFeedback.putExtra("orderId", orderId);
        context.startActivity(intentFeedback);
    }

    /**
     * Opens the same screen as openLogisticsInfo, but the id goes under "oid" rather than
     * "orderId", so the two routes are not interchangeable.
     */
    public static void openLogisticsInfoByOid(Context context, String oid) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }

    public static void openLogisticsInfo(Context context, String orderid) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        intent.putExtra("orderId", orderid);
        context.startActivity(intent);
    }

    public static void openLogisticsDetail(Activity activity, String mailNo) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        // The mail number is sent as "mail_no". showRefundProgress forwards here.
        intent.putExtra("mail_no", mailNo);
        activity.startActivity(intent);
    }

    public static void openDatePauseCalendar(Activity activity) {
        activity.startActivity(new Intent(activity, DatePauseCalendarActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void dialCustomerService(Context context) {
        try {
            // ACTION_DIAL only fills in the dialer and needs no call permission. If no app handles
            // it, startActivity throws ActivityNotFoundException, which the catch turns into a
            // failure toast.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
        } catch (Exception e) {
            ToastUtils.showSlotToastWithContext(context, context.getString(R.string.yies_call_phone_failure));
        }
    }

    /**
     * selfPunishment is sent under "reason" and topicPath under "topicPath". openPathPage passes
     * an empty string as the reason.
     */
    public static void openTopic(Activity activity, String topicId, String selfPunishment, String topicPath) {
        Intent intent_content = new Intent(activity, TopicActivity.class);
        intent_content.putExtra("postingId", topicId);
        intent_content.putExtra("reason", selfPunishment);
        intent_content.putExtra("topicPath", topicPath);
        activity.startActivity(intent_content);
    }

    public static void openGownDetail(Activity activity, String detailId, String path) {
        // Delegates to GownDetailActivity.start, which builds its own Intent. The String-id
        // overload of openProductDetail also ends here.
        GownDetailActivity.start(activity, detailId, path);
    }

    public static void dialPhone(Activity context, String tel) {
        try {
            // tel is appended to the tel: scheme unchanged, so a null tel yields "tel:null".
            // callPhone forwards here.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        } catch (Exception e) {
            ToastUtils.showSlotToastWithContext(context, context.getString(R.string.yies_call_phone_failure));
        }
    }

    public static void openConsultWithTitle(Activity activity, String title) {
        // Only the title is set; every other field stays null and isProduct stays false. So when
        // the SDK is ready, openConsultService takes its empty-url branch.
        startQiyuServiceChat(activity, title, null, null, null, null, null, null, null, false, null);
    }

    public static void openGownRevert(Activity activity, Long orderinfoId) {
        Intent intent = new Intent(activity, GownRevertActivity.class);
        intent.putExtra("orderinfoid", orderinfoId);
        // Request code 100 again, shared with openRevert and openRevertWithPunishment.
        activity.startActivityForResult(intent, 100);
    }

    public static void openRefundDetailById(Activity activity, String orderId) {
        // Passes false as fromSuccess, so "broadcast_finish_event" arrives as false.
        openRefundDetail(activity, orderId, false);
    }

    public static void openPayOrConsultByIndex(Activity activity, int jumpIndex) {
        // Same decision as openPayOrConsult with from fixed at 0. toMemberCenter, toSingleRentCard
        // and toUnlockPay all forward here.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayOrWeexByIndex(activity, jumpIndex, 0);
        } else {
            QIYUEntryBean tab = new QIYUEntryBean();
            tab.jumpIndex = jumpIndex;
            tab.jumpType = 2;
            QYEntryActivity.start(activity, tab);
        }
    }

    /** companyName: the caller's tag (its toString), which the pay page hands back with its result. */
    public static void openPayOrConsultDefault(Activity activity, String companyName) {
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayOrWeexWithPath(activity, 0, 0, null, companyName);
        } else {
            // When not ready, delegates to openPayOrConsultByIndex with index 0, which checks
            // readiness again before starting QYEntryActivity with jumpType 2; companyName is not
            // part of that bean.
            openPayOrConsultByIndex(activity, 0);
        }
    }

    public static void openBuyClothesByOid(Activity activity, String oid) {
        Intent intent = new Intent(activity, BuyClothesActivity.class);
        // fromtype 3 pairs with "oid". openBuyClothes pairs fromtype 1 with "detailId".
        intent.putExtra("fromtype", 3);
        intent.putExtra("oid", oid);
        activity.startActivity(intent);
    }

    public static void openServiceChatWithSource(Activity activity, String title, String source, String settingId, String questionId) {
        // Passes settingId and questionId, leaving every product card field null and isProduct
        // false.
        startQiyuServiceChat(activity, title, null, settingId, questionId, null, null, null, null, false, source);
    }

    public static void openServiceWithProduct(Activity activity, String title, String productTitle, String questionId, String url, String productUrl, String price, String reserved, boolean isProduct, String source) {
        // Carries the product card fields and questionId but no settingId. toCustomerService and
        // toOnlineService forward here unchanged.
        startQiyuServiceChat(activity, title, productTitle, null, questionId, url, productUrl, price, reserved, isProduct, source);
    }

    public static void openServiceWithQuestion(Activity activity, String title, String productTitle, String settingId, String url, String productUrl, String price, boolean isProduct, String source) {
        // Counterpart of openServiceWithProduct that carries settingId instead of questionId.
        startQiyuServiceChat(activity, title, productTitle, settingId, null, url, productUrl, price, null, isProduct, source);
    }

    private static void startQiyuServiceChat(Activity activity, String title, String productTitle, String settingId,
                                             String questionId, String url, String productUrl,
                                             String price, String reserved, boolean isProduct, String source) {
        // Copies the arguments into a new bean each call. jumpType 1 marks the consult route here,
        // while the pay routes above set 2.
        QIYUEntryBean bean = new QIYUEntryBean();
        bean.title = title;
        bean.productTitle = productTitle;
        bean.settingId = settingId;
        bean.questionId = questionId;
        bean.url = url;
        bean.productUrl = productUrl;
        bean.price = price;
        bean.isProduct = isProduct;
        bean.source = source;
        bean.jumpType = 1;
        // When the SDK is ready the chat opens at once. Otherwise the same bean goes to
        // QYEntryActivity.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openConsultService(activity, bean);
        } else {
            QYEntryActivity.start(activity, bean);
        }
    }

    /**
     * Turns the bean into a ConsultSource and opens the Unicorn chat screen. A null bean returns
     * silently without tracking.
     */
    private static void openConsultService(Activity context, QIYUEntryBean consultBean) {
        if (consultBean == null) {
            return;
        }
        ConsultSource source;
        // An empty or null url means no product card: the source gets a fixed default URL and the
        // title only.
        if (TextUtils.isEmpty(consultBean.url)) {
            source = new ConsultSource("http://www.shop.example", consultBean.title, "");
        } else {
            source = new ConsultSource(consultBean.url, consultBean.title, "");
            // With a url the card is built: url serves as both the source URL and the card
            // picture. productUrl is used only when isProduct is true, and a null price becomes an
            // empty note.
            ProductDetail productDetail = new ProductDetail.Builder().setUrl(consultBean.isProduct ? consultBean.productUrl : null)
                    .setTitle(consultBean.productTitle)
                    .setPicture(consultBean.url)
                    .setNote(consultBean.price == null ? "" : consultBean.price)
                    .setShow(1)
                    .setAlwaysSend(true)
                    .build();
            source.productDetail = productDetail;
        }
        // questionId is parsed with NumberUtils.toLong, and only a positive result sets
        // faqGroupId. For example "12" sets 12, while "0" or "-3" leave the ConsultSource value
        // untouched.
        long faqId = NumberUtils.toLong(consultBean.questionId);
        if (faqId > 0) {
            source.faqGroupId = faqId;
        }
        // robotFirst is set to true on every source built here.
        source.robotFirst = true;
        // When the order quick-entry flag is on, a new list holding one entry with id 0 is
        // attached. When it is off, quickEntryList keeps whatever ConsultSource starts with.
        if (AppConfig.getInstance().isOrderQuickEntryEnabled()) {
            source.quickEntryList = new ArrayList<QuickEntry>();
            QuickEntry entry1 = new QuickEntry(0l, "选择订单", null);
            source.quickEntryList.add(entry1);
        }
        // Tracking runs before the chat opens. It reads source.groupId as the ConsultSource holds
        // it, together with the faqGroupId set above.
        CustomerServiceTracker.trackCustomerService(consultBean.source, source.groupId, source.faqGroupId);
        Unicorn.openServiceActivity(context, "在线客服", source);
    }

    public static void openWebPage(Context context, String url) {
        // Passes a null title, so the web screen gets a "title" extra with no value.
        openWebPageWithTitle(context, null, url);
    }

    public static void openWebPageWithTitle(Context context, String title, String url) {
        // An empty or null url returns before logging or opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LogUtils.log("startCommonWV--->" + url);
        Intent webIntent;
        // A plain substring check: any url containing backOldWebView=1 opens CommonWVActivity, as
        // in "...?backOldWebView=1&a=2", and so does "backOldWebView=12". Every other url opens
        // WebViewActivity.
        if (url.contains("backOldWebView=1")) {
            webIntent = new Intent(context, CommonWVActivity.class);
        } else {
            webIntent = new Intent(context, WebViewActivity.class);
        }
        webIntent.putExtra("title", title);
        webIntent.putExtra("url", url);
        context.startActivity(webIntent);
    }

    public static void openWebPageKillBefore(Context context, String title, String url, boolean isKillBefore) {
        // This logs the url before the empty check, so an empty url is logged but nothing opens.
        LogUtils.log("startCommonWV--->" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent webIntent;
        // Same screen choice as openWebPageWithTitle. The only addition is the "isKillBefore" flag
        // below.
        if (url.contains("backOldWebView=1")) {
            webIntent = new Intent(context, CommonWVActivity.class);
        } else {
            webIntent = new Intent(context, WebViewActivity.class);
        }
        webIntent.putExtra("title", title);
        webIntent.putExtra("url", url);
        webIntent.putExtra("isKillBefore", isKillBefore);
        context.startActivity(webIntent);
    }

    public static void openWebPageWithFlag(Context context, String url, boolean isKillBefore) {
        // Passes a null title; the url and flag go through unchanged.
        openWebPageKillBefore(context, null, url, isKillBefore);
    }

    public static void openNewWebView(Activity context, String url) {
        LogUtils.log("startCommonWV--->" + url);
        Intent webIntent;
        // Always targets NewWVActivity and sends no title. It is started for a result with request
        // code 1280.
        webIntent = new Intent(context, NewWVActivity.class);
        webIntent.putExtra("url", url);
        context.startActivityForResult(webIntent, 1280);
    }

    public static void openRefundDetail(Activity activity, String orderId, boolean fromSuccess) {
        Intent refundDetailIntent = new Intent(activity, RefundDetailActivity.class);
        // fromSuccess is sent under "broadcast_finish_event". openRefundDetailById always passes
        // false.
        refundDetailIntent.putExtra("order_id", orderId);
        refundDetailIntent.putExtra("broadcast_finish_event", fromSuccess);
        activity.startActivity(refundDetailIntent);
    }

    /**
     * The request code comes from the caller, so the selected address returns under that value.
     * The default address is sent under "selectCity".
     */
    public static void openSelectAddress(Activity activity, AddressBean defaultAddress, int REQUEST_CODE_ADDRESS) {
        Intent intent = new Intent(activity, SelectAddressActivity.class);
        intent.putExtra("selectCity", defaultAddress);
        activity.startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    public static void openBuyHistory(Activity activity, int type) {
        Intent intent = new Intent(activity, BuyHistoryActivity.class);
        // BuyHistoryActivity and SuitcaseHistoryActivity read their type under "typeJump", the
        // same key openSuitcaseByType uses.
        intent.putExtra("typeJump", type);
        activity.startActivity(intent);
    }

    public static void openSuitcaseHistory(Activity activity, int type) {
        Intent intent = new Intent(activity, SuitcaseHistoryActivity.class);
        intent.putExtra("typeJump", type);
        activity.startActivity(intent);
    }

    public static void openDefaultSuitcase(Activity activity) {
        openSuitcaseByType(activity, 22);
    }

    public static void openDefaultSuitcaseHistory(Activity activity) {
        // 40 is sent as "typeJump" to the history screen.
        openSuitcaseHistory(activity, 40);
    }

    /**
     * Keys do not follow the parameter names: code goes to "promotionId", path to "promotionPath"
     * and title to "pushId".
     */
    public static void openSellProduct(Activity activity, String code, String path, String title) {
        Intent intent = new Intent(activity, SellProductActivity.class);
        intent.putExtra("promotionId", code);
        intent.putExtra("promotionPath", path);
        intent.putExtra("pushId", title);
        activity.startActivity(intent);
    }

    public static void openBodyInfo(Activity activity, boolean isPerson) {
        Intent intent = new Intent(activity, BodyInfoActivity.class);
        intent.putExtra("fromJumpNative", isPerson);
        activity.startActivity(intent);
    }

    // ---------- 调用方使用的其他名字：同一路由（NoticeJumpHelper / NoticeHelper 的 jumpNativeType 分支对照） ----------

    public static void toLogin(Activity activity, String jumpUrl) {
        // None of the four login names adds extras or an animation of its own; each passes jumpUrl
        // straight through.
        openLoginWithUrl(activity, jumpUrl);
    }

    public static void openLogin(Activity activity, String jumpUrl) {
        openLoginWithUrl(activity, jumpUrl);
    }

    public static void startLogin(Activity activity, String jumpUrl) {
        openLoginWithUrl(activity, jumpUrl);
    }

    public static void goToLogin(Activity activity, String jumpUrl) {
        openLoginWithUrl(activity, jumpUrl);
    }

    /** 首页指定位置（MainActivity 按 KeyConstants.KEY 切换） */
    public static void openMain(Activity activity, int target) {
        openMainTab(activity, target);
    }

    public static void toMain(Activity activity, int target) {
        // Same target int, unchanged, as openMainTab receives from every main-page name.
        openMainTab(activity, target);
    }

    public static void navigateTo(Activity activity, int target) {
        openMainTab(activity, target);
    }

    public static void openCiZuPage(Activity activity, int target) {
        openMainTab(activity, target);
    }

    public static void handleBack(Activity activity, int target) {
        openMainTab(activity, target);
    }

    public static void openSuitcase(Activity activity) {
        // openSuitcase and toSuitcase both end at typeJump 22 through openDefaultSuitcase.
        openDefaultSuitcase(activity);
    }

    public static void toSuitcase(Activity activity) {
        openDefaultSuitcase(activity);
    }

    public static void openAllSingleProducts(Activity activity, int searchType) {
        // Only the type is forwarded, so SearchProductActivity opens with no "SearchKey" extra.
        openSearchProductByType(activity, searchType);
    }

    /** 会员购买页（jumpIndex 为要选中的会员卡） */
    public static void toMemberCenter(Activity activity, int jumpIndex) {
        openPayOrConsultByIndex(activity, jumpIndex);
    }

    public static void toSingleRentCard(Activity activity, int jumpIndex) {
        openPayOrConsultByIndex(activity, jumpIndex);
    }

    public static void toUnlockPay(Activity activity) {
        // Fixes jumpIndex at 0, with from 0 on the ready branch.
        openPayOrConsultByIndex(activity, 0);
    }

    public static void toMemberPurchase(Activity activity, int jumpIndex, String path) {
        // Uses the path-carrying pay route, so path reaches NewPayActivity only on the native
        // branch of a ready SDK.
        openPayOrConsultWithPath(activity, jumpIndex, path);
    }

    public static void toBuyMember(Activity activity, String source) {
        // source becomes the fromActivity tag through openPayOrConsultDefault.
        openPayOrConsultDefault(activity, source);
    }

    public static void callPhone(Activity activity, String tel) {
        dialPhone(activity, tel);
    }

    public static void openCustomerService(Activity activity, String title) {
        // openCustomerService(title) and openFeedback open the same title-only chat.
        openConsultWithTitle(activity, title);
    }

    public static void openFeedback(Activity activity, String title) {
        openConsultWithTitle(activity, title);
    }

    public static void openCustomerService(Activity activity, String title, String source, String settingId, String questionId) {
        // The five-argument openCustomerService passes source, settingId and questionId through
        // unchanged.
        openServiceChatWithSource(activity, title, source, settingId, questionId);
    }

    public static void toCustomerService(Activity activity, String title, String productTitle, String questionId, String url, String productUrl, String price, String reserved, boolean isProduct, String source) {
        openServiceWithProduct(activity, title, productTitle, questionId, url, productUrl, price, reserved, isProduct, source);
    }

    public static void toOnlineService(Activity activity, String title, String productTitle, String questionId, String url, String productUrl, String price, String reserved, boolean isProduct, String source) {
        openServiceWithProduct(activity, title, productTitle, questionId, url, productUrl, price, reserved, isProduct, source);
    }

    public static void toPictureBrowser(Activity activity, List<String> pictures) {
        // All four picture names share openImageView, so the same Serializable list rule and fade
        // pair apply.
        openImageView(activity, pictures);
    }

    public static void toPictureGallery(Activity activity, List<String> pictures) {
        openImageView(activity, pictures);
    }

    public static void startImageBrowser(Activity activity, List<String> pictures) {
        openImageView(activity, pictures);
    }

    public static void startImagePreview(Activity activity, List<String> pictures) {
        openImageView(activity, pictures);
    }

    public static void toWebView(Context context, String title, String url) {
        // Title comes before url here, matching openWebPageWithTitle.
        openWebPageWithTitle(context, title, url);
    }

    public static void toBrandDetail(Activity activity, String brandId, String brandName) {
        openBrand(activity, brandId, brandName);
    }

    public static void openAccountedPage(Activity activity) {
        openAccount(activity);
    }

    /** 物流信息（orderInfoId） */
    public static void openLogistics(Context context, String orderId) {
        openLogisticsInfo(context, orderId);
    }

    /** 物流问题反馈 */
    public static void openLogisticsQuestion(Context context, String orderId) {
        openLogisticFeedback(context, orderId);
    }

    public static void showRefundProgress(Activity activity, String mailNo) {
        // Opens the logistics detail screen with a mail number, through openLogisticsDetail.
        openLogisticsDetail(activity, mailNo);
    }

    /** 已预约还衣的详情 */
    public static void openAppointment(Context context, int orderInfoId, boolean isDress) {
        // The int id is widened to long and boxed into the Long that openRevertDone takes.
        openRevertDone(context, (long) orderInfoId, isDress);
    }

    /** 预约还衣 */
    public static void openReturnBox(Activity activity, int orderInfoId) {
        // Widened and boxed the same way, then started for a result with request code 100.
        openRevert(activity, (long) orderInfoId);
    }

    public static void startReserveReturn(Activity activity, Long orderInfoId) {
        openRevert(activity, orderInfoId);
    }

    public static void startReserveReturn(Activity activity, Long orderInfoId, String selfPunishment) {
        // Adds the punishment text through openRevertWithPunishment, and still uses request code
        // 100.
        openRevertWithPunishment(activity, orderInfoId, selfPunishment);
    }

    public static void openGownReturn(Activity activity, long orderInfoId) {
        // The primitive long is boxed into the Long that openGownRevert takes.
        openGownRevert(activity, orderInfoId);
    }

    public static void startUserHome(Activity activity, String uid) {
        // Opens the person page with showDialogType 0 and no follow path.
        openPersonLookDefault(activity, uid);
    }

    public static void startCommentDetail(Activity activity, String feedbackId, String shareUid, String path) {
        openPersonalLookShow(activity, feedbackId, shareUid, path);
    }

    public static void openRouteWithSource(Activity activity, int productId, String reason, String path) {
        // reason becomes the title argument, so the view report and detail extras behave exactly
        // as in openProductDetail.
        openProductDetail(activity, productId, reason, path);
    }

    /** H5 要求打开的原生页：交给 jumpNativeType 分发 */
    public static void openNativeTypePage(Activity activity, int jumpNativeType, String jumpNativeId, String jumpNativePath) {
        // Builds a URL on a fixed https host and lets NoticeJumpHelper dispatch it. For example
        // type 14, id "123" and path "home" give the query
        // jumpNativeType=14&jumpNativeId=123&jumpNativePath=home, with each value encoded by
        // Uri.Builder.
        NoticeJumpHelper.handleJumpUrl(activity, new Uri.Builder().scheme("https").authority("www.shop.example")
                .appendQueryParameter("jumpNativeType", String.valueOf(jumpNativeType))
                .appendQueryParameter("jumpNativeId", jumpNativeId)
                .appendQueryParameter("jumpNativePath", jumpNativePath).build().toString());
    }

    /** jumpNativeType 14：商品详情 */
    public static void openById(Activity activity, int productId) {
        // Passes empty strings for reason and path, so the view report is sent with an empty path.
        openProductDetail(activity, productId, "", "");
    }

    /** jumpNativeType 15：用户主页 */
    public static void openForUser(Activity activity, String uid, int showDialogType) {
        // showDialogType is forwarded unchanged, unlike startUserHome, which fixes it at 0.
        openPersonLook(activity, uid, showDialogType);
    }

    /** jumpNativeType 16：购买单品 */
    public static void openByIdWithType(Activity activity, int detailId, int fromTag) {
        // Goes through openBuyClothes, so "fromtype" is 1.
        openBuyClothes(activity, detailId, fromTag);
    }

    /** jumpNativeType 19：品牌 */
    public static void openByIdWithExtend(Activity activity, String brandId, String brandName, String brandCanBuy) {
        // brandCanBuy is forwarded as given, where openBrand would send null.
        openBrandWithFlag(activity, brandId, brandName, brandCanBuy);
    }

    /** jumpNativeType 20：晒单（lookbook） */
    public static void openByIdWithPath(Activity activity, String feedbackId, String shareUid, String path) {
        openPersonalLookShow(activity, feedbackId, shareUid, path);
    }

    /** jumpNativeType 21 / 23：分类（按类名搜索） */
    public static void openByStringId(Activity activity, String key) {
        // The key reaches SearchProductResultActivity as "SearchKey".
        openSearchProductResult(activity, key);
    }

    /** jumpNativeType 22：合集会场 */
    public static void openDetailById(Activity activity, String topicId) {
        openTopicDetail(activity, topicId);
    }

    /** jumpNativeType 24：活动页 */
    public static void openPathPage(Activity activity, String topicId, String path) {
        // Sends an empty reason; path arrives as "topicPath".
        openTopic(activity, topicId, "", path);
    }

    /** jumpNativeType 31：搭配 */
    public static void openByIdExtendPath(Activity activity, String postingId, String postingIndex, String postingReason, String postingPath) {
        openDressTopic(activity, postingId, postingIndex, postingReason, postingPath);
    }

    /** jumpNativeType 55：分享商品 */
    public static void openWithExtendAndPath(Activity activity, String shareRecord, String extend, String path) {
        // Starts the share screen through its own start method with shareRecord.
        ShareProductActivity.start(activity, shareRecord);
    }

    /** jumpNativeType 6：支付页，带订单 id 与来源路径（订单 id 由支付页自己取，这里只带路径） */
    public static void openPayOrConsultWithPath(Activity activity, int jumpIndex, String orderId, String path) {
        openPayOrConsultWithPath(activity, jumpIndex, path);
    }

    /** a web page with a title (openWebPageWithTitle) */
    public static void openWebPage(Context context, String title, String url) {
        // Overloads openWebPage(Context, String) by adding a title. The title comes before the
        // url, as in openWebPageWithTitle.
        openWebPageWithTitle(context, title, url);
    }

    /** a gown product from the gown lists: its detail page */
    public static void openProductDetail(Activity activity, String detailId, String path) {
        // Shares its name with the int productId overload, but a String id routes to the gown
        // detail screen. No product view report is sent and canOpenProductDetail is not checked.
        openGownDetail(activity, detailId, path);
    }
}
