/*
 * Turns server-sent notices and jump URLs into screens, dialogs and snackbars. showNotice picks a
 * presentation from a notice's showType. A dialog or background image is loaded through an RxJava
 * chain whose mapping step runs on the IO scheduler and whose subscriber runs on the main thread.
 * A snackbar's tap marks the notice read and opens its url. Every url entry point (openNotice,
 * openUrl, openUrlWithPath, handleUrl) ends in handleJumpUrl, which reads the jumpNativeType query
 * parameter and routes to a screen, sending guests to login for guarded targets. Separate builders
 * inflate the protocol view, the member contract dialog and the image popup.
 */
package com.valnoza.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.network.api.ProductApi;
import com.valnoza.ui.activity.AccountActivity;
import com.valnoza.ui.activity.AccountBindActivity;
import com.valnoza.ui.activity.AddressActivity;
import com.valnoza.ui.activity.BrandHallActivity;
import com.valnoza.ui.activity.CiZuOrderSuccessActivity;
import com.valnoza.ui.activity.ClothesChangeRecordActivity;
import com.valnoza.ui.activity.CommentActivity;
import com.valnoza.ui.activity.ConsignActivity;
import com.valnoza.ui.activity.ConsignDetailActivity;
import com.valnoza.ui.activity.ConsignSellerActivity;
import com.valnoza.ui.activity.FollowBrandActivity;
import com.valnoza.ui.activity.HomeTopicActivity;
import com.valnoza.ui.activity.InviteFriendActivity;
import com.valnoza.ui.activity.LikeStyleActivity;
import com.valnoza.ui.activity.LookBookActivity;
import com.valnoza.ui.activity.MemberCenterActivity;
import com.valnoza.ui.activity.MonthlyGroupActivity;
import com.valnoza.ui.activity.NotificationCenterActivity;
import com.valnoza.ui.activity.OnBoardingActivity;
import com.valnoza.ui.activity.PayRecordActivity;
import com.valnoza.ui.activity.PersonSizeInfoActivity;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.activity.RentClothesActivity;
import com.valnoza.ui.activity.SearchPictureCameraActivity;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.activity.SelectShareProductActivity;
import com.valnoza.ui.activity.ShortListActivity;
import com.valnoza.ui.activity.StyleCollectionActivity;
import com.valnoza.ui.activity.SuitProductListActivity;
import com.valnoza.ui.activity.SuitcaseingActivity;
import com.valnoza.ui.activity.WeexActivity;
import com.valnoza.ui.activity.WishArriverActivity;
import com.valnoza.ui.bean.MemberContractBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.ProtocalInfoBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.widget.AppDialog;
import com.valnoza.widget.QMUIRadiusImageView;

/**
 * Holds no fields and every method is static.
 */
public class NoticeHelper {

