/*
 * Runs the invite-friends page. It fetches invitation data and applet share data through
 * ApiRequest, fills the banner, scrolling messages, reward figures and rules from the invitation
 * data, and answers clicks by opening sub-pages, a URL, a dialog or one of three share flows. Each
 * share flow builds a WebShareBean on the io scheduler, loading images synchronously through
 * Glide, then hands the bean to the host BaseActivity on the main thread. A successful PlainEvent
 * only marks the page stale, and the next onResume does the reload.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.other.constant.ScreenTracker;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.ui.activity.InviteFriendActivity;
import com.valnoza.ui.activity.SelfNumberActivity;
import com.valnoza.ui.activity.SelfPhotoActivity;
import com.valnoza.ui.bean.NewInviteGetBean;
import com.valnoza.ui.bean.ShareAppletBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.ui.event.product.PlainEvent;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.ResizeImageView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Serves as the single click listener for the page views, and is subscribed to EventBus from
 * initView until onDestroy.
 */
public class NewInviteFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Written only by the invitation request in loadInviteData and null until it first succeeds;
     * share, poster and navigation code reads the cached copy from here.
     */
    NewInviteGetBean inviteData;
    /**
     * Written only by the applet request in getDefaultData; if that request fails it stays null,
     * and the applet share actions then return without doing anything.
     */
    ShareAppletBean shareAppletData;
    private ImageView bannerImage ,procedureImage , shareFriendAppletImage;
    private LinearLayout msgLayout , circleOfFriendsLayout , shareFriendAppletButton , inviteShareButton;
    private LinearLayout sharePhotoLayout, invitationCodeLayout;
    private ViewFlipper msgFlipper;
    private LinearLayout inviteRecordLayout;
    private TextView invitationRecordTitleView, invitationNumbersView, invitationMoneyView, comingSoonView, rewardRulesView;
    /**
     * When empty, the poster background is downloaded; otherwise it is read as a file URI path.
     */
    String sharePicPath;

    /**
     * Set by a successful PlainEvent and cleared in onResume after the reload starts; while it is
     * true, an arriving invitation result is stored but not bound to the views.
     */
    boolean needRefresh = false;

    /**
     * Starts both requests at once and neither waits for the other, so shareAppletData may still
     * be null when the invitation data is already shown.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        loadInviteData();
        // Errors from this request are ignored, so shareAppletData keeps its earlier value, or
        // null on the first load.
        ApiRequest.getInstance().loadCategoryList(lifecycleDestroy(), new ResultCallback<ShareAppletBean>() {
            @Override
            public void onNext(ShareAppletBean data) {
                shareAppletData = data;
            }
            @Override
            protected void onError(ResultException e) {
            }
        });
    }

    @Override
    public int getResID() {
        return R.layout.fm_new_invitefriend;
    }

    @Override
    public void initView() {
        // Only events posted after this call reach codeEnvetRefresh.
        EventBus.getDefault().register(this);
        bannerImage = mView.findViewById(R.id.ivBannerImage);
        msgLayout = mView.findViewById(R.id.ll_msg);
        msgFlipper = (ViewFlipper) mView.findViewById(R.id.filpperMsg);
        inviteShareButton = mView.findViewById(R.id.btnInviteShare);
        circleOfFriendsLayout = mView.findViewById(R.id.llCircleOfFriends);
        shareFriendAppletButton = mView.findViewById(R.id.btnShareFriendAppletFTF);
        sharePhotoLayout = mView.findViewById(R.id.llSharePhoto);
        invitationCodeLayout = mView.findViewById(R.id.llInvitationCode);
        shareFriendAppletImage = mView.findViewById(R.id.ivShareFriendAppletFTF);
        procedureImage = mView.findViewById(R.id.ivProcedure);
        invitationRecordTitleView = mView.findViewById(R.id.tvInvitationRecordTitle);
        inviteRecordLayout = mView.findViewById(R.id.fmInviteRecord);
        invitationNumbersView = mView.findViewById(R.id.tvInvitationNumbers);
        invitationMoneyView = mView.findViewById(R.id.tvInvitationMoneyCount);
        comingSoonView = mView.findViewById(R.id.tvComingSoon);
        rewardRulesView = mView.findViewById(R.id.tvRewardRules);

        inviteShareButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        inviteRecordLayout.setOnClickListener(this);
        shareFriendAppletButton.setOnClickListener(this);
        sharePhotoLayout.setOnClickListener(this);
        procedureImage.setOnClickListener(this);
        invitationCodeLayout.setOnClickListener(this);
        circleOfFriendsLayout.setOnClickListener(this);

        // The first load runs only after every view is found, because bindInviteData writes
        // straight into them.
        getDefaultData();
    }

    //点击
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only views given this listener above can reach this switch, and each case reads the
        // cached data fields instead of requesting them again.
        switch (v.getId()) {
            case R.id.ivInviteEdit://编辑页面
                ((InviteFriendActivity) mActivity).checkPermissionAndRefresh();
                break;
            case R.id.btnInviteShare://分享Button
                ShareTracker.trackInviteFriendsMine();
                shareAppletToFriend();
                break;
            case R.id.rivShareFriendApplet://分享小程序
            case R.id.btnShareFriendAppletFTF://分享小程序
                // showAppletDialog reads shareAppletData without a check, so the click is dropped
                // until the applet request has succeeded.
                if (shareAppletData == null) {
                    return;
                }
                showAppletDialog();
                break;
            case R.id.fmInviteRecord:
                openInviteRecord();
                break;
            case R.id.llCircleOfFriends://朋友圈
                // Observable.just("") exists only to give one emission, so that the map body,
                // which blocks on Glide, runs on the io scheduler set by subscribeOn below.
                Observable.just("").map(new Func1<String, WebShareBean>() {
                    @Override
                    public WebShareBean call(String s) {
                        // Declared outside the try so that the finally block can release the Glide
                        // request whether or not the load succeeded.
                        FutureTarget<Bitmap> target = null;
                        try {
                            target = Glide.with(mActivity)
                                    .asBitmap()
                                    .load(inviteData.shareWxMomentPic)
                                    .submit();
                            // get() blocks this io thread until the image is decoded or the load
                            // fails; a failure throws and is turned into a null result below.
                            Bitmap bitmap = target.get();
                            WebShareBean bean = new WebShareBean();
                            bean.bmpAry = ImageCompressor.compressThumbnail(bitmap);
                            bean.shareType = "0";
                            bean.fileType = 2;
                            bean.title = inviteData.shareWxMomentTitle;
                            bean.message = inviteData.shareWxMomentSubtitle;
                            bean.url = inviteData.link;
                            bean.isAddPoint = true;
                            return bean;
                        } catch (Exception e) {
                            // Any exception inside the try, including one from a null inviteData,
                            // becomes a null result instead of an error, so onError below is not
                            // reached for load problems.
                            return null;
                        } finally {
                            // Runs after the thumbnail bytes are built, so Glide can release the
                            // bitmap it held for this request.
                            if (target != null) {
                                Glide.with(mActivity).clear(target);
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<WebShareBean>lifecycleDestroy())
                        .subscribe(new Subscriber<WebShareBean>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            // observeOn puts this callback on the main thread, where the host
                            // activity's moments share is started.
                            @Override
                            public void onNext(WebShareBean bean) {
                                ((BaseActivity)mActivity).shareWXMoments(bean);
                            }
                        });
                break;
            case R.id.llSharePhoto://去照片墙
                intent = new Intent(mActivity, SelfPhotoActivity.class);
                // The sub-page receives the whole invitation bean, as it stands at click time,
                // under the extra key NewInviteGetBean; the invitation code page below uses the
                // same key.
                intent.putExtra("NewInviteGetBean", inviteData);
                mActivity.startActivity(intent);
                break;
            case R.id.llInvitationCode://去邀请码
                intent = new Intent(mActivity, SelfNumberActivity.class);
                intent.putExtra("NewInviteGetBean", inviteData);
                mActivity.startActivity(intent);
                break;
            case R.id.ivProcedure://合作流程
                // The URL comes from the cached bean, so inviteData must be loaded before the
                // procedure image is tapped.
                NoticeJumpHelper.openUrl(mActivity, inviteData.invitationStrategyUrl);
                break;
        }

    }

    /**
     * 把小程序分享给微信好友
     */
    private void shareAppletToFriend() {
        // Returns silently when the applet data has not arrived or has no image, because that
        // image becomes the share thumbnail.
        if (shareAppletData == null) {
            return;
        }
        if (TextUtils.isEmpty(shareAppletData.appletImage)) {
            return;
        }

        Observable.just("").map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String s) {
                try {
                    // Blocks the io thread the same way as the moments link share; a failure makes
                    // the map return null.
                    Bitmap bitmap = Glide.with(mActivity)
                            .asBitmap()
                            .load(shareAppletData.appletImage)
                            .submit()
                            .get();
                    WebShareBean bean = new WebShareBean();
                    // This share compresses with compressTo128KB, while the moments link uses
                    // compressThumbnail and the poster uses compressBitmap.
                    bean.bmpAry = ImageCompressor.compressTo128KB(bitmap);
                    // shareType differs per flow: "0" for the moments link, "1" for the poster and
                    // "2" here.
                    bean.shareType = "2";
                    bean.fileType = 2;
                    bean.message = shareAppletData.appletMessage;
                    // appletPath comes from appletQrCodeUrlCopy, and appletMessage fills both the
                    // title and the message.
                    bean.appletPath = shareAppletData.appletQrCodeUrlCopy;
                    bean.title = shareAppletData.appletMessage;
                    bean.url = shareAppletData.appletWebUrl;
                    bean.isAddPoint = true;
                    return bean;
                } catch (Exception e) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WebShareBean>lifecycleDestroy())
                .subscribe(new Subscriber<WebShareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // Runs on the main thread and passes the bean to shareWXFriend on the host
                    // activity.
                    @Override
                    public void onNext(WebShareBean bean) {
                        ((BaseActivity)mActivity).shareWXFriend(bean);
                    }
                });
    }

    private void openInviteRecord() {
        // The record page belongs to the host activity, so nothing happens when the fragment is
        // detached or attached to any other activity.
        if (getActivity() != null && getActivity() instanceof InviteFriendActivity) {
            ((InviteFriendActivity) getActivity()).showRecordPage();
        }
    }

    private void loadInviteData() {
        // Called from getDefaultData, so it runs again on every refresh, and each successful
        // result replaces inviteData.
        ApiRequest.getInstance().loadPolicyList(lifecycleDestroy(), new ResultCallback<NewInviteGetBean>(mActivity) {
            @Override
            public void onNext(NewInviteGetBean obj) {
                inviteData = obj;
                // The result is kept even while needRefresh is set, but binding is skipped because
                // onResume will request fresh data anyway.
                if (!needRefresh) {
                    bindInviteData();
                    endNetAssessData();
                }
            }

            @Override
            protected void onError(ResultException e) {
                // On failure inviteData keeps its earlier value, or null on the first load.
                refreshData();
            }
        });
    }

    /**
     * Copies inviteData into the views and does nothing while it is null; the message strip is
     * hidden when the scroll list is null or empty.
     */
    void bindInviteData() {
        if (inviteData == null) {
            return;
        }
        List<String> msgList = inviteData.invitationScrollText;
        if (msgList != null && msgList.size() > 0) {
            msgLayout.setVisibility(View.VISIBLE);
            // 重新加载时先清掉旧的滚动消息
            msgFlipper.removeAllViews();
            for (String str : msgList) {
                TextView textView = new TextView(mActivity);
                textView.setTextColor(getResources().getColor(R.color.main_primary));
                // setTextSize(float) takes scaled pixels, so the scrolling messages follow the
                // user's font scale.
                textView.setTextSize(10);
                textView.setText(str);
                msgFlipper.addView(textView);
            }
            msgFlipper.startFlipping();
        } else {
            msgLayout.setVisibility(View.GONE);
        }
        GlideImageLoader.loadDefaultImage(mActivity, inviteData.bannerImage, bannerImage);
        GlideImageLoader.loadDefaultImage(mActivity, inviteData.invitationMethodPicUrl, procedureImage);
        // The four reward figures change only when the detail object is present, otherwise the
        // earlier text stays; String.valueOf shows a null value as the text "null".
        if (inviteData.userInvitationDetailVO != null) {
            invitationRecordTitleView.setText(String.valueOf(inviteData.userInvitationDetailVO.invitationRecordTitle));
            invitationMoneyView.setText(String.valueOf(inviteData.userInvitationDetailVO.invitationMoneyAmount));
            invitationNumbersView.setText(String.valueOf(inviteData.userInvitationDetailVO.invitationNumbers));
            comingSoonView.setText(String.valueOf(inviteData.userInvitationDetailVO.notSettleMoney));
        }
        String strRules = inviteData.invitationRewardRule;
        // Every "<BR>" in the rules becomes a newline, so "a<BR>b" shows as two lines; replaceAll
        // reads "<BR>" as a regex, but it holds no special characters.
        String userString = strRules.replaceAll("<BR>", "\n");
        rewardRulesView.setText(userString);

    }

    /**
     * Builds a poster image and passes it to showShareDlg on the host activity; returns at once if
     * the invitation data has not loaded.
     */
    public void showMomentsShareDialog() {
        if (inviteData == null) {
            return;
        }

        Observable.just("").map(new Func1<String, WebShareBean>() {
            @Override
            public WebShareBean call(String s) {
                Bitmap bgImage;
                // The background is chosen this way: an empty path loads the network image and
                // falls back to the bundled default, and any other path is decoded as a local
                // file.
                if (TextUtils.isEmpty(sharePicPath)) {
                    // 加载朋友圈分享背景图，失败时用默认图
                    try {
                        bgImage = Glide.with(mActivity)
                                .asBitmap()
                                .load(inviteData.shareWxMomentPic)
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                        bgImage = null;
                    }
                    // Covers both a thrown load error and a load that returns no bitmap.
                    if (bgImage == null) {
                        bgImage = BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.invite_default_bg);
                    }
                } else {
                    bgImage = BitmapFactory.decodeFile(new File(Uri.parse(sharePicPath).getPath()).getAbsolutePath());
                }
                // ShareImageBuilder draws the invitation data onto the background; unlike the
                // other two flows, this share sets no url or title, only the image and
                // momentShareText.
                Bitmap bitmap = new ShareImageBuilder().createNewInvitePoster(bgImage, inviteData);
                WebShareBean bean = new WebShareBean();
                bean.bmpAry = ImageCompressor.compressBitmap(bitmap);
                bean.shareType = "1";
                bean.fileType = 2;
                bean.message = inviteData.momentShareText;
                bean.isAddPoint = true;
                return bean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WebShareBean>lifecycleDestroy())
                .subscribe(new Subscriber<WebShareBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(WebShareBean bean) {
                        ((BaseActivity) mActivity).showShareDlg(bean);
                    }
                });
    }

    /**
     * Only successful events mark the page stale and failed ones are ignored; main-thread delivery
     * means needRefresh is written on the same thread that onResume reads it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void codeEnvetRefresh(PlainEvent httpResult) {
        if (httpResult.isSuccess()) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a screen view on every resume, not just the first.
        ScreenTracker.trackScreenView("NewInviteFriendFragment", NewInviteFriendFragment.class.getName());
        // needRefresh is cleared right after the requests start, and their callbacks run later, so
        // the check in loadInviteData normally sees false and binds the new result.
        if (needRefresh) {
            getDefaultData();
            needRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView, which runs again after the next attach.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads shareAppletData, which the click handler has checked, and also reads inviteData for
     * the highlighted text.
     */
    private void showAppletDialog() {
        // A new dialog is built on each click and is closed only through the close area below.
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, true);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.new_ll_invite_friend_applet, null);
        RelativeLayout rlClose = view.findViewById(R.id.rlClose);
        ResizeImageView rivApplet = view.findViewById(R.id.rivApplet);
        TextView tvApplet = view.findViewById(R.id.tvApplet);

        applyHighlightText(inviteData.invitationEveryPageText, tvApplet);
        GlideImageLoader.loadBgImage(mActivity, shareAppletData.appletQrCode, rivApplet);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissDialog();
            }
        });
        cardDialog.setContentView(view);
        cardDialog.showDialog();
    }

    /**
     * Rebuilds the text view from content split on "<BR>" and colours the ranges listed in
     * highlightings. Highlight positions count the joined text as if each "<BR>" were one
     * character, which matches the "\n" appended between lines.
     */
    private void applyHighlightText(NewInviteGetBean.InvitationEveryPageTextBean data, TextView textView) {

        try {
            String[] contentLines = data.content.split("<BR>");
            textView.setText("");
            // Offset of the current line within that joined text.
            int startPos = 0;
            for (int i = 0; i < contentLines.length; i++) {
                // endPos is exclusive, so the line covers startPos up to endPos - 1.
                int endPos = startPos + contentLines[i].length();
                SpannableString span = new SpannableString(contentLines[i]);
                for (int j = 0; j < data.highlightings.size(); j++) {
                    NewInviteGetBean.InvitationEveryPageTextBean.HighlightingsBean subBean = data.highlightings.get(j);
                    int subStartPos = 0;
                    // A highlight only applies to the line whose range holds its start; its end is
                    // cut at the end of the line.
                    if (subBean.start >= startPos && subBean.start < endPos) {
                        subStartPos = subBean.start - startPos;
                        // With content "ab<BR>cde" the lines span 0..2 and 3..6; a highlight with
                        // start 4 and len 5 falls in the second line, giving subStartPos 1 and end
                        // min(6, 3) = 3, so "de" is coloured.
                        span.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x54, 0x4b)), subStartPos, Math.min(subStartPos + subBean.len, contentLines[i].length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.append(span);
                // No newline follows the last line; split also drops trailing empty strings, so a
                // trailing "<BR>" adds no blank line.
                if (i < contentLines.length - 1) {
                    textView.append("\n");
                }
                // The + 1 steps over the one-character separator counted between lines.
                startPos += contentLines[i].length() + 1;
            }
        }catch (Exception e) {
            // Any exception, such as a null content or highlightings list, is only logged and
            // leaves whatever text was appended before it.
            e.printStackTrace();
        }
    }

}
