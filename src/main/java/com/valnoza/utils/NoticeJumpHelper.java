/*
 * Turns server-driven notices and in-app jump links into screens, dialogs, tip banners and share
 * sheets on Android activities. Links enter through openUrl, openNoticeUrl, openUrlWithPath or the
 * clickable parts of the dialogs and reach handleJumpUrl. handleJumpUrl rewrites some product
 * links, reads the jumpNativeType query parameter and lets handleJumpType start the matching
 * activity, Flutter page, share flow or network call, falling back to a web page. Notices are
 * fetched by showNoticeById, and showNotice picks by showType between a timed image pop-up, a
 * preloaded promotion dialog and a top banner that collapses after showPeriod seconds. The timed
 * pop-up depends on the static dialogController, set beforehand through setDialogController, and
 * the static countdownFinished flag, both shared with its timer and download callbacks.
 */
package com.valnoza.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valnoza.IMyAidlInterface;
import com.valnoza.R;
import com.valnoza.base.ActivityStack;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.flutter.FlutterRouter;
import com.valnoza.liveroom.ui.LiveRoomActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.constant.ShareTracker;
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
import com.valnoza.ui.activity.MainActivity;
import com.valnoza.ui.activity.MemberCenterActivity;
import com.valnoza.ui.activity.MonthlyGroupActivity;
import com.valnoza.ui.activity.NotificationCenterActivity;
import com.valnoza.ui.activity.OnBoardingActivity;
import com.valnoza.ui.activity.PayActivity;
import com.valnoza.ui.activity.PayCardAgreementActivity;
import com.valnoza.ui.activity.PayRecordActivity;
import com.valnoza.ui.activity.PersonSizeInfoActivity;
import com.valnoza.ui.activity.PointShopActDetailActivity;
import com.valnoza.ui.activity.RentClothesActivity;
import com.valnoza.ui.activity.SearchPictureCameraActivity;
import com.valnoza.ui.activity.SearchResultActivity;
import com.valnoza.ui.activity.SelectCityActivity;
import com.valnoza.ui.activity.SelectShareProductActivity;
import com.valnoza.ui.activity.ShareView;
import com.valnoza.ui.activity.ShortListActivity;
import com.valnoza.ui.activity.StyleCollectionActivity;
import com.valnoza.ui.activity.SuitProductListActivity;
import com.valnoza.ui.activity.SuitcaseingActivity;
import com.valnoza.ui.activity.WeexActivity;
import com.valnoza.ui.activity.WishArriverActivity;
import com.valnoza.ui.activity.webview.WebViewActivity;
import com.valnoza.ui.bean.AppConfigListBean;
import com.valnoza.ui.bean.CommentBean;
import com.valnoza.ui.bean.MemberContractBean;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.ui.bean.ProtocalInfoBean;
import com.valnoza.ui.bean.ShareForGuideBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.contract.ActionListener;
import com.valnoza.ui.contract.DataCallback;
import com.valnoza.ui.contract.TextCallback;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.statusbar.StatusBarHelper;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.ProductBottomSheetDialog;
import com.valnoza.widget.QMUIRadiusImageView;
import com.valnoza.widget.QMUIRoundLinearLayout;
import com.valnoza.widget.UbuntuTextView;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * All members are static, so the helper holds no per-instance state; the two static fields below
 * carry state from a showNoticeDialog call to its timer and download callbacks.
 */
public class NoticeJumpHelper {
    /**
     * Receives the timed pop-up's outcome: onCancel when the two-second timer wins, onConfirm when
     * the image download fails first. It is set through setDialogController before
     * showNoticeDialog runs, is process-wide and stays set until replaced.
     */
    static ActionListener dialogController;
    /**
     * Becomes true once the running showNoticeDialog timer has finished; both download callbacks
     * read it to drop results that arrive too late. Each showNoticeDialog call resets it to false,
     * so overlapping calls share this one flag.
     */
    private static boolean countdownFinished;

