/*
 * Static helpers that turn a caller's request into an Android screen launch. Most build an
 * explicit Intent with named extras, start it from the given Activity or Context, and sometimes
 * set a transition animation or use startActivityForResult with a fixed request code. The
 * customer-service entries fill a QIYUEntryBean and check CommonUtils.isQiyuReady: if it is ready,
 * startServiceChat opens the Unicorn chat at once; if not, the bean goes to QYEntryActivity. The
 * pay entries use the same gate before openPayPageInternal picks a configured URL, NewPayActivity2
 * or NewPayActivity. The class keeps no fields, so each choice reads AppConfig, UserPrefs or
 * AdhocTracker at call time, and the later methods are alternate names that forward to
 * ActivityNavigator or to methods above.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.QuickEntry;
import com.qiyukf.unicorn.api.Unicorn;
import com.valnoza.R;
import com.valnoza.ui.activity.SudiyiIdentityActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.other.constant.CustomerServiceReport;
import com.valnoza.other.constant.LogTag;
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
import com.valnoza.ui.activity.NewPayActivity2;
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
import com.valnoza.ui.prefs.UserPrefs;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 跳转帮助
 */
public class NavigationUtils {
    /**
     * 打开七鱼客服
     *
     * @param activity     Activity
     * @param title        客服标题
     * @param productTitle 商品标题
     * @param questionId   指定问题id
     * @param photoUrl     商品图片url
     * @param productUrl   商品url
     * @param price        商品价格
     * @param homeSource   入口来源
     */
    public static void startQiyuChat(Activity activity, String title, String productTitle, String questionId, String photoUrl, String productUrl, String price, String sku_id, boolean inNoticeActivity, String homeSource) {
        // Each chat entry sets every bean field explicitly, so no value from an earlier use can
        // remain. Here settingId is forced to null. jumpType is 1 in every chat entry in this
        // class and 2 in every pay entry.
        QIYUEntryBean QIYUEntryBean = new QIYUEntryBean();
        QIYUEntryBean.title = title;
        QIYUEntryBean.productTitle = productTitle;
        QIYUEntryBean.settingId = null;
        QIYUEntryBean.questionId = questionId;
        // url holds the product picture. startServiceChat uses it both as the consult source URI
        // and as the card picture, and it attaches a product card only when this value is
        // non-empty.
        QIYUEntryBean.url = photoUrl;
        QIYUEntryBean.productUrl = productUrl;
        QIYUEntryBean.price = price;
        // The inNoticeActivity flag is stored in isProduct. startServiceChat reads isProduct to
        // decide whether productUrl becomes the card's link; false sends the card with no link.
        QIYUEntryBean.isProduct = inNoticeActivity;
        // source is the value later given to CustomerServiceReport as the entry source of this
        // consultation.
        QIYUEntryBean.source = homeSource;
        QIYUEntryBean.jumpType = 1;
        // The readiness check picks the route. If the Qiyu SDK reports ready, the chat opens now;
        // otherwise the filled bean is handed to QYEntryActivity unchanged.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            startServiceChat(activity, QIYUEntryBean);
        } else {
            QYEntryActivity.start(activity, QIYUEntryBean);
        }
    }
    /**
     * 直接进入七鱼客服，只带标题
     */
    public static void openQiyuChat(Activity activity, String title) {
        // Every product field is null, so the picture url is empty and startServiceChat builds a
        // plain consult source with no product card. isProduct is false and the report source is
        // null.
        startQiyuChat(activity, title, null, null, null, null, null, null, false, null);
    }

    /**
     * 打开七鱼客服，指定settingId和问题
     *
     * @param activity   Activity
     * @param title      客服标题
     * @param source     入口来源
     * @param settingId  七鱼分配的settingId
     * @param questionId 指定问题id
     */
    public static void openQiyuFaq(Activity activity, String title, String source, String settingId, String questionId) {
        // Unlike startQiyuChat, this entry keeps the caller's settingId and clears all product
        // fields, so the chat opens without a product card. questionId still selects an FAQ group
        // when it parses to a positive number.
        QIYUEntryBean QIYUEntryBean = new QIYUEntryBean();
        QIYUEntryBean.title = title;
        QIYUEntryBean.productTitle = null;
        QIYUEntryBean.settingId = settingId;
        QIYUEntryBean.questionId = questionId;
        QIYUEntryBean.url = null;
        QIYUEntryBean.productUrl = null;
        QIYUEntryBean.price = null;
        QIYUEntryBean.isProduct = false;
        QIYUEntryBean.source = source;
        QIYUEntryBean.jumpType = 1;
        // Same readiness gate and fallback as startQiyuChat, so QYEntryActivity receives the
        // settingId and question when the SDK is not ready.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            startServiceChat(activity, QIYUEntryBean);
        } else {
            QYEntryActivity.start(activity, QIYUEntryBean);
        }
    }

    /**
     * 打开七鱼客服，带商品信息
     *
     * @param activity     Activity
     * @param title        客服标题
     * @param productTitle 商品标题
     * @param settingId    七鱼分配的settingId
     * @param photoUrl     商品图片url
     * @param productUrl   商品url
     * @param price        商品价格
     * @param inFAQDetail  是否带上商品url
     * @param productId    入口来源
     */
    public static void openQiyuService(Activity activity, String title, String productTitle, String settingId, String photoUrl, String productUrl, String price, boolean inFAQDetail, String productId) {
        // This entry clears the question id and keeps settingId. The last argument is stored in
        // source, which is the value reported to CustomerServiceReport before the chat opens.
        QIYUEntryBean QIYUEntryBean = new QIYUEntryBean();
        QIYUEntryBean.title = title;
        QIYUEntryBean.productTitle = productTitle;
        QIYUEntryBean.settingId = settingId;
        QIYUEntryBean.questionId = null;
        QIYUEntryBean.url = photoUrl;
        QIYUEntryBean.productUrl = productUrl;
        QIYUEntryBean.price = price;
        // inFAQDetail feeds isProduct. true puts productUrl on the product card as its link; false
        // sends the card with picture, title and price but no link.
        QIYUEntryBean.isProduct = inFAQDetail;
        QIYUEntryBean.source = productId;
        QIYUEntryBean.jumpType = 1;
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            startServiceChat(activity, QIYUEntryBean);
        } else {
            QYEntryActivity.start(activity, QIYUEntryBean);
        }
    }

    /**
     * 读取AdhocTracker的实验开关值，出错时返回0
     *
     * @param key 开关名
     * @return 开关值
     */
    private static int getFlagValue(String key) {
        // Starts at 0, so a failed read keeps that default. The one caller in this class compares
        // the result with 1, so a failure reads as the switch being off.
        int isNewPayPage = 0;
        try {
            // If getFlag returned null, unboxing through intValue would throw a
            // NullPointerException. The catch below turns that, like any other exception, into the
            // 0 default.
            Integer value = AdhocTracker.getFlag(key, 0);
            isNewPayPage = value.intValue();
        } catch (Exception e) {

        }
        return isNewPayPage;
    }

    /**
     * 跳转支付页面
     *
     * @param activity  Activity
     * @param jumpIndex 跳转索引
     * @param source    为1时不跳转weex支付页
     */
    public static void openPayOrService(Activity activity, int jumpIndex, int source) {
        // Pay requests share the chat readiness gate. When Qiyu is ready, the pay screen opens
        // directly. Otherwise the bean given to QYEntryActivity holds only jumpIndex and jumpType
        // 2.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayPageInternal(activity, jumpIndex, source);
        } else {
            QIYUEntryBean QIYUEntryBean = new QIYUEntryBean();
            QIYUEntryBean.jumpIndex = jumpIndex;
            QIYUEntryBean.jumpType = 2;
            QYEntryActivity.start(activity, QIYUEntryBean);
        }
    }

    /**
     * 跳转红包页面
     */
    public static void openCoupon(Activity activity) {
        // CouponActivity opens with no extras. The slide-fade animation call must come right after
        // startActivity to affect this transition.
        activity.startActivity(new Intent(activity, CouponActivity.class));
        activity.overridePendingTransition(R.anim.glide_slide_fade_in, android.R.anim.fade_out);
    }

    /**
     * 跳转首页
     *
     * @param tag 首页要打开的位置
     */
    public static void openMain(Activity activity, int tag) {
        // The target position travels under the LogTag.TAG key, so any screen reading it must use
        // that same constant.
        Intent startMain = new Intent(activity, MainActivity.class);
        startMain.putExtra(LogTag.TAG, tag);
        activity.startActivity(startMain);
    }

    /**
     * 跳转搜索商品页面
     *
     * @param searchtype 搜索类型
     * @param searchKey  搜索关键字
     */
    public static void openSearchProduct(Activity activity, int searchtype, String searchKey) {
        Intent searchproduct = new Intent(activity, SearchProductActivity.class);
        // SearchType and SearchKey are the same key names that openSearchProductByType and the
        // search result pages use, so one spelling change affects all of them.
        searchproduct.putExtra("SearchType", searchtype);
        searchproduct.putExtra("SearchKey", searchKey);
        activity.startActivity(searchproduct);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 跳转选择地址
     */
    public static void openSelectAddress(Activity activity, AddressBean address, int requestCode) {
        Intent selectaddress = new Intent(activity, SelectAddressActivity.class);
        // The address bean travels under selectCity. The chosen result comes back to the caller's
        // onActivityResult with whatever requestCode the caller passed.
        selectaddress.putExtra("selectCity", address);
        activity.startActivityForResult(selectaddress, requestCode);
    }

    /**
     * 进入pop
     *
     * @param currentActivity 当前的activity
     * @param popType         pop类型
     * @param noticeBean      pop内容
     */
    public static void openPopNotice(Activity currentActivity, NoticeBean noticeBean, int popType) {
        // The notice bean and popType go to PopMainActivity, which opens with a fade in and the
        // old screen fades out.
        Intent intent = new Intent(currentActivity, PopMainActivity.class);
        intent.putExtra("notice", noticeBean);
        intent.putExtra("popType", popType);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 跳转付款成功
     *
     * @param activity  Activity
     * @param infoBean  数据
     */
    public static void openPaySuccess(Activity activity, PaySuccessInfoBean infoBean) {
        // A non-empty weexJumpUrl takes priority and is opened through NoticeHelper in place of
        // the native page. An empty or null one opens PaySuccessActivity carrying the whole bean.
        // infoBean itself must be non-null, because its field is read first.
        if (TextUtils.isEmpty(infoBean.weexJumpUrl)) {
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra(PaySuccessActivity.payInfoExtraKey, infoBean);
            activity.startActivity(intent);
        } else {
            NoticeHelper.openUrl(activity, infoBean.weexJumpUrl);
        }
        // The animation is overridden after either branch, so it applies to whichever screen that
        // branch started.
        activity.overridePendingTransition(R.anim.glide_slide_fade_in, android.R.anim.fade_out);
    }

    /**
     * 归还服务成功
     */
    public static void openRevertSuccess(Activity activity, PlaceOrderResultBean placeOrderResult, String revertId, String date, String time, String receiverId) {
        Intent intent = new Intent(activity, RevertSuccessActivity.class);
        // The order result is stored under OrderFinishActivity's key constant, not a key of
        // RevertSuccessActivity, so the reading screen must use that same constant.
        intent.putExtra(OrderFinishActivity.successInfoKey, placeOrderResult);
        intent.putExtra("revertOrderId", revertId);
        intent.putExtra("revertDate", date);
        intent.putExtra("revertTime", time);
        // receiverId is stored under evaluationType; a reader looking for a receiver key will not
        // find it.
        intent.putExtra("evaluationType", receiverId);
        activity.startActivity(intent);
    }

    /**
     * 归还服务成功（无反馈）
     */
    public static void openRevertSuccessNoFeedback(Activity activity, RevertResultBean revertResult, String revertId, String date, String time) {
        // Uses the same revertOrderId, revertDate and revertTime keys as openRevertSuccess. In
        // place of the order result, it carries the RevertResultBean under revertResult.
        Intent intent = new Intent(activity, RevertSuccessNoFeedbackActivity.class);
        intent.putExtra("revertOrderId", revertId);
        intent.putExtra("revertDate", date);
        intent.putExtra("revertTime", time);
        intent.putExtra("revertResult", revertResult);
        activity.startActivity(intent);
    }

    /**
     * Builds a Unicorn ConsultSource from the bean and opens the chat screen; a null bean does
     * nothing. The source URI is the picture url when one is present and a fixed default
     * otherwise. A product card is attached only in the picture case.
     */
    private static void startServiceChat(Activity activity, QIYUEntryBean serviceBean) {
        if (serviceBean != null) {
            //设置用户自定义资料
            ConsultSource source = null;
            // With no picture url there is no product card, and the fixed address only fills the
            // source URI.
            if (TextUtils.isEmpty(serviceBean.url)) {
                source = new ConsultSource("http://www.store.example", serviceBean.title, "");
            } else {
                source = new ConsultSource(serviceBean.url, serviceBean.title, "");
                // The card carries the product title, the picture and the price as its note, with
                // a null price turned into an empty note. setShow and setAlwaysSend take the same
                // values for every card built here.
                ProductDetail.Builder builder = new ProductDetail.Builder();
                ProductDetail detail = builder
                        .setUrl(serviceBean.isProduct ? serviceBean.productUrl : null)
                        .setTitle(serviceBean.productTitle)
                        .setPicture(serviceBean.url)
                        .setNote(serviceBean.price == null ? "" : serviceBean.price)
                        .setShow(1)
                        .setAlwaysSend(true)
                        .build();
                source.productDetail = detail;
            }
            //设置指定问题
            long questionId = NumberParser.parseLong(serviceBean.questionId);
            if (questionId > 0) {
                source.faqGroupId = questionId;
            }
            // robotFirst is set on every chat opened here, whatever the other fields hold.
            source.robotFirst = true;

            //带导航栏的quickentry
            if (AppConfig.getInstance().isLoggedIn()) {
                source.quickEntryList = new ArrayList<>();
                source.quickEntryList.add(new QuickEntry(0, "选择订单", null));
            }
            // The report runs before the chat opens, using the entry source and the group and FAQ
            // ids as set above. groupId is never assigned in this method, so its reported value is
            // whatever ConsultSource starts with.
            CustomerServiceReport.reportCustomerService(serviceBean.source, source.groupId, source.faqGroupId);

            // Every entry point in this class gives the chat screen the same fixed title, whatever
            // the bean's title field says.
            Unicorn.openServiceActivity(activity, "在线客服", source);
        }
    }

    /**
     * 进入个人中心
     */
    public static void openAccount(Activity activity) {
        activity.startActivity(new Intent(activity, AccountActivity.class));
    }

    /**
     * 跳转衣箱历史的页面
     *
     * @param typeJump 跳转类型
     */
    public static void openSuitcaseHistory(Activity activity, int typeJump) {
        Intent intent = new Intent(activity, SuitcaseHistoryActivity.class);
        // typeJump is the same key that openBuyHistory and openNewSuitcase use;
        // openSuitcaseHistoryDefault passes 40.
        intent.putExtra("typeJump", typeJump);
        activity.startActivity(intent);
    }

    /**
     * 跳转衣箱历史的页面
     *
     * @param activity Activity
     */
    public static void openSuitcaseHistoryDefault(Activity activity) {
        openSuitcaseHistory(activity, 40);
    }

    /**
     * 跳转买衣服页面
     *
     * @param oid 订单id
     */
    public static void openBuyClothesByOid(Activity activity, String oid) {
        Intent intent = new Intent(activity, BuyClothesActivity.class);
        // fromtype 3 comes with an oid, while openBuyClothes sends fromtype 1 with detailId and
        // fromwhere, so BuyClothesActivity gets different extras depending on fromtype.
        intent.putExtra("fromtype", 3);
        intent.putExtra("oid", oid);
        activity.startActivity(intent);
    }

    /**
     * 跳转裙子页面
     */
    public static void openGown(Activity activity) {
        activity.startActivity(new Intent(activity, GownActivity.class));
    }

    /**
     * 跳转交易记录
     *
     * @param activity       Activity
     * @param mOrderTypeJump 跳转类型
     */
    public static void openBuyHistory(Activity activity, int mOrderTypeJump) {
        Intent colorjump = new Intent(activity, BuyHistoryActivity.class);
        // The order type is stored under typeJump, the same key name the suitcase screens use.
        colorjump.putExtra("typeJump", mOrderTypeJump);
        activity.startActivity(colorjump);
    }

    /**
     * 搜索商品结果搜索页
     *
     * @param key      搜索关键字
     */
    public static void openSearchProductResult(Activity activity, String key) {
        Intent intent = new Intent(activity, SearchProductResultActivity.class);
        intent.putExtra("SearchKey", key);
        activity.startActivity(intent);
    }

    /**
     * 搜索裙子结果搜索页
     *
     * @param key      搜索关键字
     */
    public static void openSearchGownResult(Activity activity, String key) {
        Intent intent = new Intent(activity, SearchGownResultActivity.class);
        intent.putExtra("SearchKey", key);
        activity.startActivity(intent);
    }

    /**
     * 跳转个人lookShow界面
     *
     * @param activity  Activity
     * @param followUid 用户Id
     */
    public static void openPersonLookById(Activity activity, String followUid) {
        // The head-click event is tracked before navigating, as in openPersonLookFollow.
        // openPersonLookWithDialog opens the same screen without tracking.
        AdhocTracker.track("user_head_click", 1);
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", followUid);
        // showDialogType 0 is the value the non-dialog entries pass; openPersonLookWithDialog lets
        // the caller choose it.
        intent.putExtra("showDialogType", 0);
        activity.startActivity(intent);
    }

    /**
     * 跳转个人lookShow界面，指定弹窗类型
     *
     * @param activity       Activity
     * @param followUid      用户Id
     * @param showDialogType 弹窗类型
     */
    public static void openPersonLookWithDialog(Activity activity, String followUid, int showDialogType) {
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", followUid);
        intent.putExtra("showDialogType", showDialogType);
        activity.startActivity(intent);
    }

    /**
     * 收藏与点赞页面
     *
     * @param activity     Activity
     * @param TypeCategory 列表类型
     * @param currentuid   用户Id
     */
    public static void openLikeAndFans(Activity activity, int TypeCategory, String currentuid) {
        Intent intent = new Intent(activity, LikeAndFansAndFollowActivity.class);
        // The list kind goes under type and the user under currentUid.
        intent.putExtra("type", TypeCategory);
        intent.putExtra("currentUid", currentuid);
        activity.startActivity(intent);
    }

    /**
     * 跳转收藏页面
     *
     * @param activity        Activity
     * @param recommendItemId 推荐项
     */
    public static void openCollectFlip(Activity activity, int recommendItemId) {
        Intent intent = new Intent(activity, CollectFlipActivity.class);
        intent.putExtra("recommendItem", recommendItemId);
        activity.startActivity(intent);
    }

    /**
     * 跳转下单页面
     *
     * @param activity  Activity
     * @param stockInfo 库存信息
     */
    public static void openCreateDressOrder(Activity activity, StockBean stockInfo) {
        Intent createdressorder = new Intent(activity, NewCreateDressOrderActivity.class);
        // The stock bean goes through Intent.putExtra, so its class must be Serializable or
        // Parcelable for this call to compile.
        createdressorder.putExtra("stock", stockInfo);
        activity.startActivity(createdressorder);
    }

    /**
     * 进入愿望标签详情界面
     */
    public static void openWishTagDetail(Activity activity, WishBean wishInfo) {
        Intent intent = new Intent(activity, WishTagDetailActivity.class);
        intent.putExtra("wishInfo", wishInfo);
        activity.startActivity(intent);//跳转
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 订单详情页
     *
     * @param activity     Activity
     * @param recordDetail 订单数据
     */
    public static void openOrderDetail(Activity activity, RecordDetailBean recordDetail) {
        Intent intent = new Intent(activity, OrderDetailAcitivity.class);
        // The record bean is stored under order_detail_bean, so OrderDetailAcitivity must read
        // that exact key.
        intent.putExtra("order_detail_bean", recordDetail);
        activity.startActivity(intent);
    }

    /**
     * 商品归还页
     *
     * @param activity  Activity
     * @param orderinfo 订单的orderinfoid
     */
    public static void openRevert(Activity activity, Long orderinfo) {
        Intent revert = new Intent(activity, RevertActivity.class);
        revert.putExtra("orderinfoid", orderinfo);
        // Request code 100 is shared with openRevertWithPunishment and openGownRevert, so the
        // caller's onActivityResult cannot tell these three screens apart by code alone.
        activity.startActivityForResult(revert, 100);
    }

    /**
     * 商品归还页
     *
     * @param activity              Activity
     * @param orderinfo             订单的orderinfoid
     * @param activityPunishmentUrl 高亮链接字段
     */
    public static void openRevertWithPunishment(Activity activity, Long orderinfo, String activityPunishmentUrl) {
        Intent revert = new Intent(activity, RevertActivity.class);
        revert.putExtra("orderinfoid", orderinfo);
        // Same screen and request code as openRevert, plus the activityPunishment string extra.
        revert.putExtra("activityPunishment", activityPunishmentUrl);
        activity.startActivityForResult(revert, 100);
    }

    /**
     * 新webview
     *
     * @param context Activity
     * @param url     跳转url
     */
    public static void openNewWebView(Activity context, String url) {
        Intent newwebview = new Intent(context, NewWVActivity.class);
        newwebview.putExtra("url", url);
        // The result returns to the caller's onActivityResult with request code 1280.
        context.startActivityForResult(newwebview, 1280);
    }

    /**
     * 裙子归还页
     *
     * @param activity  Activity
     * @param orderinfo 订单的orderinfoid
     */
    public static void openGownRevert(Activity activity, Long orderinfo) {
        Intent gownrevert = new Intent(activity, GownRevertActivity.class);
        gownrevert.putExtra("orderinfoid", orderinfo);
        // GownRevertActivity is also launched with request code 100, the same code as the two
        // revert entries above.
        activity.startActivityForResult(gownrevert, 100);
    }

    /**
     * 打开购物车确认订单页面
     *
     * @param activity        Activity
     * @param orderIds        skuID
     * @param isBuyNowProduct 是否是立即购买
     */
    public static void openShoppingCarOrder(Activity activity, String orderIds, boolean isBuyNowProduct, String path) {
        Intent shoppingcarorder = new Intent(activity, ShoppingCarOrderActivity.class);
        // orderIds is stored under skuID and isBuyNowProduct under buyNewProduct, so readers must
        // use these key names, not the parameter names.
        shoppingcarorder.putExtra("skuID", orderIds);
        shoppingcarorder.putExtra("buyNewProduct", isBuyNowProduct);
        shoppingcarorder.putExtra("path", path);
        activity.startActivity(shoppingcarorder);
    }

    /**
     * 跳转买衣服页面
     *
     * @param activity   Activity
     * @param productId  商品Id
     * @param fromWhere  来源
     */
    public static void openBuyClothes(Activity activity, int productId, int fromWhere) {
        Intent intent = new Intent(activity, BuyClothesActivity.class);
        // fromtype 1 comes with detailId and fromwhere; the oid variant above sends fromtype 3
        // with oid.
        intent.putExtra("fromtype", 1);
        intent.putExtra("detailId", productId);
        intent.putExtra("fromwhere", fromWhere);
        activity.startActivity(intent);
    }

    /**
     * 打开图片查看页面
     *
     * @param activity Activity
     * @param picUrls  图片地址列表
     */
    public static void openImageView(Activity activity, List<String> picUrls) {
        Intent imageview = new Intent(activity, ImageViewActivity.class);
        // The list is cast to Serializable. This works for serializable implementations such as
        // ArrayList, but any other List type throws ClassCastException here before anything opens.
        imageview.putExtra("picture", (Serializable) picUrls);
        activity.startActivity(imageview);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 打开尺码信息页面
     *
     * @param activity        Activity
     * @param isFromJumpNativ 是否来自原生跳转
     */
    public static void openSizeInfo(Activity activity, boolean isFromJumpNativ) {
        Intent intent = new Intent(activity, SizeInfoActivity.class);
        // The flag goes under fromJumpNative, the same key openBodyInfo uses.
        intent.putExtra("fromJumpNative", isFromJumpNativ);
        activity.startActivity(intent);
    }

    /**
     * 拨打客服电话
     *
     * @param context Context
     */
    public static void dialService(Context context) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. The catch covers a device with no app able to handle it.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
            context.startActivity(intent);
        } catch (Exception ex) {
            // Any failure to start the dialer shows a toast instead of propagating.
            ToastUtil.showToastCompat(context, context.getString(R.string.call_phone_error_tips));
        }
    }

    /**
     * 打开商品详情页
     *
     * @param context   Context
     * @param productId 商品ID
     * @param reason    进入商品详情原因
     * @param path      来源路径
     */
    public static void openProductDetail(Context context, int productId, String reason, String path) {
        // When CommonUtils.canNavigate returns false, the call returns without opening any screen.
        if (CommonUtils.canNavigate(context)) {
            // The refund flag picks the screen: true gives ProductDetailActivity and false gives
            // NewProductDetailActivity. Both receive the same productid, reason and path extras.
            Intent intent = new Intent(context, AppConfig.getInstance().getRefundFlag() ? ProductDetailActivity.class : NewProductDetailActivity.class);
            intent.putExtra("productid", productId);
            intent.putExtra("reason", reason);
            intent.putExtra("path", path);
            context.startActivity(intent);
        }
    }

    /**
     * 打开归还完成页
     *
     * @param context     Context
     * @param orderinfoid 归还的orderinfoid
     * @param isDress     是否是裙子
     */
    public static void openRevertDone(Context context, Long orderinfoid, boolean isDress) {
        Intent revertdone = new Intent(context, RevertDoneActivity.class);
        revertdone.putExtra("orderinfoid", orderinfoid);
        // Unlike the revert entries above, this uses plain startActivity, so no result returns to
        // the caller.
        revertdone.putExtra("isDress", isDress);
        context.startActivity(revertdone);
    }

    /**
     * 打开webview页
     *
     * @param context Context
     * @param url     跳转的url
     */
    public static void openWebView(Context context, String url) {
        // Forwards with a null title, so the empty-url check and the screen choice in
        // openWebViewWithTitle apply here too.
        openWebViewWithTitle(context, null, url);
    }

    /**
     * 打开webview页，url为空时不跳转
     *
     * @param context Context
     * @param title   标题
     * @param url     跳转的url
     */
    public static void openWebViewWithTitle(Context context, String title, String url) {
        // A null or empty url returns without opening anything.
        if (!TextUtils.isEmpty(url)) {
            Intent intent;
            // A url containing backOldWebView=1 anywhere, for example in its query string, opens
            // CommonWVActivity; every other url opens WebViewActivity.
            if (url.contains("backOldWebView=1")) {
                intent = new Intent(context, CommonWVActivity.class);
            } else {
                intent = new Intent(context, WebViewActivity.class);
            }
            // Both screens get the same title and url keys; the title may be null and is passed as
            // is.
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * 打开身材信息页
     *
     * @param activity        Activity
     * @param isFromJumpNativ 是否来自原生跳转
     */
    public static void openBodyInfo(Activity activity, boolean isFromJumpNativ) {
        Intent bodyinfo = new Intent(activity, BodyInfoActivity.class);
        bodyinfo.putExtra("fromJumpNative", isFromJumpNativ);
        activity.startActivity(bodyinfo);
    }

    /**
     * 跳转暂停日历
     *
     * @param activity Activity
     */
    public static void openDatePauseCalendar(Activity activity) {
        Intent intent = new Intent(activity, DatePauseCalendarActivity.class);
        activity.startActivity(intent);
        // DatePauseCalendarActivity opens with no extras and a fade in both directions.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 话题聚合页
     *
     * @param activity   Activity
     * @param PostingId  主题id
     * @param path       来源
     * @param PostingUrl 话题path
     */
    public static void openTopic(Activity activity, String PostingId, String path, String PostingUrl) {
        Intent topic = new Intent(activity, TopicActivity.class);
        // These keys differ from openDressTopic: here they are postingId, reason and topicPath;
        // there they are PostingId, PostingReason, PostingIndex and PostingPath.
        topic.putExtra("postingId", PostingId);
        topic.putExtra("reason", path);
        topic.putExtra("topicPath", PostingUrl);
        activity.startActivity(topic);
    }

    /**
     * 话题详情页
     *
     * @param activity Activity
     * @param topicId  话题id
     */
    public static void openTopicDetail(Activity activity, String topicId) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        activity.startActivity(intent);
    }

    /**
     * 裙子话题聚合页
     *
     * @param activity    Activity
     * @param PostingId   主题id
     * @param PostingName 主题索引
     * @param path        来源
     * @param PostingUrl  主题path
     */
    public static void openDressTopic(Activity activity, String PostingId,
                                      String PostingName, String path, String PostingUrl) {
        Intent topic = new Intent(activity, DressTopicActivity.class);
        // path is stored as PostingReason and PostingName as PostingIndex, so the extra names do
        // not match the parameter names.
        topic.putExtra("PostingId", PostingId);
        topic.putExtra("PostingReason", path);
        topic.putExtra("PostingIndex", PostingName);
        topic.putExtra("PostingPath", PostingUrl);
        activity.startActivity(topic);
    }

    /**
     * 裙子详情页
     *
     * @param activity  Activity
     * @param productId 裙子id
     * @param path      来源
     */
    public static void openGownDetail(Activity activity, String productId, String path) {
        // Delegates to GownDetailActivity's own start helper, so the extras are set there.
        GownDetailActivity.start(activity, productId, path);
    }

    /**
     * 品牌页
     *
     * @param activity  Activity
     * @param brandId   品牌id
     * @param brandName 品牌名
     */
    public static void openBrandDefault(Activity activity, String brandId, String brandName) {
        // This variant passes null as brandCanBuy.
        openBrand(activity, brandId, brandName, null);
    }

    /**
     * 品牌页
     *
     * @param activity    Activity
     * @param brandId     品牌id
     * @param brandName   品牌名
     * @param brandCanBuy 是否可购买
     */
    public static void openBrand(Activity activity, String brandId, String brandName, String brandCanBuy) {
        Intent intent = new Intent(activity, BrandActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("brandName", brandName);
        // brandCanBuy is a String extra, not a boolean, and it may be null when it comes from
        // openBrandDefault.
        intent.putExtra("brandCanBuy", brandCanBuy);
        activity.startActivity(intent);
    }

    /**
     * 登陆页面
     *
     * @param activity Activity
     * @param jumpUrl  登陆成功后需要跳转的url
     */
    public static void openLogin(Activity activity, String jumpUrl, NewWelcomeLogin newWelcomeLogin) {
        Intent login = new Intent(activity, NewLoginActivity.class);
        login.putExtra("jumpUrl", jumpUrl);
        // newWelcomeLogin goes through putExtra, so its class must be Serializable or Parcelable.
        login.putExtra("newWelcomeLogin", newWelcomeLogin);
        activity.startActivity(login);
        // The login screen slides in from the bottom. openLoginWithUrl does the same without the
        // welcome-login extra.
        activity.overridePendingTransition(R.anim.glide_slide_bottom_in, android.R.anim.fade_out);
    }

    /**
     * 登陆页面
     *
     * @param activity Activity
     * @param jumpUrl  登陆成功后需要跳转的url
     */
    public static void openLoginWithUrl(Activity activity, String jumpUrl) {
        Intent login = new Intent(activity, NewLoginActivity.class);
        login.putExtra("jumpUrl", jumpUrl);
        activity.startActivity(login);
        activity.overridePendingTransition(R.anim.glide_slide_bottom_in, android.R.anim.fade_out);
    }

    /**
     * 拨打电话
     *
     * @param activity Activity
     * @param telPhone 电话号码
     */
    public static void dialPhone(Activity activity, String telPhone) {
        try {
            // Unlike dialService, the number comes from the caller and is appended after tel:. A
            // null number becomes the text null through string concatenation.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telPhone));
            activity.startActivity(intent);
        } catch (Exception ex) {
            ToastUtil.showToastCompat(activity, activity.getString(R.string.call_phone_error_tips));
        }
    }

    /**
     * 进入个人lookshow界面
     *
     * @param activity   Activity
     * @param userId     用户Id
     * @param followPath 关注的path
     */
    public static void openPersonLookFollow(Activity activity, String userId, String followPath) {
        // Same as openPersonLookById, tracking included, plus the followPath extra.
        AdhocTracker.track("user_head_click", 1);
        Intent intent = new Intent(activity, NewPersonLookActivity.class);
        intent.putExtra("followUid", userId);
        intent.putExtra("showDialogType", 0);
        intent.putExtra("followPath", followPath);
        activity.startActivity(intent);
    }

    /**
     * 打开促销商品页
     *
     * @param activity      Activity
     * @param promState     促销活动Id
     * @param followPath    促销活动的path
     */
    public static void openSellProduct(Activity activity, String promState, String followPath, String generalizePro) {
        Intent intent = new Intent(activity, SellProductActivity.class);
        // promState is stored under promotionId, followPath under promotionPath and generalizePro
        // under pushId.
        intent.putExtra("promotionId", promState);
        intent.putExtra("promotionPath", followPath);
        intent.putExtra("pushId", generalizePro);
        activity.startActivity(intent);
    }

    /**
     * 打开物流详情页
     *
     * @param activity Activity
     * @param mail_No   物流单号
     */
    public static void openLogisticsDetail(Activity activity, String mail_No) {
        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
        intent.putExtra("mail_no", mail_No);
        activity.startActivity(intent);
    }

    /**
     * 点赞用户列表页
     *
     * @param activity Activity
     * @param fid      投稿的id
     */
    public static void openUserLikeList(Activity activity, String fid) {
        Intent userlike = new Intent(activity, UserLikeListActivity.class);
        userlike.putExtra("feedback_id", fid);
        activity.startActivity(userlike);
    }

    /**
     * 物流信息
     *
     * @param context Context
     * @param orderid 订单id
     */
    public static void openLogisticsInfo(Context context, String orderid) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        // LogisticsInfoActivity gets orderId here and oid in openLogisticsInfoByOid; neither
        // method sets both keys.
        intent.putExtra("orderId", orderid);
        context.startActivity(intent);
    }

    /**
     * 物流信息
     *
     * @param context Context
     * @param oid     订单oid
     */
    public static void openLogisticsInfoByOid(Context context, String oid) {
        Intent intent = new Intent(context, LogisticsInfoActivity.class);
        intent.putExtra("oid", oid);
        context.startActivity(intent);
    }

    /**
     * 物流反馈
     *
     * @param context Context
     * @param orderId 订单id
     */
    public static void openLogisticFeedback(Context context, String orderId) {
        Intent intent = new Intent(context, LogisticFeedbackActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 晒单详情页
     *
     * @param activity     Activity
     * @param feedbackId   晒单id
     * @param share_uid    分享用户id
     * @param sharepath    来源路径
     */
    public static void openPersonalLookShow(Activity activity, String feedbackId, String share_uid, String sharepath) {
        Intent intent = new Intent(activity, NewPersonalLookShowActivity.class);
        // The feedback id, sharer and path go under feedback_id, share_uid and shareDetailPath.
        // feedback_id is also the key openUserLikeList uses.
        intent.putExtra("feedback_id", feedbackId);
        intent.putExtra("share_uid", share_uid);
        intent.putExtra("shareDetailPath", sharepath);
        activity.startActivity(intent);
    }

    /**
     * 跳转支付页面：满足条件时打开配置的weex页面，否则打开原生支付页
     *
     * @param activity      Activity
     * @param jumpIndex     跳转索引
     * @param sourceOfEntry 为1时不跳转weex支付页
     */
    private static void openPayPageInternal(Activity activity, int jumpIndex, int sourceOfEntry) {
        Intent intent;
        // The member type is read from user prefs as text and parsed. A value of 2 rules out both
        // the configured URL and NewPayActivity2, so such users always reach NewPayActivity.
        int windowCount = NumberParser.parseInt(UserPrefs.getInstance().getValue("member_type"));
        // Looks up the configured pay-page URL in the app config list held by AppConfig.
        String payNonDue = AppConfigListBean.getAppConfigValue(AppConfig.appConfigBeans, "K_WEEX_MEMPURCHASE_POSTING");
        // The configured URL is used only when all four conditions hold: the entry source is not
        // 1, the pay flag is on, the member type is not 2, and a URL is configured. For example,
        // source 0 with the flag on, member type 1 and a URL set opens that URL, while source 1 in
        // the same state falls through to a native page.
        if (sourceOfEntry != 1 && AppConfig.getInstance().getPayFlag() && windowCount != 2 && !TextUtils.isEmpty(payNonDue)) {
            NoticeHelper.openUrl(activity, payNonDue);
        } else {
            // On the native path, the isNewPayPage flag equal to 1 with a member type other than 2
            // gives NewPayActivity2. Anything else, including a failed flag read that yields 0,
            // gives NewPayActivity.
            if (1 == getFlagValue("isNewPayPage") && windowCount != 2) {
                intent = new Intent(activity, NewPayActivity2.class);
            } else {
                intent = new Intent(activity, NewPayActivity.class);
            }
            // Only the native pages receive jumpIndex; the configured URL is opened without it.
            intent.putExtra("jumpIndex", jumpIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转支付页面
     *
     * @param activity  Activity
     * @param jumpIndex 跳转索引
     */
    public static void openPayPageByIndex(Activity activity, int jumpIndex) {
        // Same gate as openPayOrService, but with source fixed at 0, so the entry source never
        // rules out the configured URL.
        if (CommonUtils.isQiyuReady(YiApplication.getInstance())) {
            openPayPageInternal(activity, jumpIndex, 0);
        } else {
            QIYUEntryBean QIYUEntryBean = new QIYUEntryBean();
            QIYUEntryBean.jumpIndex = jumpIndex;
            QIYUEntryBean.jumpType = 2;
            QYEntryActivity.start(activity, QIYUEntryBean);
        }
    }

    /**
     * 跳转支付页面
     *
     * @param activity Activity
     */
    public static void openPayPageDefault(Activity activity, String title) {
        // Always uses jumpIndex 0 and leaves title out of the route.
        openPayPageByIndex(activity, 0);
    }

    /**
     * 跳转退款详情页面
     */
    public static void openRefundDetail(Activity activity, String orderId, boolean isFinishAllWd) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("order_id", orderId);
        // isFinishAllWd travels as broadcast_finish_event; openRefundDetailDefault passes false.
        intent.putExtra("broadcast_finish_event", isFinishAllWd);
        activity.startActivity(intent);

    }

    /**
     * 跳转退款详情页面
     *
     * @param orderId  订单id
     */
    public static void openRefundDetailDefault(Activity activity, String orderId) {
        openRefundDetail(activity, orderId, false);
    }

    /**
     * 跳转通知详情页
     *
     * @param type     通知类型
     */
    public static void openNotificationDetail(Activity activity, String type) {
        Intent intent = new Intent(activity, NotificationDetailActivity.class);
        intent.putExtra("typeNotification", type);
        activity.startActivity(intent);
    }

    /**
     * 跳转衣箱页面
     *
     * @param activity Activity
     * @param typeJump 跳转类型
     */
    public static void openNewSuitcase(Activity activity, int typeJump) {
        Intent intent = new Intent(activity, NewSuitcaseActivity.class);
        // typeJump is the caller's value here; openNewSuitcaseDefault passes 22.
        intent.putExtra("typeJump", typeJump);
        activity.startActivity(intent);
    }

    /**
     * 跳转衣箱页面
     *
     * @param activity Activity
     */
    public static void openNewSuitcaseDefault(Activity activity) {
        openNewSuitcase(activity, 22);
    }

    /**
     * 自动下单
     */
    public static void openNewSuitcaseAutoOrder(Activity activity) {
        Intent intent = new Intent(activity, NewSuitcaseActivity.class);
        // Sets typeAutoCreateOrder to true and sets no typeJump, unlike openNewSuitcase.
        intent.putExtra("typeAutoCreateOrder", true);
        activity.startActivity(intent);
    }

    /**
     * 搜索框搜索商品
     *
     * @param activity   Activity
     * @param searchType 搜索类型
     */
    public static void openSearchProductByType(Activity activity, int searchType) {
        // Same screen and animation as openSearchProduct, but with no SearchKey extra.
        Intent intent = new Intent(activity, SearchProductActivity.class);
        intent.putExtra("SearchType", searchType);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // ---------- 调用方使用的其他名字：同一路由，交给 ActivityNavigator（按 NoticeJumpHelper 同一 jumpNativeType 分支对照） ----------

    public static void toLogin(Activity activity, String jumpUrl) {
        // From here most methods are alternate names that forward to ActivityNavigator, so their
        // behavior is whatever that class does with the same arguments.
        ActivityNavigator.openLoginWithUrl(activity, jumpUrl);
    }

    public static void startLogin(Activity activity, String jumpUrl) {
        // Makes the same call as toLogin.
        ActivityNavigator.openLoginWithUrl(activity, jumpUrl);
    }

    public static void toMainTab(Activity activity, int target) {
        // target is passed on unchanged as the tab to open.
        ActivityNavigator.openMainTab(activity, target);
    }

    /** jumpNativeType 4：会员购买页，jumpIndex 为会员卡，第二个参数为错误弹窗类型 */
    public static void toMainTabWithExtend(Activity activity, int jumpIndex, int errType) {
        // jumpIndex and errType are passed on in the same order.
        ActivityNavigator.openPayOrConsult(activity, jumpIndex, errType);
    }

    /** jumpNativeType 6 */
    public static void toTopic(Activity activity, int jumpIndex, String orderId, String path) {
        // orderId and path are passed on unchanged after jumpIndex.
        ActivityNavigator.openPayOrConsultWithPath(activity, jumpIndex, orderId, path);
    }

    public static void toMemberPurchase(Activity activity, int jumpIndex) {
        // Forwards only jumpIndex, with no error type or path.
        ActivityNavigator.openPayOrConsultByIndex(activity, jumpIndex);
    }

    public static void toOrderList(Activity activity, int type) {
        // type is passed on as the suitcase-history type.
        ActivityNavigator.openSuitcaseHistory(activity, type);
    }

    public static void toRecordList(Activity activity, int type) {
        // type is passed on as the record type.
        ActivityNavigator.openBuyHistory(activity, type);
    }

    public static void toSuitcase(Activity activity, int type) {
        // The one-argument overload below takes the default route instead of a caller-given type.
        ActivityNavigator.openSuitcaseByType(activity, type);
    }

    public static void toSuitcase(Activity activity) {
        // toSuitcase with one argument and openSuitcase reach the same ActivityNavigator call.
        ActivityNavigator.openDefaultSuitcase(activity);
    }

    public static void openSuitcase(Activity activity) {
        ActivityNavigator.openDefaultSuitcase(activity);
    }

    public static void toUserCenter(Activity activity) {
        ActivityNavigator.openCoupon(activity);
    }

    public static void toProductDetail(Activity activity, int productId) {
        // Only the product id is forwarded; no reason or path goes with it.
        ActivityNavigator.openById(activity, productId);
    }

    public static void openSearchProductWithReason(Activity activity, int productId, String reason, String path) {
        // The product id, reason and path are forwarded unchanged to
        // ActivityNavigator.openProductDetail.
        ActivityNavigator.openProductDetail(activity, productId, reason, path);
    }

    public static void toUserDetail(Activity activity, String uid, int showDialogType) {
        // uid and showDialogType are passed on in the same order.
        ActivityNavigator.openForUser(activity, uid, showDialogType);
    }

    public static void toItemDetail(Activity activity, int detailId, int fromTag) {
        // detailId and fromTag are passed on in the same order.
        ActivityNavigator.openByIdWithType(activity, detailId, fromTag);
    }

    public static void toWebView(Context context, String url) {
        // Takes a Context rather than an Activity, so callers without an Activity can use it.
        ActivityNavigator.openWebPage(context, url);
    }

    public static void toBrandDetail(Activity activity, String brandId, String brandName, String brandCanBuy) {
        // All three brand arguments are forwarded, brandCanBuy included.
        ActivityNavigator.openByIdWithExtend(activity, brandId, brandName, brandCanBuy);
    }

    public static void openBrandById(Activity activity, String brandId, String brandName) {
        // Unlike toBrandDetail, this forwards no brandCanBuy argument.
        ActivityNavigator.openBrand(activity, brandId, brandName);
    }

    public static void toLookBook(Activity activity, String feedbackId, String shareUid, String path) {
        // feedbackId, shareUid and path keep their order in the forwarded call.
        ActivityNavigator.openByIdWithPath(activity, feedbackId, shareUid, path);
    }

    public static void toCategory(Activity activity, String key) {
        // The key string is forwarded as the only argument.
        ActivityNavigator.openByStringId(activity, key);
    }

    public static void toCollection(Activity activity, String topicId) {
        // topicId is forwarded as the only argument.
        ActivityNavigator.openDetailById(activity, topicId);
    }

    public static void toActivityPage(Activity activity, String topicId, String path) {
        // topicId and path are forwarded in the same order.
        ActivityNavigator.openPathPage(activity, topicId, path);
    }

    public static void toCouponList(Activity activity) {
        // Takes no arguments besides the Activity and forwards to the default suitcase-history
        // route.
        ActivityNavigator.openDefaultSuitcaseHistory(activity);
    }

    public static void toProduct(Activity activity, String postingId, String postingIndex, String postingReason, String postingPath) {
        // The four posting arguments keep their order: id, index, reason, path.
        ActivityNavigator.openByIdExtendPath(activity, postingId, postingIndex, postingReason, postingPath);
    }

    public static void toStyleProduct(Activity activity, String code, String path, String title) {
        // code, path and title become ActivityNavigator.openSellProduct's three string arguments,
        // in that order.
        ActivityNavigator.openSellProduct(activity, code, path, title);
    }

    public static void toVoucher(Activity activity, String uid) {
        // toVoucher and startUserPage make the same call with the same uid.
        ActivityNavigator.openPersonLookDefault(activity, uid);
    }

    public static void startUserPage(Activity activity, String uid) {
        ActivityNavigator.openPersonLookDefault(activity, uid);
    }

    public static void openUserPage(Activity activity, String uid, String path) {
        // Passes the path as the follow path, unlike startUserPage.
        ActivityNavigator.openPersonLookFollow(activity, uid, path);
    }

    public static void toShopPage(Activity activity, String topicId) {
        // topicId is forwarded as the only argument.
        ActivityNavigator.openTopicDetail(activity, topicId);
    }

    public static void toOrderDetail(Activity activity, String type) {
        // The type string is forwarded as the only argument.
        ActivityNavigator.openNotificationDetail(activity, type);
    }

    public static void toStyleTest(Activity activity, boolean isPerson) {
        // isPerson is forwarded as the only flag.
        ActivityNavigator.openSizeInfo(activity, isPerson);
    }

    public static void toStyleResult(Activity activity, boolean isPerson) {
        // isPerson is forwarded as the only flag.
        ActivityNavigator.openBodyInfo(activity, isPerson);
    }

    public static void toH5App(Activity activity, String title, String source, String settingId, String questionId) {
        // All five strings are forwarded in the same order as openQiyuFaq's parameters.
        ActivityNavigator.openServiceChatWithSource(activity, title, source, settingId, questionId);
    }

    public static void openNativeUrl(Activity activity, String url) {
        // The url is forwarded unchanged to the new web view route.
        ActivityNavigator.openNewWebView(activity, url);
    }

    public static void toSuitcaseStatus(Activity activity) {
        // Takes no arguments besides the Activity.
        ActivityNavigator.openSuitcaseAutoOrder(activity);
    }

    public static void toShare(Activity activity, String shareRecord, String extend, String path) {
        // The three string arguments keep their order in the forwarded call.
        ActivityNavigator.openWithExtendAndPath(activity, shareRecord, extend, path);
    }

    public static void toSizePage(Activity activity, String skuId, boolean isNewStock, String path) {
        // skuId, the stock flag and path keep their order in the forwarded call.
        ActivityNavigator.openShoppingCarOrder(activity, skuId, isNewStock, path);
    }

    public static void startImagePreview(Activity activity, List<String> pictures) {
        // The pictures list is forwarded unchanged to ActivityNavigator's image viewer route.
        ActivityNavigator.openImageView(activity, pictures);
    }

    /** 实名认证页 */
    public static void openAuthPage(Activity activity) {
        // Opens the identity screen with no extras and no custom transition.
        activity.startActivity(new Intent(activity, SudiyiIdentityActivity.class));
    }

    public static void startRealNameAuth(Activity activity, String title) {
        // Opens the identity screen the same way for any title.
        openAuthPage(activity);
    }

    public static void openShareUrl(Activity activity, String title, String url, String image, String message, String path) {
        // The route depends on url alone, which is handed to NoticeJumpHelper.openUrl.
        NoticeJumpHelper.openUrl(activity, url);
    }
    public static void startProductDetail(Context context, int productId, String reason, String path) {
        // Behaves exactly like openProductDetail, including the canNavigate check and the
        // refund-flag choice of screen.
        openProductDetail(context, productId, reason, path);
    }

    /** customer service from a page, with FAQ setting/question ids (openQiyuFaq) */
    public static void openQiyuService(Activity activity, String title, String source, String settingId, String questionId) {
        // This overload takes five arguments and resolves to openQiyuFaq; the nine-argument
        // openQiyuService carries product data instead.
        openQiyuFaq(activity, title, source, settingId, questionId);
    }

    public static void openLogin(Activity activity, String jumpUrl) {
        // This two-argument overload goes through openLoginWithUrl, so no newWelcomeLogin extra is
        // set.
        openLoginWithUrl(activity, jumpUrl);
    }


    /**
     * The return notice (the "notice" button of the return screen): an H5 page at the given address.
     */
    public static void openRevertNotice(Activity activity, String url) {
        // Goes through ActivityNavigator.openWebPage, the same call toWebView makes.
        ActivityNavigator.openWebPage(activity, url);
    }
}