    /** 拼接协议内容 **/
    public static View createProtocolView(Activity activity, ProtocalInfoBean protocalInfoBean) {
        // Builds the protocol consent view from the bean: title, button label and body text are
        // filled in, and when protocals is set the body is split around the first one or two keys
        // so each key can carry its own clickable span. Any "<BR>" marker in content is replaced
        // by a newline first, and this overwrites the bean's own content field, so later readers
        // of the same bean see the converted text.
        if (protocalInfoBean.content.contains("<BR>")) protocalInfoBean.content = protocalInfoBean.content.replaceAll("<BR>", "\n");
        View view = LayoutInflater.from(activity).inflate(R.layout.yies_layout_addshow, null);
        TextView textTitle = view.findViewById(R.id.textTips);
        TextView textcContent = view.findViewById(R.id.textContent);
        LinearLayout layoutCheckProtocol = view.findViewById(R.id.layoutCheckProtocol);
        Button btnAgree = view.findViewById(R.id.btnAgreeProtocol);
        // Tapping the whole check row toggles the agree button's selected state; that selected
        // state is the only record of the user's choice inside this view.
        layoutCheckProtocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnAgree.setSelected(!btnAgree.isSelected());
            }
        });

        textTitle.setText(protocalInfoBean.title);
        btnAgree.setText(protocalInfoBean.popviewBtn);
        // LinkMovementMethod is what lets the clickable spans added below receive taps; without it
        // the protocol keys would render but not respond.
        textcContent.setMovementMethod(LinkMovementMethod.getInstance());

        if (protocalInfoBean.protocals != null) {
            // The text before the first key becomes startText, and the text between the end of the
            // first key and the start of the second key (or the content end) becomes middleText.
            // Example: content "Read A and B" with keys "A" and "B" gives start 5, end 11,
            // startText "Read " and middleText " and ".
            int start = protocalInfoBean.content.indexOf(protocalInfoBean.protocals.get(0).key);
            // 只有一个协议时，中间文字取到内容末尾
            int end = protocalInfoBean.protocals.size() > 1
                    ? protocalInfoBean.content.indexOf(protocalInfoBean.protocals.get(1).key)
                    : protocalInfoBean.content.length();
            String middleText = protocalInfoBean.content.substring(start + protocalInfoBean.protocals.get(0).key.length(), end);
            String startText = protocalInfoBean.content.substring(0, start);
            // Pieces are appended in reading order, and each span call comes right after the key
            // text it belongs to; startText gets six leading spaces as an indent. With a single
            // protocol the second key text is empty, yet a SecondProtocolSpan is still passed in.
            textcContent.setText(
                    SpanTextBuilder.of("")
                            .text("      "+startText)
                            .text(protocalInfoBean.protocals.get(0).key)
                            .span(new FirstProtocolSpan(activity, protocalInfoBean))
                            .text(middleText)
                            .text(protocalInfoBean.protocals.size() > 1 ? protocalInfoBean.protocals.get(1).key : "")
                            .span(new SecondProtocolSpan(protocalInfoBean, activity))
                            .build());


        } else {
            // Without protocals the content is shown as plain text with no spans.
            textcContent.setText(protocalInfoBean.content);
        }

        return view;
    }

    /** 请求通知 **/
    public static void requestNotices() {
        // Starts the default load; its outcome is handled entirely in MemberContractSubscriber and
        // nothing is returned to the caller.
        ProductApi.getInstance().loadDefault(new MemberContractSubscriber());
    }

    /** 通知标记已读 */
    public static void markNoticeRead(Activity activity, int noticeId) {
        // Only a BaseActivity can supply the lifecycleDestroy() value the request needs, so for
        // any other activity, or null, no request is sent.
        if (activity != null && activity instanceof BaseActivity) {
            ProductApi.getInstance().getPopupView(noticeId, ((BaseActivity) activity).lifecycleDestroy(),
                    new NoticeSubscriber(activity, noticeId));
        }
    }

    /** 点击通知处理 **/
    public static void openNotice(Activity activity, NoticeBean noticeBean) {
        // A notice without a url does nothing when opened; otherwise the url goes through the same
        // routing as openUrl.
        if(!TextUtils.isEmpty(noticeBean.url)){
            openUrl(activity, noticeBean.url);
        }

    }

    /**
     * Empty or null urls are dropped here, so handleJumpUrl never receives them; its boolean
     * result is discarded.
     */
    public static void openUrl(Activity activity, String url) {
        if(!TextUtils.isEmpty(url)){
            handleJumpUrl(activity, url);
        }
    }

    public static void openUrlWithPath(Activity activity, String url, String path) {
        if(!TextUtils.isEmpty(url)){
            // The path is appended only when url mentions jumpNativeType and path is non-empty,
            // and it is joined with "&", so url is expected to already carry a query. Uri.encode
            // escapes the path so it stays one parameter value: "a?jumpNativeType=6" with path
            // "p/q" becomes "a?jumpNativeType=6&jumpNativePath=p%2Fq", which case 6 reads back
            // decoded through getQueryParameter.
            if(url.contains("jumpNativeType") && !TextUtils.isEmpty(path)){
                StringBuffer sb = new StringBuffer();
                sb.append(url).append("&jumpNativePath=").append(Uri.encode(path));
                handleJumpUrl(activity, sb.toString());
            }else{
                handleJumpUrl(activity, url);
            }

        }
    }
    /** 后台请求通知图片 **/
    static void showNoticeInBackground(final BaseActivity activity, final NoticeBean notice) {
        // The empty string is only a seed item to start the chain. ImageLoader's mapping runs on
        // the IO scheduler, and its String result is delivered to NoticeImageSubscriber on the
        // main thread. The stream passes through the activity's lifecycleDestroy transformer
        // before subscription.
        rx.Observable.just("")
                .map(new ImageLoader(activity, notice))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.<String>lifecycleDestroy())
                .subscribe(new NoticeImageSubscriber(activity, notice));
    }

    /** 弹窗通知 **/
    public static void showNoticeDialog(final BaseActivity activity, NoticeBean noticeBean, int noticeAction) {

        // Screen size is read on the calling thread before the chain starts and handed to
        // ResizedImageLoader, so the IO-thread mapping works from fixed numbers. Threading matches
        // showNoticeInBackground, and noticeAction is forwarded to NoticeCompletionSubscriber.
        int screenWidth = ResourceUtils.getScreenWidth();
        int screenHeight = ResourceUtils.getScreenHeight();

        rx.Observable.just("")
                .map(new ResizedImageLoader(activity, noticeBean, screenWidth, screenHeight))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.<String>lifecycleDestroy())
                .subscribe(new NoticeCompletionSubscriber(activity, noticeBean, noticeAction));
    }

    /** 显示通知 **/
    public static void showNotice(BaseActivity activity, NoticeBean notice, String moveKey) {
        // The trackNotice call and the locationVid assignment happen before the type check, so
        // they run for every notice, including showType values that display nothing. Only 2
        // (dialog with action 1), 4 (background image) and 1 (snackbar) display anything. Any
        // exception along the way is swallowed and the notice is simply not shown.
        try {
            ActionTracker.trackNotice(notice.id, moveKey);
            notice.locationVid = moveKey;
            int showType = NumberParser.parseInt(notice.showType);
            if (showType == 2) {
                showNoticeDialog(activity, notice, 1);
            } else if (showType == 4) {
                showNoticeInBackground(activity, notice);
            } else if (showType == 1) {
                // The styling span starts one past primaryText, skipping the joining space, and
                // runs to the end. Example: primaryText "New" and highlightText "Sale" give "New
                // Sale", with the span over indexes 4 to 8.
                String message = notice.primaryText + " " + notice.highlightText;
                SpannableString spannableString = new SpannableString(message);
                spannableString.setSpan(new TextAppearanceSpan(YiApplication.getInstance(), R.style.FF453A13sp),
                        notice.primaryText.length() + 1, message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // An isClose of 1 passes true as the snackbar's boolean flag. showPeriod is in
                // seconds and is converted to milliseconds here, so "5" becomes 5000.
                ToastUtil.showSnackbar(activity, spannableString, NumberParser.parseInt(notice.isClose) == 1 ? true : false, NumberParser.parseInt(notice.showPeriod) * 1000, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 消除通知 和 传响应事件
                        markNoticeRead(activity, NumberParser.parseInt(notice.id));
                        openNotice(activity, notice);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 解析通知跳转URL
     */
    public static boolean handleJumpUrl(final Activity activity, final String jumpUrl) {
        // Returns true when jumpNativeType matched a listed case, including the cases that take no
        // action. It returns false when the activity is not alive, the URL cannot be queried, or
        // the type is unknown, even though the unknown case still opens a web view.
        boolean ret = false;
        if (!CommonUtils.isActivityAlive(activity)) {
            return ret;
        }
        String typeStr;

        try {
            // Uri.parse throws on a null string, and getQueryParameter throws
            // UnsupportedOperationException for an opaque URI such as "mailto:a". Both cases end
            // here with false before any navigation.
            typeStr = Uri.parse(jumpUrl).getQueryParameter("jumpNativeType");
        } catch (Exception e) {
            return ret;
        }
        // A missing or empty jumpNativeType becomes -1. No case matches -1, so it falls to
        // default: the URL opens in a web view and false is returned. A plain page URL with no
        // query takes this path.
        int entryType = !TextUtils.isEmpty(typeStr) ? NumberParser.parseInt(typeStr) : -1;

        switch (entryType) {
            // Types 0, 18, 25 and 52 take no action yet report true, so they count as handled in
            // the return value.
            case 0:
                ret = true;
                break;
            case 1:
                // Login here passes an empty string, whereas the guarded cases below pass the full
                // jumpUrl to toLogin.
                NavigationUtils.toLogin(activity, "");
                ret = true;
                break;
            case 2:
                // A jumpNativeId of 1 selects main tab 6; any other value, including a missing id,
                // selects tab 1.
                if (NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId")) == 1) {
                    NavigationUtils.toMainTab(activity, 6);
                } else {
                    NavigationUtils.toMainTab(activity, 1);
                }
                ret = true;
                break;
            case 3: {
                // pageId 1 opens SuitcaseingActivity without a login check. For logged-in users, 2
                // to 6 map to the fixed codes below and any other value opens nothing. 0 or -1 go
                // to toSuitcase with 36. Guests asking for any value other than 0, -1 or 1 go to
                // login with the full URL.
                int pageId = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                if (pageId != 0 && pageId != -1) {
                    if (pageId == 1) {
                        activity.startActivity(new Intent(activity, SuitcaseingActivity.class));
                    } else if (AppConfig.getInstance().isLogin()) {
                        if (pageId == 2) {
                            NavigationUtils.toOrderList(activity, 38);
                        } else if (pageId == 3) {
                            NavigationUtils.toRecordList(activity, 49);
                        } else if (pageId == 4) {
                            NavigationUtils.toOrderList(activity, 40);
                        } else if (pageId == 5) {
                            NavigationUtils.toOrderList(activity, 41);
                        } else if (pageId == 6) {
                            NavigationUtils.toSuitcase(activity, 37);
                        }
                    } else {
                        NavigationUtils.toLogin(activity, jumpUrl);
                    }
                } else {
                    NavigationUtils.toSuitcase(activity, 36);
                }
                ret = true;
                break;
            }
            case 4:
                // Login gates this whole case. A jumpNativeId of "checkVip", in any letter case,
                // sends only non-VIP users to tab 0; a VIP user stays put while true is still
                // returned. Any other id is parsed as the tab index. jumpNativeExtend is parsed
                // into the extend value passed along.
                if (AppConfig.getInstance().isLogin()) {
                    String mainId = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                    int showDialog = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend"));
                    if ("checkVip".equalsIgnoreCase(mainId)) {
                        // 非会员才跳转
                        if (!AppConfig.getInstance().isVip()) {
                            NavigationUtils.toMainTabWithExtend(activity, 0, showDialog);
                        }
                    } else {
                        NavigationUtils.toMainTabWithExtend(activity, NumberParser.parseInt(mainId), showDialog);
                    }
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 5:
                NavigationUtils.toMainTab(activity, 5);
                ret = true;
                break;
            case 6: {
                // Only the extend value is defaulted to an empty string; the path can reach
                // toTopic as null when it is absent.
                int topicSubjectId = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                String weexDownloadPath = Uri.parse(jumpUrl).getQueryParameter("jumpNativePath");
                String extra = Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend");
                NavigationUtils.toTopic(activity, topicSubjectId, TextUtils.isEmpty(extra) ? "" : extra, weexDownloadPath);
                ret = true;
                break;
            }
            case 7:
                NavigationUtils.toMainTab(activity, 16);
                ret = true;
                break;
            case 9:
                // The guarded cases share one shape: logged-in users go to the target, guests go
                // to toLogin with the full jumpUrl, and true is returned either way.
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toUserCenter(activity);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 13:
                // An id of 2 picks tab 33, and anything else picks tab 32.
                if (NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId")) == 2) {
                    NavigationUtils.toMainTab(activity, 33);
                } else {
                    NavigationUtils.toMainTab(activity, 32);
                }
                ret = true;
                break;
            case 14:
                NavigationUtils.toProductDetail(activity, NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId")));
                ret = true;
                break;
            case 15:
                if (AppConfig.getInstance().isLogin()) {
                    // The parsed jumpNativeId is passed together with the current user's id, so
                    // the target is always the signed-in user.
                    int noticeId = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                    NavigationUtils.toUserDetail(activity, AppConfig.getInstance().getUserId(), noticeId);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 16:
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toItemDetail(activity, NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId")), 2);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 17:
                // The whole jump URL, query included, is handed to the web view.
                NavigationUtils.toWebView((Context) activity, jumpUrl);
                ret = true;
                break;
            case 18:
                ret = true;
                break;
            case 19: {
                // The id is parsed to an int and turned back into a string, so toBrandDetail
                // receives the parsed number rather than the raw parameter text.
                int brandId = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                String extra = Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend");
                NavigationUtils.toBrandDetail(activity, String.valueOf(brandId), "", extra);
                ret = true;
                break;
            }
            case 20:
                NavigationUtils.toLookBook(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"), "",
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"));
                ret = true;
                break;
            case 21:
                NavigationUtils.toCategory(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                ret = true;
                break;
            case 22:
                NavigationUtils.toCollection(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                ret = true;
                break;
            case 23:
                // Same call as case 21.
                NavigationUtils.toCategory(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                ret = true;
                break;
            case 24:
                NavigationUtils.toActivityPage(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"));
                ret = true;
                break;
            case 25:
                ret = true;
                break;
            case 26:
                NavigationUtils.toMainTab(activity, 17);
                ret = true;
                break;
            case 27:
                NavigationUtils.toMainTab(activity, 4);
                ret = true;
                break;
            case 28:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, AddressActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 29:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, PayRecordActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 30:
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toCouponList(activity);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 31:
                NavigationUtils.toProduct(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend"), "",
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"));
                ret = true;
                break;
            case 32:
                // Same tab as case 7.
                NavigationUtils.toMainTab(activity, 16);
                ret = true;
                break;
            case 33:
                // All five query values are passed as raw strings, and each can be null when
                // absent.
                ShortListActivity.start5(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativeStatus"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePushId"));
                ret = true;
                break;
            case 34:
                NavigationUtils.toStyleProduct(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePushId"));
                ret = true;
                break;
            case 35:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 36:
                NavigationUtils.toMainTab(activity, 19);
                ret = true;
                break;
            case 37: {
                // Enterprise or brand-hall-only accounts always get BrandHallActivity, whatever
                // the id. Others get tab 34 when jumpNativeId is exactly "1" and tab 20 otherwise.
                if (!AppConfig.getInstance().isEnterprise() && !AppConfig.getInstance().isBrandHallOnly()) {
                    String sort = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                    if (!TextUtils.isEmpty(sort) && "1".equals(sort)) {
                        NavigationUtils.toMainTab(activity, 34);
                    } else {
                        NavigationUtils.toMainTab(activity, 20);
                    }
                } else {
                    activity.startActivity(new Intent(activity, BrandHallActivity.class));
                }
                ret = true;
                break;
            }
            case 38:
                if (AppConfig.getInstance().isLogin()) {
                    CommentActivity.start(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 39:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, NotificationCenterActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 40:
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toVoucher(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 41:
                NavigationUtils.toShopPage(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                ret = true;
                break;
            case 42:
                activity.startActivity(new Intent(activity, HomeTopicActivity.class));
                ret = true;
                break;
            case 43:
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toOrderDetail(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 44:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, SelectCityActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 45:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, SuitProductListActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 46:
                if (AppConfig.getInstance().isLogin()) {
                    // 1 opens the style test, 2 the style result and 3 the collection screen; any
                    // other id opens nothing yet still returns true.
                    int queryStr = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                    if (queryStr == 1) {
                        NavigationUtils.toStyleTest(activity, true);
                    } else if (queryStr == 2) {
                        NavigationUtils.toStyleResult(activity, true);
                    } else if (queryStr == 3) {
                        activity.startActivity(new Intent(activity, StyleCollectionActivity.class));
                    }
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 47: {
                String noticeId = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                String extra = Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend");
                // The literal "web" is passed as the second argument, alongside the path, id and
                // extend values.
                NavigationUtils.toH5App(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"), "web", noticeId, extra);
                ret = true;
                break;
            }
            case 48:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, FollowBrandActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 49:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, ClothesChangeRecordActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 50:
                // Hands the full URL, unchanged, to NavigationUtils.openNativeUrl.
                NavigationUtils.openNativeUrl(activity, jumpUrl);
                ret = true;
                break;
            case 52:
                ret = true;
                break;
            case 53:
                if (AppConfig.getInstance().isLogin()) {
                    NavigationUtils.toSuitcaseStatus(activity);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 54:
                activity.startActivity(new Intent(activity, WishArriverActivity.class));
                ret = true;
                break;
            case 55:
                NavigationUtils.toShare(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend"),
                        Uri.parse(jumpUrl).getQueryParameter("jumpNativePath"));
                ret = true;
                break;
            case 56:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, MemberCenterActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 57:
                activity.startActivity(new Intent(activity, LookBookActivity.class));
                ret = true;
                break;
            case 59:
                OnBoardingActivity.launch(activity);
                ret = true;
                break;
            case 60:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, InviteFriendActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 61:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, MonthlyGroupActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 62:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, LikeStyleActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 63: {
                String urlThird = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                String highId = Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend");
                if (!TextUtils.isEmpty(highId)) {
                    try {
                        Uri uri = Uri.parse(highId + urlThird);
                        Intent testIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(testIntent);
                    } catch (Exception e) {
                        NavigationUtils.toWebView((Context) activity, "https://" + urlThird);
                    }
                } else {
                    try {
                        Uri uri = Uri.parse("market://details?id="
                                + YiApplication.getInstance().getPackageName());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(marketIntent);
                    } catch (Exception e) {
                        ToastUtil.showAppToast("您的手机没有安装Android应用市场");
                    }
                }
                ret = true;
                break;
            }
            case 64:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, AccountBindActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 65:
                if (AppConfig.getInstance().isLogin()) {
                    String productId = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                    Intent intent = new Intent(activity, PointShopActDetailActivity.class);
                    // The id travels to PointShopActDetailActivity under the extra key "item_id".
                    intent.putExtra("item_id", productId);
                    activity.startActivity(intent);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 66:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, PersonSizeInfoActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 67:
                if (AppConfig.getInstance().isLogin()) {
                    // getBooleanQueryParameter yields false when the value is "false" or "0" in
                    // any case, true for any other present value, and the default false when
                    // absent. The id is parsed and then turned back into a string.
                    int is = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                    boolean expand = Uri.parse(jumpUrl).getBooleanQueryParameter("jumpNativeExtend", false);
                    String url = Uri.parse(jumpUrl).getQueryParameter("jumpNativePath");
                    NavigationUtils.toSizePage(activity, String.valueOf(is), expand, url);
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 68:
                if (AppConfig.getInstance().isLogin()) {
                    // Type 1 starts SelectShareProductActivity with false; every other value,
                    // including a missing id, starts it with true.
                    int type = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                    if (type == 1) {
                        SelectShareProductActivity.start(activity, false);
                    } else {
                        SelectShareProductActivity.start(activity, true);
                    }
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 69:
                if (AppConfig.getInstance().isLogin()) {
                    // For logged-in users this only fires the counted default load; no screen is
                    // opened.
                    ProductApi.getInstance().loadDefaultWithCount();
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 70:
                if (AppConfig.getInstance().isLogin()) {
                    CiZuOrderSuccessActivity.start(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"),
                            NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeExtend")));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 71:
                activity.startActivity(new Intent(activity, SearchPictureCameraActivity.class));
                ret = true;
                break;
            case 72: {
                // The id is used as the applet path of a WebShareBean with fileType 3. A caller
                // that is not a BaseActivity shares nothing but still gets true.
                String appletPath = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                if (activity instanceof BaseActivity) {
                    WebShareBean shareBean = new WebShareBean();
                    shareBean.appletPath = appletPath;
                    shareBean.fileType = 3;
                    ((BaseActivity) activity).shareWXFriend(shareBean);
                }
                ret = true;
                break;
            }
            case 74: {
                // The id value is treated as a URL and fetched. As with case 72, only a
                // BaseActivity can carry it out.
                String checkUrl = Uri.parse(jumpUrl).getQueryParameter("jumpNativeId");
                if (activity instanceof BaseActivity) {
                    fetchByUrl((BaseActivity) activity, checkUrl);
                }
                ret = true;
                break;
            }
            case 75:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, ConsignActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 76:
                activity.startActivity(new Intent(activity, ConsignSellerActivity.class));
                ret = true;
                break;
            case 77:
                if (AppConfig.getInstance().isLogin()) {
                    ConsignDetailActivity.start(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            case 78: {
                // The id is parsed before the login check but used only after it. For logged-in
                // users, 1 to 4 map to record codes 49 to 52, 0 or -1 map to 48, and any other
                // value opens nothing.
                int querySubjectId = NumberParser.parseInt(Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                if (AppConfig.getInstance().isLogin()) {
                    if (querySubjectId != 0 && querySubjectId != -1) {
                        if (querySubjectId == 1) {
                            NavigationUtils.toRecordList(activity, 49);
                        } else if (querySubjectId == 2) {
                            NavigationUtils.toRecordList(activity, 50);
                        } else if (querySubjectId == 3) {
                            NavigationUtils.toRecordList(activity, 51);
                        } else if (querySubjectId == 4) {
                            NavigationUtils.toRecordList(activity, 52);
                        }
                    } else {
                        NavigationUtils.toRecordList(activity, 48);
                    }
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            }
            case 79:
                activity.startActivity(new Intent(activity, RentClothesActivity.class));
                ret = true;
                break;
            case 999:
                // jumpNativeId goes to WeexActivity as is.
                WeexActivity.start(activity, Uri.parse(jumpUrl).getQueryParameter("jumpNativeId"));
                ret = true;
                break;
            case 2222:
                if (AppConfig.getInstance().isLogin()) {
                    activity.startActivity(new Intent(activity, LiveRoomActivity.class));
                } else {
                    NavigationUtils.toLogin(activity, jumpUrl);
                }
                ret = true;
                break;
            default:
                // Any type not listed, such as 8 or 51, opens the full URL in a web view but
                // leaves ret false.
                NavigationUtils.toWebView((Context) activity, jumpUrl);
                break;

        }
        return ret;
    }

    /**
     * Requests the given URL through ProductApi with the activity's lifecycleDestroy value;
     * CommentSubscriber, built with the activity, receives the result.
     */
    private static void fetchByUrl(BaseActivity activity, String url) {
        ProductApi.getInstance().fetchUrl(url, activity.lifecycleDestroy(), new CommentSubscriber(activity));
    }

    static void showMemberContract(BaseActivity activity, MemberContractBean memberContractBean) {

        // The dialog is final so the submit listener can capture it before show is called.
        // Agreement starts selected, so submit dismisses at once unless the user has toggled it
        // off. With agreement off, submit only shows a toast and the dialog stays open.
        final AppDialog mProtocolDialog = new AppDialog(activity, R.style.TransparentDialog, false);

        View view = LayoutInflater.from(activity).inflate(R.layout.yies_layout_member_contract, null);
        TextView textTitle = view.findViewById(R.id.textContent);
        LinearLayout layoutCheckProtocol = view.findViewById(R.id.layoutCheckProtocol);
        Button btnAgree = view.findViewById(R.id.btnAgreeProtocol);

        Button btnSubmit = view.findViewById(R.id.btnSubmit);


        // Only the submit label comes from the bean; the body sentence is fixed text.
        btnSubmit.setText(memberContractBean.btnText);

        String protocolString = "欢迎使用悦尚汇包月租衣服务，在您使用悦尚汇服务之前，请您仔细阅读《悦尚汇会员协议》各项条款，以便我们为您提供更好的服务。";
        SpannableString spannableString = new SpannableString(protocolString);
        // Characters 32 to 41 of the fixed sentence carry a NoOpClickableSpan. The TextView gets
        // no movement method, so its own click listener opens memberProtocolUrl wherever the text
        // is touched. The indexes must track the sentence if it changes, or setSpan throws once 41
        // exceeds the length.
        spannableString.setSpan(new NoOpClickableSpan(), 32, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textTitle.setText(spannableString);


        textTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigationUtils.toWebView((Context) activity, memberContractBean.memberProtocolUrl);
            }
        });
        // The check row and the agree button both flip the same selected state, so either one can
        // withdraw or restore agreement.
        layoutCheckProtocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnAgree.setSelected(!btnAgree.isSelected());
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismisses only when agreement is selected; otherwise a toast asks the user to
                // agree.
                if (btnAgree.isSelected()) {
                    mProtocolDialog.dismiss();
                } else {
                    ToastUtil.showAppToast("请同意协议");
                }
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnAgree.setSelected(!btnAgree.isSelected());
            }
        });

        // Pre-selects agreement, so an untouched dialog closes with a single submit tap.
        btnAgree.setSelected(true);

        mProtocolDialog.setView(view);
        mProtocolDialog.show();
    }

    static void showImageNotice(final Activity activity, NoticeBean notice) {
        // Does nothing unless the notice has an image. The popup offers two exits: tapping the
        // image closes it and opens the notice's url, and the close icon only closes it.
        if (notice != null && !TextUtils.isEmpty(notice.img)){
            final AppDialog mProtocolDialog = new AppDialog(activity, R.style.TransparentDialog, false);

            View view = LayoutInflater.from(activity).inflate(R.layout.merge_aoto_popup_layout, null);
            QMUIRadiusImageView mImageView = view.findViewById(R.id.imageview);
            ImageView mCloseImage = view.findViewById(R.id.closeImage);

            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // The image spans the screen minus 34dp on each side, and its height keeps a 306:388
            // width-to-height ratio with integer division. Example: a 1080px screen where 34dp is
            // 102px gives width 876 and height 876*388/306 = 1110.
            mParams.width = ResourceUtils.getScreenWidth() - CommonUtils.dp2px(YiApplication.getInstance(), 34.0F) * 2;
            mParams.height = (mParams.width * 388) / 306;
            mImageView.setLayoutParams(mParams);
            ImageLoader2.loadImageWithDefaultPlaceholder(activity, notice.img, mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before openNotice means the popup is gone whether or not the url
                    // leads anywhere.
                    mProtocolDialog.dismiss();
                    openNotice(activity, notice);
                }
            });
            mCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProtocolDialog.dismiss();
                }
            });

            mProtocolDialog.setView(view);
            mProtocolDialog.show();
        }
    }

    /** 同 openUrl */
    public static void handleUrl(Activity activity, String url) {
        // Behaves identically to openUrl.
        openUrl(activity, url);
    }
}