    /**
     * Builds, but does not show, the protocol dialog's content view; the caller puts it into a
     * dialog. Confirming is possible only after the agreement row is checked, and the protocol
     * keys inside the text become blue links that open through openUrl.
     */
    public static View buildProtocolDialogView(Activity activity, ProtocalInfoBean bean) {
        // Literal <BR> markers are replaced with newlines in the bean itself, so later readers of
        // bean.content also see the converted text; replaceAll treats the pattern as a regex, and
        // this one holds no special characters.
        if (bean.content.contains("<BR>")){
            bean.content = bean.content.replaceAll("<BR>","\n");
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.ll_gown_protocol_dlg, null);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvAgreement = view.findViewById(R.id.tvAgreement);
        LinearLayout llAgreementSelect = view.findViewById(R.id.llAgreementSelect);
        Button btnYes = view.findViewById(R.id.btnYes);
        // Each tap on the agreement row toggles its selected state and copies it into btnYes's
        // enabled state, so the confirm button works only while the row is selected.
        llAgreementSelect.setOnClickListener(v -> {
            llAgreementSelect.setSelected(!llAgreementSelect.isSelected());
            btnYes.setEnabled(llAgreementSelect.isSelected());
        });

        tvTitle.setText(bean.title);
        btnYes.setText(bean.popviewBtn);
        // LinkMovementMethod makes the ClickableSpans below react to taps; without it the links
        // would be drawn but would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence agreementContent;
        // The text is cut around the first one or two protocol keys, and indexOf results go
        // straight into substring, so each key is expected to occur in content with the first
        // before the second. Example: content "Read A and B" with keys "A" and "B" gives
        // startIndex1 5 and startIndex2 11, beforeContent "Read " and content " and ". The result
        // is six spaces, "Read ", link A, " and ", then link B.
        if (bean.protocals != null) {
            int startIndex1 = bean.content.indexOf(bean.protocals.get(0).key);
            // With a single protocol, the section after its key runs to the end of content. With
            // two or more, it stops where the second key starts, and keys after the second are
            // never read.
            int startIndex2 = bean.protocals.size() > 1
                    ? bean.content.indexOf(bean.protocals.get(1).key) : bean.content.length();

            String content = bean.content.substring(startIndex1 + bean.protocals.get(0).key.length(), startIndex2);
            String beforeContent = bean.content.substring(0, startIndex1);
            // The six leading spaces indent the first line. The same builder chain runs for a
            // one-protocol list, appending an empty second key, so the second link's onClick
            // checks the list size again before it reads index 1.
            agreementContent = SpannableBuilder.create("")
                    .append("      " + beforeContent)
                    .append(bean.protocals.get(0).key)
                    .appendClickable(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            openUrl(activity, bean.protocals.get(0).value);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Only the colour is overridden; super.updateDrawState still applies
                            // the default link underline.
                            ds.setColor(Color.BLUE);
                        }
                    })
                    .append(content)
                    .append(bean.protocals.size() > 1 ? bean.protocals.get(1).key : "")
                    .appendClickable(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (bean.protocals.size() > 1) {
                                openUrl(activity, bean.protocals.get(1).value);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.BLUE);
                        }
                    })
                    .flush()
                    .build();
        } else {
            // Without a protocol list, the converted text is shown plain, with no links.
            agreementContent = bean.content;
        }
        tvAgreement.setText(agreementContent);

        return view;
    }

    /**
     * Asks the server whether the member contract must be shown. When showContract parses to 1, it
     * opens showMemberContractDialog over whatever activity is on top when the reply arrives,
     * which may not be the caller's. Nothing is shown when that activity is gone or is not a
     * BaseActivity, and request errors are dropped silently.
     */
    public static void checkMemberContract() {
        ApiRequest.getInstance().loadAppVersion(new ResultCallback<MemberContractBean>() {
            @Override
            protected void onError(ResultException e) {
            }

            @Override
            public void onNext(MemberContractBean bean) {
                if (NumberUtils.toInt(bean.showContract) == 1) {
                    Activity topActivity = ActivityStack.getTopActivity();
                    if (CommonUtils.isActivityAlive(topActivity) && topActivity instanceof BaseActivity) {
                        showMemberContractDialog((BaseActivity) topActivity, bean);
                    }
                }
            }
        });
    }

    /**
     * Fetches the notice configured for noticeId and passes it to showNotice, with the id as the
     * location string. Only a BaseActivity gets a request, because the call is bound to its
     * lifecycleDestroy() and showNotice needs a BaseActivity; null or any other activity returns
     * at once. A failed request shows nothing.
     */
    public static void showNoticeById(Activity activity, int noticeId) {
        if (activity == null || !(activity instanceof BaseActivity)) {
            return;
        }
        ApiRequest.getInstance().loadMemberPoints(noticeId, ((BaseActivity) activity).lifecycleDestroy(), new ResultCallback<NoticeBean>() {
            @Override
            protected void onError(ResultException e) {
            }

            @Override
            public void onNext(NoticeBean datas) {
                // The int id is passed on as a string; showNotice stores it in bean.locationVid,
                // which the tap tracking reads later.
                showNotice(((BaseActivity) activity), datas, String.valueOf(noticeId));
            }
        });
    }

    /**
     * A notice without a url does nothing. Any other notice follows the same route as openUrl, and
     * openUrl's own empty check then passes.
     */
    public static void openNoticeUrl(Activity activity, NoticeBean noticeBean)  {
        if (TextUtils.isEmpty(noticeBean.url)) {
            return;
        }

        openUrl(activity, noticeBean.url);
    }

    /**
     * Public entry for a jump link. A null or empty url is ignored, and any other url goes to
     * handleJumpUrl, whose boolean result is dropped here.
     */
    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        handleJumpUrl(activity, url);
    }

    /**
     * Adds path as a jumpNativePath query parameter, but only when url contains jumpNativeType and
     * path is non-empty. The ampersand join assumes url already has a query. Example:
     * "...?jumpNativeType=20&jumpNativeId=5" with path "a b" becomes
     * "...&jumpNativeId=5&jumpNativePath=a%20b", and case 20 of handleJumpType reads it back
     * decoded.
     */
    public static void openUrlWithPath(Activity activity, String url, String path) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("jumpNativeType")) {
            if (!TextUtils.isEmpty(path)) {
                StringBuffer temp = new StringBuffer();
                temp.append(url).append("&jumpNativePath=").append(Uri.encode(path));
                url = temp.toString();
            }
        }
        handleJumpUrl(activity, url);
    }

    /**
     * Shows the member contract over activity, with a checkable agreement row, a service button
     * driven by bean.btnType and a confirm button. A forceShow of 0 lets the service button close
     * the dialog, while any other value keeps it open. Confirming closes it once the server
     * accepts, whatever forceShow says.
     */
    public static void showMemberContractDialog(final BaseActivity activity, final MemberContractBean bean) {
        final CardDialog cardDialog = new CardDialog(activity, R.style.me_card, false);
        View view = LayoutInflater.from(activity).inflate(R.layout.ll_agreement_dlg, null);
        TextView tvAgreement = view.findViewById(R.id.tvAgreement);
        LinearLayout llAgreementSelect = view.findViewById(R.id.llAgreementSelect);
        Button btnService = view.findViewById(R.id.btnService);
        Button btnYes = view.findViewById(R.id.btnYes);
        btnService.setText(bean.btnText);
        // The agreement sentence is fixed here and not taken from bean; only the service button
        // text, the links and the contract extra come from the server.
        String agreement = "欢迎使用悦享家包月租衣服务，在您使用悦享家服务之前，请您仔细阅读《悦享家会员协议》各项条款，以便我们为您提供更好的服务。";
        SpannableString spannableString = new SpannableString(agreement);
        // The span covers a fixed character range of that text, but its onClick is empty and no
        // movement method is set. Taps on the text are therefore handled only by the TextView
        // listener below, which opens PayCardAgreementActivity with bean.memberContract.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        }, 32, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(spannableString);

        tvAgreement.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PayCardAgreementActivity.class);
            intent.putExtra("key_pay_contract", bean.memberContract);
            activity.startActivity(intent);
        });

        // Same toggle as in the protocol dialog: btnYes is enabled only while the agreement row is
        // selected.
        llAgreementSelect.setOnClickListener(v -> {
            llAgreementSelect.setSelected(!llAgreementSelect.isSelected());
            btnYes.setEnabled(llAgreementSelect.isSelected());
        });

        btnService.setOnClickListener(v -> {
            // For btnType 1, the server link opens first and the dialog then closes unless
            // forceShow forbids it; the link opens even when the dialog stays.
            if (NumberUtils.toInt(bean.btnType) == 1) {
                openUrl(activity, bean.jumpLink);
                if (NumberUtils.toInt(bean.forceShow) == 0) {
                    if (cardDialog != null) {
                        cardDialog.dismiss();
                    }
                }
            } else if (NumberUtils.toInt(bean.btnType) == 2) {
                // For btnType 2, the choice is reported by sending btnType to
                // loadPromotionRecords, and the dialog closes only after a successful reply. On
                // error the dialog stays open with no message. Any other btnType leaves the button
                // doing nothing.
                ApiRequest.getInstance().loadPromotionRecords(bean.btnType, activity.lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {
                    }

                    @Override
                    public void onNext(String noticeBean) {
                        if (NumberUtils.toInt(bean.forceShow) == 0) {
                            if (cardDialog != null) {
                                cardDialog.dismiss();
                            }
                        }
                    }
                });
            }
        });

        btnYes.setOnClickListener(v -> {
            // Confirming sends a null type to the same request and closes on success, whatever
            // forceShow says; on error the dialog stays open.
            ApiRequest.getInstance().loadPromotionRecords(null, activity.lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                protected void onError(ResultException e) {
                }

                @Override
                public void onNext(String noticeBean) {
                    if (cardDialog != null) {
                        cardDialog.dismiss();
                    }
                }
            });
        });
        // This sets the selected state, not the enabled state; whether btnYes starts enabled comes
        // from the layout until the row is first toggled.
        btnYes.setSelected(true);
        cardDialog.setContentView(view);
        cardDialog.show();
    }

    /**
     * Downloads bean.img into Glide's cache on an io thread, then calls showPromotionDialog on the
     * main thread, so the dialog's own image load can come from that cache. A failed download is
     * swallowed inside map and null is emitted, so the dialog still appears and loads the image
     * itself.
     */
    private static void preloadNoticeImage(final BaseActivity activity, final NoticeBean bean) {
        // Observable.just("") only supplies a single item to start the blocking download; its
        // value is never used.
        rx.Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        try {
                            // submit().get() blocks until the file is cached, which is why this
                            // step runs under subscribeOn(io).
                            Glide.with(activity).downloadOnly().load(bean.img).submit().get();
                        } catch (Exception e) {
                        }
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.<String>lifecycleDestroy())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String localPath) {
                        showPromotionDialog(activity, bean);
                    }
                });
    }

    /**
     * Races a two-second timer against downloading the notice image, resized to the screen. If the
     * download ends first, the timer is cancelled and ActivityNavigator.openPopMain shows the
     * notice with channelType. If the download fails first, dialogController.onConfirm runs. If
     * the timer ends first, dialogController.onCancel runs and any later result is ignored.
     * dialogController is expected to be set through setDialogController first.
     */
    public static void showNoticeDialog(final BaseActivity activity, NoticeBean noticeBean, int channelType){
        // Gives up waiting for the image after two seconds
        final CountDownTimerCompat timer = new CountDownTimerCompat(2000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer ticks every 10 ms only to log progress; it changes no state until
                // onFinish.
                LogUtils.log("正在同步加载图片...");
            }

            @Override
            public void onFinish() {
                // Tells the controller the wait was given up, then raises the flag that makes both
                // download callbacks return early.
                if (dialogController != null) {
                    dialogController.onCancel();
                }
                countdownFinished = true;
            }
        };

        // Screen size is read before the download starts and passed to ImageUrlUtils.resizeUrl, so
        // the file fetched is the resized variant of noticeBean.img.
        final int width = ResourceUtils.getScreenWidth();
        final int height = ResourceUtils.getScreenHeight();
        // The flag is cleared before this call's timer starts, so only that timer's onFinish is
        // expected to set it again.
        countdownFinished = false;
        timer.start();

        rx.Observable.just("")
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        try {
                            Glide.with(activity).downloadOnly().load(ImageUrlUtils.resizeUrl(noticeBean.img, width, height)).submit().get();
                        } catch (Exception e) {
                            // Unlike in preloadNoticeImage, a failed download is rethrown here, so
                            // it reaches onError below instead of onNext.
                            throw new RuntimeException(e);
                        }
                        return null;
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.<String>lifecycleDestroy())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure after the timer has finished is dropped, because onCancel has
                        // already been sent.
                        if (countdownFinished){
                            return;
                        }
                        // Cancelling the timer keeps its onFinish from also sending onCancel after
                        // onConfirm.
                        timer.cancel();
                        dialogController.onConfirm();
                    }

                    @Override
                    public void onNext(String localPath) {
                        // Only a download that beats the timer opens the pop-up; a late one is
                        // dropped because onCancel was already sent.
                        if (countdownFinished){
                            return;
                        }
                        // Cancelling before opening keeps onFinish from sending onCancel while the
                        // pop-up is showing.
                        timer.cancel();
                        ActivityNavigator.openPopMain(activity,noticeBean,channelType);
                    }
                });
    }


    /**
     * Records the popup visit, stamps bean.locationVid with noticeId and then dispatches on
     * showType. 2 goes to showNoticeDialog with channel 1, 4 to preloadNoticeImage and then a
     * promotion dialog, and 1 to an in-page tip banner; any other value only records the visit.
     * Exceptions anywhere in this body are caught and dropped, so a malformed notice shows
     * nothing.
     */
    public static void showNotice(final BaseActivity activity, final NoticeBean bean, final String noticeId) {
        try {
            SensorsTrack.trackPopupVisit(bean.id, noticeId);

            // Must be set before any display path, because the banner tap and showPromotionDialog
            // pass locationVid to trackPopupTap.
            bean.locationVid = noticeId;
            int showType = NumberUtils.toInt(bean.showType);
            if (showType == 2) {
                showNoticeDialog(activity,bean,1);
            } else if (showType == 4) {
                preloadNoticeImage(activity, bean);
            } else if (showType == 1) {
                final int showPeriod = NumberUtils.toInt(bean.showPeriod);
                // A period of zero or less shows no banner at all, since this value is the
                // banner's only timeout.
                if (showPeriod <= 0) {
                    return;
                }
                // The banner is added straight into the activity's content FrameLayout, over the
                // page, not into a dialog; the frame's screen position decides the top margin
                // below.
                final FrameLayout fl_content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                int[] location = new int[2];
                fl_content.getLocationOnScreen(location);
                View tipView = LayoutInflater.from(activity).inflate(R.layout.ll_tips, null);
                final LinearLayout llTips = tipView.findViewById(R.id.llTips);
                TextView tvNoticeTips = tipView.findViewById(R.id.tvNoticeTips);
                ImageView ivClose = tipView.findViewById(R.id.ivClose);

                llTips.setVisibility(View.VISIBLE);
                // The highlight span starts one past primaryText, skipping the joining space.
                // Example: primaryText "Points" and highlightText "120" give "Points 120", styled
                // with meCurrentPoint from 7 to 10.
                String content = bean.primaryText + " " + bean.highlightText;
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new TextAppearanceSpan(YiApplication.getInstance(), R.style.meCurrentPoint), bean.primaryText.length() + 1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNoticeTips.setText(spannableString);

                // addView must come first. The view was inflated without a parent, so it has no
                // LayoutParams until FrameLayout generates them on attach, and the next line reads
                // those.
                fl_content.addView(tipView);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipView.getLayoutParams();
                int statusBarHeight = StatusBarHelper.getStatusBarHeight(YiApplication.getInstance());
                // When the content frame starts at screen y 0, the status bar height is added so
                // the banner clears it; otherwise only the 44 dp offset applies. Example: a 72 px
                // status bar and 132 px for 44 dp give a 204 px margin at y 0, and 132 px
                // otherwise.
                layoutParams.topMargin = (location[1] == 0 ? statusBarHeight : 0) + CommonUtils.dpToPx(YiApplication.getInstance(), 44.0F);
                tipView.setLayoutParams(layoutParams);


                // Tapping the text records the tap with the stored locationVid and follows
                // bean.url through openNoticeUrl; the banner stays up afterwards.
                tvNoticeTips.setOnClickListener(v -> {
                    SensorsTrack.trackPopupTap(bean.id, bean.locationVid);
                    openNoticeUrl(activity, bean);
                });

                // Close only hides llTips; the delayed collapse below still runs later on the
                // hidden view.
                ivClose.setOnClickListener(v -> llTips.setVisibility(View.GONE));

                // Handler() binds to the calling thread's looper. After showPeriod seconds (5
                // gives 5000 ms), the banner's height animates from its current height to 0 over
                // 200 ms, and the view is then set GONE. The tip view is never removed from the
                // content frame.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (llTips != null) {
                            // The height is read when the delay ends, so the animation starts from
                            // the laid-out height at that moment.
                            final int height = llTips.getHeight();
                            final ViewGroup.LayoutParams layoutParams = llTips.getLayoutParams();
                            ValueAnimator animator = ValueAnimator.ofInt(height, 0);
                            animator.setDuration(200);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    int value = (int) valueAnimator.getAnimatedValue();
                                    if (llTips != null) {
                                        llTips.setLayoutParams(layoutParams);
                                        layoutParams.height = value;
                                    }
                                }
                            });
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (llTips != null) {
                                        llTips.setVisibility(View.GONE);
                                    }
                                }
                            });
                            animator.start();
                        }
                    }
                }, showPeriod * 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the product list for orderId through loadLogisticsInfo and shows it in a
     * ProductBottomSheetDialog. A null reply or an empty productInfoList shows nothing, and errors
     * are dropped. Jump type 74 calls this with its jumpNativeId.
     */
    private static void loadProductSheet(final BaseActivity activity, String orderId) {
        ApiRequest.getInstance().loadLogisticsInfo(orderId, activity.lifecycleDestroy(), new ResultCallback<CommentBean>() {
            @Override
            protected void onError(ResultException e) {
            }

            @Override
            public void onNext(CommentBean commentBean) {
                if (commentBean != null && CommonUtils.isNotEmpty(commentBean.productInfoList)) {
                    new ProductBottomSheetDialog(activity, R.style.BottomSheetDialog, commentBean.productInfoList).show();
                }
            }
        });
    }

    /**
     * Replaces the process-wide receiver used by showNoticeDialog. With null, the timer's onFinish
     * skips the callback and only sets the flag.
     */
    public static void setDialogController(ActionListener dialogController) {
        NoticeJumpHelper.dialogController = dialogController;
    }

    /**
     * Shows a bottom sheet for sharing guide products. Nothing happens unless bean is non-null,
     * has products and activity implements ShareView, because both share buttons call back into
     * ShareView. bean.shareProfits is read without a check, so the reply is expected to carry it.
     */
    public static void showShareProductDialog(final ShareForGuideBean bean, final Activity activity) {
        if (bean != null && CommonUtils.isNotEmpty(bean.productInfos) && activity instanceof ShareView) {
            final BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.ll_share_product_bottom, null);
            QMUIRoundLinearLayout ll_content = view.findViewById(R.id.ll_content);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            TextView tvLivingProduct = view.findViewById(R.id.tvLivingProduct);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            UbuntuTextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvDesc = view.findViewById(R.id.tvDesc);
            ImageButton ivPoster = view.findViewById(R.id.ivPoster);
            ImageButton ivBuddy = view.findViewById(R.id.ivBuddy);
            ivClose.setOnClickListener(v -> dialog.dismiss());

            ShareForGuideBean.ShareProfitsBean shareProfits = bean.shareProfits;
            // The title is detailTitle followed by sharePrice, with the builder's red colour set
            // after sharePrice is appended.
            tvTitle.setText(SpannableBuilder.create(shareProfits.detailTitle)
                    .append(shareProfits.sharePrice)
                    .setColor(Color.RED)
                    .build());
            if (!TextUtils.isEmpty(shareProfits.instructions)) {
                tvDesc.setText(shareProfits.instructions.trim());
            }
            // Poster button: ShareImageManager produces the bitmap, which arrives in onNext. The
            // bitmap is compressed and sent through shareWXMoments with shareType "1" and fileType
            // 2, and the result is reported with the "Timeline" label.
            ivPoster.setOnClickListener(v -> ShareImageManager.getInstance().shareToMoments(activity, bean, ((ShareView) activity).lifecycleDestroy(), new DialogSubscriber<Bitmap>(activity) {
                @Override
                public void onNext(Bitmap obj) {
                    WebShareBean webShareBean = new WebShareBean();
                    webShareBean.bmpAry = ImageCompressor.compressBitmap(obj);
                    webShareBean.shareType = "1";
                    webShareBean.fileType = 2;
                    ((ShareView) activity).shareWXMoments(webShareBean);
                    // Inside WebViewActivity with a bound AIDL interface, the result is sent
                    // across that interface with sendQuad and ShareTracker is skipped; a
                    // RemoteException is only printed and still skips it. Without the interface,
                    // or in any other activity, ShareTracker records the result.
                    if (activity instanceof WebViewActivity) {
                        IMyAidlInterface iMyAidlInterface = ((BaseActivity) activity).getIMyAidlInterface();
                        if (iMyAidlInterface != null) {
                            try {
                                iMyAidlInterface.sendQuad(bean.shareType, "Timeline", bean.shareId, bean.shareProfits.sharePrice);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    ShareTracker.trackShareResult(bean.shareType, "Timeline", bean.shareId, bean.shareProfits.sharePrice);
                }
            }));

            // Buddy button: like the poster path, but the bitmap is compressed with
            // compressTo128KB. The share carries a fixed message and title, plus appletPath and
            // url built from cardLink, and the result is reported with the "Wechat" label.
            ivBuddy.setOnClickListener(v -> ShareImageManager.getInstance().shareToWechat(activity, bean, ((ShareView) activity).lifecycleDestroy(), new DialogSubscriber<Bitmap>(activity) {
                @Override
                public void onNext(Bitmap obj) {
                    WebShareBean webShareBean = new WebShareBean();
                    webShareBean.bmpAry = ImageCompressor.compressTo128KB(obj);
                    webShareBean.message = "这件单品很适合你,快来看看吧";
                    webShareBean.shareType = "2";
                    webShareBean.fileType = 2;
                    webShareBean.appletPath = bean.cardLink;
                    // The plural title is used when the list holds more than one product; the
                    // outer check already guarantees at least one.
                    webShareBean.title = bean.productInfos.size() > 1 ? "这些单品很适合你,快来看看吧!👇" : "这件单品很适合你,快来看看吧!👇";
                    // The link is getCurrentCity() with cardLink appended directly, with no
                    // separator added between them.
                    webShareBean.url = AppConfig.getInstance().getCurrentCity() + bean.cardLink;
                    ((ShareView) activity).shareWXFriend(webShareBean);
                    if (activity instanceof WebViewActivity) {
                        IMyAidlInterface iMyAidlInterface = ((BaseActivity) activity).getIMyAidlInterface();
                        if (iMyAidlInterface != null) {
                            try {
                                iMyAidlInterface.sendQuad(bean.shareType, "Wechat", bean.shareId, bean.shareProfits.sharePrice);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                    ShareTracker.trackShareResult(bean.shareType, "Wechat", bean.shareId, bean.shareProfits.sharePrice);
                }
            }));

            dialog.setContentView(view);

            // FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT) on, and the window is
            // null-checked before use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // The Material sheet container design_bottom_sheet gets a transparent background, so
            // only the rounded content layout is visible.
            View mView = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            if (mView != null) {
                mView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(dialog.getWindow().findViewById(R.id.design_bottom_sheet));
            // The peek height is two thirds of the screen, divided before multiplying: a 2340 px
            // screen gives 2340 / 3 * 2 = 1560 px, and 2341 px gives the same 1560.
            mBehavior.setPeekHeight(ResourceUtils.getScreenHeight() / 3 * 2);
            dialog.show();
            dialog.findViewById(R.id.design_bottom_sheet);
            // Size and gravity are applied after show(), pinning the dialog window to the bottom
            // at the same two-thirds height as the peek.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ResourceUtils.getScreenHeight() / 3 * 2);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setOnDismissListener(dialog1 -> {
            });
        }
    }

    /**
     * Maps a numeric jump type to one destination, reading its arguments from query parameters
     * such as jumpNativeId, jumpNativePath and jumpNativeExtend. Every listed case returns true,
     * including those that do nothing (0, 7, 18, 25, 52) or stop early. Only unlisted types, among
     * them the -1 sent when jumpNativeType is missing, open the url as a web page and return
     * false. Many cases require login; a logged-out user is sent to openLoginWithUrl with the
     * whole link, except that case 1 passes an empty string and 83/84 pass null.
     */
    private static boolean handleJumpType(Activity activity, String url, int jumpType) {
        // Numbers passed to ActivityNavigator, SearchResultActivity and similar callees in the
        // cases below are their own target codes and are passed on unchanged.
        switch (jumpType) {
            case 0:
                return true;
            case 1:
                ActivityNavigator.openLoginWithUrl(activity, "");
                return true;
            case 2:
                // A jumpNativeId of 1 picks one main tab; any other or missing id picks the other.
                if (NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId")) == 1) {
                    ActivityNavigator.openMainTab(activity,6);
                } else {
                    ActivityNavigator.openMainTab(activity,1);
                }
                return true;
            case 3: {
                // 0 and -1 share the default suitcase view, and 1 opens SuitcaseingActivity
                // without a login check. Ids 2 to 6 need login, and a logged-in user with any
                // other id gets no screen.
                int suitcaseType = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                if (suitcaseType == 0 || suitcaseType == -1) {
                    ActivityNavigator.openSuitcaseByType(activity, 36);
                } else if (suitcaseType == 1) {
                    activity.startActivity(new Intent(activity, SuitcaseingActivity.class));
                } else if (AppConfig.getInstance().isLoggedIn()) {
                    if (suitcaseType == 2) {
                        ActivityNavigator.openSuitcaseHistory(activity, 38);
                    } else if (suitcaseType == 3) {
                        ActivityNavigator.openBuyHistory(activity, 49);
                    } else if (suitcaseType == 4) {
                        ActivityNavigator.openSuitcaseHistory(activity, 40);
                    } else if (suitcaseType == 5) {
                        ActivityNavigator.openSuitcaseHistory(activity, 41);
                    } else if (suitcaseType == 6) {
                        ActivityNavigator.openSuitcaseByType(activity, 37);
                    }
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            }
            case 4:
                if (AppConfig.getInstance().isLoggedIn()) {
                    String shortListStatus = Uri.parse(url).getQueryParameter("jumpNativeId");
                    int index = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeExtend"));
                    // checkVip opens the pay-or-consult page only for users who are not
                    // authenticated; authenticated users stay where they are. Any other status is
                    // parsed as a number and passed on with the jumpNativeExtend index.
                    if ("checkVip".equalsIgnoreCase(shortListStatus)) {
                        if (!AppConfig.getInstance().isAuthenticated()) {
                            ActivityNavigator.openPayOrConsult(activity, 0, index);
                        }
                    } else {
                        ActivityNavigator.openPayOrConsult(activity, NumberUtils.toInt(shortListStatus), index);
                    }
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 5:
                ActivityNavigator.openMainTab(activity,5);
                return true;
            case 6: {
                // A missing jumpNativeExtend becomes an empty order id, while jumpNativePath is
                // passed through as it is, which may be null.
                int id = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                String placeorderType = Uri.parse(url).getQueryParameter("jumpNativePath");
                String orderId = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                ActivityNavigator.openPayOrConsultWithPath(activity, id, TextUtils.isEmpty(orderId) ? "" : orderId, placeorderType);
                return true;
            }
            case 7:
                return true;
            case 9:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openCoupon(activity);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 13:
                // A jumpNativeId of 2 selects one tab value; every other id selects the other.
                ActivityNavigator.openMainTab(activity,
                        NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId")) == 2 ? 33 : 32);
                return true;
            case 14:
                ActivityNavigator.openById(activity, NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId")));
                return true;
            case 15:
                if (AppConfig.getInstance().isLoggedIn()) {
                    int pageId = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                    ActivityNavigator.openForUser(activity, AppConfig.getInstance().getUid(), pageId);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 16:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openByIdWithType(activity, NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId")), 2);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 17:
                ActivityNavigator.openWebPage(activity, url);
                return true;
            case 18:
                return true;
            // Types 19 to 24 forward query parameters to ActivityNavigator without a login check;
            // 21 and 23 make the same call. Here jumpNativeId goes through int parsing and back to
            // a string before it is passed on.
            case 19: {
                int pageId = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                String extend = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                ActivityNavigator.openByIdWithExtend(activity, String.valueOf(pageId), "", extend);
                return true;
            }
            case 20:
                ActivityNavigator.openByIdWithPath(activity, Uri.parse(url).getQueryParameter("jumpNativeId"), "",
                        Uri.parse(url).getQueryParameter("jumpNativePath"));
                return true;
            case 21:
                ActivityNavigator.openByStringId(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                return true;
            case 22:
                ActivityNavigator.openDetailById(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                return true;
            case 23:
                ActivityNavigator.openByStringId(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                return true;
            case 24:
                ActivityNavigator.openPathPage(activity, Uri.parse(url).getQueryParameter("jumpNativeId"),
                        Uri.parse(url).getQueryParameter("jumpNativePath"));
                return true;
            case 26:
                ActivityNavigator.openMainTab(activity,17);
                // falls through
            case 25:
                return true;
            case 27:
                ActivityNavigator.openMainTab(activity,4);
                return true;
            case 28:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, AddressActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 29:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, PayRecordActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 30:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openDefaultSuitcaseHistory(activity);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 31:
                ActivityNavigator.openByIdExtendPath(activity, Uri.parse(url).getQueryParameter("jumpNativeId"),
                        Uri.parse(url).getQueryParameter("jumpNativeExtend"), "",
                        Uri.parse(url).getQueryParameter("jumpNativePath"));
                return true;
            case 32:
                ActivityNavigator.openMainTab(activity, 16);
                return true;
            case 33:
                // Five query parameters are passed in this order: id, path, extend, status and
                // push id; any that are missing arrive as null.
                ShortListActivity.start5(activity,
                        Uri.parse(url).getQueryParameter("jumpNativeId"),
                        Uri.parse(url).getQueryParameter("jumpNativePath"),
                        Uri.parse(url).getQueryParameter("jumpNativeExtend"),
                        Uri.parse(url).getQueryParameter("jumpNativeStatus"),
                        Uri.parse(url).getQueryParameter("jumpNativePushId")
                );

                return true;
            case 34:
                ActivityNavigator.openSellProduct(activity,Uri.parse(url).getQueryParameter("jumpNativeId"),
                        Uri.parse(url).getQueryParameter("jumpNativePath"),Uri.parse(url).getQueryParameter("jumpNativePushId"));
                return true;
            case 35:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, AccountActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 36:
                ActivityNavigator.openMainTab(activity, 19);
                return true;
            case 37:
                // Users who are neither VIP members nor isSupported go to a main tab chosen by
                // jumpNativeId: "1" picks one value, and anything else, including a missing id,
                // picks the other. Everyone else gets BrandHallActivity.
                if (!AppConfig.getInstance().isVipMember() && !AppConfig.getInstance().isSupported()) {
                    String id_luxury = Uri.parse(url).getQueryParameter("jumpNativeId");
                    ActivityNavigator.openMainTab(activity, TextUtils.isEmpty(id_luxury) || !"1".equals(id_luxury) ? 20 : 34);
                } else {
                    activity.startActivity(new Intent(activity, BrandHallActivity.class));
                }
                return true;
            case 38:
                if (AppConfig.getInstance().isLoggedIn()) {
                    CommentActivity.start(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 39:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, NotificationCenterActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 40:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openPersonLookDefault(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 41:
                ActivityNavigator.openTopicDetail(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                return true;
            case 42:
                activity.startActivity(new Intent(activity, HomeTopicActivity.class));
                return true;
            case 43:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openNotificationDetail(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 44:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, SelectCityActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 45:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, SuitProductListActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 46:
                if (AppConfig.getInstance().isLoggedIn()) {
                    // Only ids 1 to 3 open a page; logged-in users with any other id get nothing.
                    int id_label = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                    if (id_label == 1) {
                        ActivityNavigator.openSizeInfo(activity, true);
                    } else if (id_label == 2) {
                        ActivityNavigator.openBodyInfo(activity, true);
                    } else if (id_label == 3) {
                        activity.startActivity(new Intent(activity, StyleCollectionActivity.class));
                    }
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 47: {
                String kefuId = Uri.parse(url).getQueryParameter("jumpNativeId");
                String extend = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                String orderNo = Uri.parse(url).getQueryParameter("jumpNativePath");
                // The argument order differs from the query names: jumpNativePath goes first as
                // the order number, then the fixed source "web", then jumpNativeId and
                // jumpNativeExtend.
                ActivityNavigator.openServiceChatWithSource(activity,orderNo,"web",kefuId,extend);
                return true;
            }
            case 48:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, FollowBrandActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 49:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, ClothesChangeRecordActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 50:
                // Type 50 hands the whole link, jump parameters included, to a new web view, while
                // type 17 uses openWebPage like the default branch.
                ActivityNavigator.openNewWebView(activity, url);
                return true;
            case 52:
                return true;
            case 53:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ActivityNavigator.openSuitcaseAutoOrder(activity);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 54:
                activity.startActivity(new Intent(activity, WishArriverActivity.class));
                return true;
            case 55:
                ActivityNavigator.openWithExtendAndPath(activity, Uri.parse(url).getQueryParameter("jumpNativeId"),
                        Uri.parse(url).getQueryParameter("jumpNativeExtend"),
                        Uri.parse(url).getQueryParameter("jumpNativePath"));
                return true;
            case 56:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, MemberCenterActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 57:
                activity.startActivity(new Intent(activity, LookBookActivity.class));
                return true;
            case 59:
                OnBoardingActivity.launch(activity);
                return true;
            case 60:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, InviteFriendActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 61:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, MonthlyGroupActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 62:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, LikeStyleActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 63: {
                // With jumpNativeExtend set, it is used as a prefix with jumpNativeId appended,
                // and the resulting URI is opened with ACTION_VIEW. If that throws, for example
                // ActivityNotFoundException when no app handles it, the id alone opens as an https
                // web page. Without the prefix, the app-market page for this app's own package
                // opens, with a toast if nothing can handle it.
                String shortlink = Uri.parse(url).getQueryParameter("jumpNativeId");
                String params = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                if (!TextUtils.isEmpty(params)) {
                    try {
                        Uri destinationUri = Uri.parse(params + shortlink);
                        Intent intent = new Intent(Intent.ACTION_VIEW, destinationUri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        ActivityNavigator.openWebPage(activity, "https://" + shortlink);
                    }
                } else {
                    try {
                        Uri destinationUri = Uri.parse("market://details?id=" + YiApplication.getInstance().getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, destinationUri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showSlotToast("您的手机没有安装Android应用市场");
                    }
                }
                return true;
            }
            case 64:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, AccountBindActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 65:
                if (AppConfig.getInstance().isLoggedIn()) {
                    String itemId = Uri.parse(url).getQueryParameter("jumpNativeId");
                    Intent intent = new Intent(activity, PointShopActDetailActivity.class);
                    intent.putExtra("item_id", itemId);
                    activity.startActivity(intent);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 66:
                if (AppConfig.getInstance().isLoggedIn()) {
                    activity.startActivity(new Intent(activity, PersonSizeInfoActivity.class));
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 67:
                if (AppConfig.getInstance().isLoggedIn()) {
                    int sort = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                    // getBooleanQueryParameter yields false when the parameter is absent, "false"
                    // or "0", and true for any other value.
                    boolean fromClothesTab = Uri.parse(url).getBooleanQueryParameter("jumpNativeExtend", false);
                    String skuCode = Uri.parse(url).getQueryParameter("jumpNativePath");
                    ActivityNavigator.openShoppingCarOrder(activity, String.valueOf(sort), fromClothesTab, skuCode);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 68:
                if (AppConfig.getInstance().isLoggedIn()) {
                    int nativeId = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                    // Only id 1 starts the selection with false; any other id, including a missing
                    // one, starts it with true.
                    if (nativeId == 1) {
                        SelectShareProductActivity.start(activity, false);
                    } else {
                        SelectShareProductActivity.start(activity, true);
                    }
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 69:
                if (AppConfig.getInstance().isLoggedIn()) {
                    ApiRequest.getInstance().openRecommendOrCollection();
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 70:
                if (AppConfig.getInstance().isLoggedIn()) {
                    String orderNumber = Uri.parse(url).getQueryParameter("jumpNativeId");
                    int orderStatus = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeExtend"));
                    CiZuOrderSuccessActivity.start(activity,orderNumber,orderStatus);
                } else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 71:
                activity.startActivity(new Intent(activity, SearchPictureCameraActivity.class));
                return true;
            case 72: {
                String path = Uri.parse(url).getQueryParameter("jumpNativeId");
                // Only a BaseActivity can send this; the path from jumpNativeId is shared as
                // appletPath with fileType 3. Any other activity just gets true with no action.
                if (activity instanceof BaseActivity) {
                    WebShareBean webParam = new WebShareBean();
                    webParam.appletPath = path;
                    webParam.fileType = 3;
                    ((BaseActivity)activity).shareWXFriend(webParam);
                }
                return true;
            }
            case 74: {
                String productListId = Uri.parse(url).getQueryParameter("jumpNativeId");
                if (activity instanceof BaseActivity) {
                    loadProductSheet((BaseActivity) activity, productListId);
                }
                return true;
            }
            case 75:
                if(AppConfig.getInstance().isLoggedIn()){
                    activity.startActivity(new Intent(activity, ConsignActivity.class));
                }else{
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 76:
                activity.startActivity(new Intent(activity, ConsignSellerActivity.class));
                return true;
            case 77:
                if(AppConfig.getInstance().isLoggedIn()){
                    ConsignDetailActivity.start(activity,Uri.parse(url).getQueryParameter("jumpNativeId"));
                }else{
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 78: {
                // 0 and -1 share one history view, and 1 to 5 each map to another; any other type
                // does nothing for a logged-in user.
                int type = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeId"));
                if(AppConfig.getInstance().isLoggedIn()){
                    if (type == 0 || type == -1) {
                        ActivityNavigator.openBuyHistory(activity, 57);
                    } else if (type == 1) {
                        ActivityNavigator.openBuyHistory(activity, 48);
                    } else if (type == 2) {
                        ActivityNavigator.openBuyHistory(activity, 49);
                    } else if (type == 3) {
                        ActivityNavigator.openBuyHistory(activity, 50);
                    } else if (type == 4) {
                        ActivityNavigator.openBuyHistory(activity, 51);
                    } else if (type == 5) {
                        ActivityNavigator.openBuyHistory(activity, 52);
                    }
                }else {
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            }
            case 79: {
                String scroll = Uri.parse(url).getQueryParameter("jumpNativeId");
                // Works only from MainActivity; anywhere else, type 79 returns true with no
                // screen. A jumpNativeId of "1" sets SCROLL to true.
                if (activity instanceof MainActivity) {
                    if (AppConfig.getInstance().isDefaultHomePage()) {
                        Intent intent = new Intent(activity, RentClothesActivity.class);
                        intent.putExtra("SCROLL", "1".equals(scroll));
                        activity.startActivity(intent);
                    } else {
                        // MainActivity (a DataCallback) shows its rent-clothes tab: target 4 of its tab switch
                        ActivityNavigator.openMainTab(activity, 4);
                    }
                }
                return true;
            }
            case 80: {
                // jumpNativeId is the search term, and jumpNativeExtend picks one of four result
                // modes, with 0 and -1 sharing the first; any other value opens nothing.
                String checkValue = Uri.parse(url).getQueryParameter("jumpNativeId");
                String checkText = Uri.parse(url).getQueryParameter("jumpNativePath");
                int resultPage = NumberUtils.toInt(Uri.parse(url).getQueryParameter("jumpNativeExtend"));
                if (resultPage == 0 || resultPage == -1) {
                    SearchResultActivity.start3(activity, checkValue, 64);
                } else if (resultPage == 1) {
                    SearchResultActivity.start3(activity, checkValue, 65);
                } else if (resultPage == 2) {
                    SearchResultActivity.start3(activity, checkValue, 66);
                } else if (resultPage == 3) {
                    SearchResultActivity.start3(activity, checkValue, 67);
                }
                return true;
            }
            case 81:
                if (AppConfig.getInstance().isLoggedIn()){
                    String orderNo = Uri.parse(url).getQueryParameter("jumpNativeId");
                    String type = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                    // Both the order number and the type are needed. The server's reply message,
                    // or its error message, is shown as a toast; an empty reply shows nothing.
                    if(!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(type)) {
                        ApiRequest.getInstance().fetchOrderFlow(type, orderNo, new ResultCallback<String>() {
                            @Override
                            protected void onError(ResultException e) {
                                ToastUtils.showSlotToast(e.getMsg());
                            }

                            @Override
                            public void onNext(String message) {
                                if (!TextUtils.isEmpty(message)){
                                    ToastUtils.showSlotToast(message);
                                }
                            }
                        });
                    }
                }else{
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 82:
                if (AppConfig.getInstance().isLoggedIn()){
                    String orderNo = Uri.parse(url).getQueryParameter("jumpNativeId");
                    String type = Uri.parse(url).getQueryParameter("jumpNativePath");
                    // A missing order number or type skips PayActivity silently while still
                    // returning true.
                    if(!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(type)) {
                        PayActivity.start(activity, orderNo, type);
                    }
                }else{
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            case 83:
            case 84:
                if (AppConfig.getInstance().isLoggedIn()){
                    String id = Uri.parse(url).getQueryParameter("jumpNativeId");
                    String type = Uri.parse(url).getQueryParameter("jumpNativeExtend");
                    // For type 84, a user without their own line shares straight from the link
                    // through ShareView's dialog. jumpNativeExtend becomes the title,
                    // jumpNativePath the text, jumpNativeCS2 the url and jumpNativeCS1 the image.
                    // With their own line, the guide is fetched with share type "1". Type 83 shows
                    // a toast and stops when there is no own line and isPendingRefresh is true;
                    // otherwise it fetches with jumpNativeExtend as the type.
                    if (jumpType == 84) {
                        if (!UserPrefs.getInstance().hasOwnLine()) {
                            if(activity instanceof ShareView) {
                                String shareText = Uri.parse(url).getQueryParameter("jumpNativePath");
                                String shareUrl = Uri.parse(url).getQueryParameter("jumpNativeCS2");
                                String shareImage = Uri.parse(url).getQueryParameter("jumpNativeCS1");
                                WebShareBean webParam = new WebShareBean();
                                webParam.title = type;
                                webParam.fileType= 0;
                                webParam.desc = shareText;
                                webParam.url = shareUrl;
                                webParam.image = shareImage;
                                webParam.message = shareText;
                                ((ShareView) activity).showShareDlg(webParam);
                            }
                            return true;
                        } else {
                            fetchShareGuide(activity, id, "1");
                        }
                    } else {
                        if (!UserPrefs.getInstance().hasOwnLine() && AppConfig.getInstance().isPendingRefresh()) {
                            ToastUtils.showSlotToast("您还不是种草师!");
                            return true;
                        } else {
                            fetchShareGuide(activity, id, type);
                        }
                    }
                }else{
                    // This login check passes null rather than the link.
                    ActivityNavigator.openLoginWithUrl(activity, null);
                }
                return true;
            case 888: {
                // Type 888 is the target that handleJumpUrl produces for sale product links; the
                // id and path go to the Flutter saleProduct page in a map.
                String productId = Uri.parse(url).getQueryParameter("jumpNativeId");
                String productPath = Uri.parse(url).getQueryParameter("jumpNativePath");
                Map<String,Object> params2 =new HashMap<>();
                params2.put("productId",productId);
                params2.put("path",productPath);
                FlutterRouter.openPage(activity,"saleProduct",params2);
                return true;
            }
            case 999:
                WeexActivity.start(activity, Uri.parse(url).getQueryParameter("jumpNativeId"));
                return true;
            case 2222:  // 直播间
                if(AppConfig.getInstance().isLoggedIn()){
                    String roomId = Uri.parse(url).getQueryParameter("jumpNativeId");
                    Intent intent = new Intent(activity, LiveRoomActivity.class);
                    // An empty room id returns true without starting anything.
                    if(TextUtils.isEmpty(roomId)){
                        return true;
                    }
                    LogUtils.log("roomId--->"+roomId);
                    // On the default home page, the live room opens as its own activity with
                    // FROMHOME set. Otherwise MainActivity receives the id through its
                    // TextCallback, and any other activity gets nothing.
                    if (AppConfig.getInstance().isDefaultHomePage()) {
                        intent.putExtra("ROOMID", roomId);
                        intent.putExtra("FROMHOME",true);
                        activity.startActivity(intent);
                    } else {
                        if (activity instanceof MainActivity) {
                            ((TextCallback) activity).onTextResult(roomId);
                        }
                    }
                }else{
                    ActivityNavigator.openLoginWithUrl(activity, url);
                }
                return true;
            default:
                // Unknown types, including -1, open the whole url as a web page and report false.
                ActivityNavigator.openWebPage(activity, url);
                return false;
        }
    }

    /**
     * Loads the share guide for the current user. On success it stamps the bean with shareId and
     * shareType, which the share buttons report later, and shows showShareProductDialog. Errors
     * appear as a toast. The request is bound to lifecycleDestroy() only when the activity is a
     * ShareView; otherwise null is passed.
     */
    private static void fetchShareGuide(Activity activity, final String shareId, final String shareType) {
        ApiRequest.getInstance().loadUserOwnLine
                (shareType, shareId, AppConfig.getInstance().getUid(),
                        activity instanceof ShareView ? ((ShareView) activity).lifecycleDestroy() : null, new ResultCallback<ShareForGuideBean>(activity) {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onNext(ShareForGuideBean bean) {
                        bean.setShareId(shareId);
                        bean.setShareType(shareType);
                        showShareProductDialog(bean, activity);
                    }
                });
    }

    /** The live room's shopping-bag button: the cashier route (a Flutter page) over the top screen. */
    public static void Router_cashier() {
        Activity topActivity = ActivityStack.getTopActivity();
        // A missing or dead top activity skips opening, with no error or fallback.
        if (CommonUtils.isActivityAlive(topActivity)) {
            FlutterRouter.openPage(topActivity, "cashier", new HashMap<String, Object>());
        }
    }

    /** The live room's follow button: the cashier route's follow page, with the tag of the room that sent it. */
    public static void Router_cashier_attention(String tag) {
        Activity topActivity = ActivityStack.getTopActivity();
        if (CommonUtils.isActivityAlive(topActivity)) {
            Map<String, Object> params = new HashMap<>();
            params.put("tag", tag);
            FlutterRouter.openPage(topActivity, "cashier_attention", params);
        }
    }

    /**
     * Central dispatcher for jump links. It returns false without acting when the activity is not
     * alive or jumpNativeType cannot be read. It also returns false for an unknown type, after the
     * fallback web page has opened, and returns true when a known type handled the link.
     */
    public static boolean handleJumpUrl(Activity activity, String url) {
        if (!CommonUtils.isActivityAlive(activity)) {
            return false;
        }

        // Sale product detail links open the Flutter page when the config switch is on
        String get_configValue = AppConfigListBean.getAppConfigValue(AppConfig.appConfigList, "K_SALEPRODUCT_FLUTTER_OPEN");
        // The rewrite skips links with jumpYiWeb=1 and links already of type 84, so those keep
        // their web or share handling. Example: a link ending in /products/yishop/detail/123 with
        // path=a/b becomes a type 888 link with jumpNativeId 123 and jumpNativePath a%2Fb, which
        // case 888 reads back decoded.
        if (url.contains("products/yishop/detail")
                && "1".equals(get_configValue)
                && !url.contains("jumpYiWeb=1")
                && !url.contains("jumpNativeType=84")) {
            String productId = Uri.parse(url).getLastPathSegment();
            String productPath = Uri.parse(url).getQueryParameter("path");
            url = "https://www.shop.example?jumpNativeType=888&jumpNativeId=" + productId + "&jumpNativePath=" + Uri.encode(productPath);
        }

        String jumpType;
        // Uri.getQueryParameter throws UnsupportedOperationException for opaque URIs such as
        // mailto ones, so such links return false here with no fallback.
        try {
            jumpType = Uri.parse(url).getQueryParameter("jumpNativeType");
        } catch (Exception e) {
            return false;
        }

        // A missing jumpNativeType becomes -1, which no case handles, so plain web links reach the
        // default web-page branch.
        boolean jumpSuccess = handleJumpType(activity, url, !TextUtils.isEmpty(jumpType) ? NumberUtils.toInt(jumpType) : -1);
        if (jumpSuccess) {
            return true;
        }
        return false;
    }

    /**
     * Shows the notice image as a card-sized pop-up; a null notice or an empty img shows nothing.
     * Tapping the image closes the dialog, records the tap with locationVid and follows
     * noticeBean.url. The close icon only dismisses.
     */
    static void showPromotionDialog(final Activity activity, final NoticeBean noticeBean) {
        if (noticeBean == null || TextUtils.isEmpty(noticeBean.img)) {
            return;
        }
        final CardDialog dialog = new CardDialog(activity, R.style.me_card, false);

        View view = LayoutInflater.from(activity).inflate(R.layout.ll_promotion_item, null);
        QMUIRadiusImageView rivPromotion = view.findViewById(R.id.rivPromotion);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        LinearLayout.LayoutParams rivParams = (LinearLayout.LayoutParams) rivPromotion.getLayoutParams();
        // The image width is the screen width minus 34 dp on each side, and the height keeps a 306
        // : 388 width-to-height ratio with integer division. Example: a 1080 px screen at density
        // 3 gives 1080 - 204 = 876 px wide and 876 * 388 / 306 = 1110 px high.
        rivParams.width = ResourceUtils.getScreenWidth() - CommonUtils.dpToPx(YiApplication.getInstance(), 34.0F) * 2;
        rivParams.height = rivParams.width * 388 / 306;
        rivPromotion.setLayoutParams(rivParams);
        GlideImageLoader.loadBgImage(activity, noticeBean.img, rivPromotion);
        rivPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SensorsTrack.trackPopupTap(noticeBean.id, noticeBean.locationVid);
                openUrl(activity, noticeBean.url);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    // ---------- 调用方使用的其他名字 ----------

    /** 页面打开时请求并展示该页面位置的通知，同 showNoticeById */
    public static void trackPage(Activity activity, int noticeId) {
        // trackPage, onPageOpen, handleType, checkNotice and showPageNotice are plain delegates to
        // showNoticeById, with the same arguments and the same BaseActivity rule.
        showNoticeById(activity, noticeId);
    }

    public static void onPageOpen(Activity activity, int noticeId) {
        showNoticeById(activity, noticeId);
    }

    public static void handleType(Activity activity, int noticeId) {
        showNoticeById(activity, noticeId);
    }

    public static void checkNotice(Activity activity, int noticeId) {
        showNoticeById(activity, noticeId);
    }

    public static void showPageNotice(Activity activity, int noticeId) {
        showNoticeById(activity, noticeId);
    }

    /** 同 openUrl */
    public static void jump(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void jumpByUrl(Activity activity, String url) {
        // jump, jumpByUrl and jumpTo all go through openUrl, so an empty url is ignored and the
        // handleJumpUrl result is not returned.
        openUrl(activity, url);
    }

    public static void jumpTo(Activity activity, String url) {
        openUrl(activity, url);
    }

    /** 同 showShareProductDialog */
    public static void jumpGuideShare(ShareForGuideBean bean, Activity activity) {
        // The same guard applies: a null bean, an empty product list or an activity that is not a
        // ShareView shows nothing.
        showShareProductDialog(bean, activity);
    }
}
