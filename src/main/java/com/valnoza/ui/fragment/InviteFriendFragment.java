/*
 * Shows the invite-a-friend page. initView starts two independent requests, one for invite data
 * and one for mini-program ("applet") share data, which are stored in inviteInfo and appletInfo
 * and bound into the views, including a QR code generated from the invite link. onClick sends each
 * tapped view to a dialog, the clipboard, the host's record page, or one of two share flows. Each
 * share flow builds a WebShareBean on the io scheduler, loading bitmaps synchronously with Glide,
 * and passes it to the host BaseActivity on the main thread. A custom poster background returns
 * through onActivityResult and is saved in imagePath, which shareInvitePoster prefers over the
 * server background.
 */
package com.valnoza.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.BaseFragment;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.other.ShareImageBuilder;
import com.valnoza.other.constant.ShareTracker;
import com.valnoza.other.share.QrCodeGenerator;
import com.valnoza.ui.activity.InviteCropActivity;
import com.valnoza.ui.activity.InviteFriendActivity;
import com.valnoza.ui.bean.InviteGetBean;
import com.valnoza.ui.bean.ShareAppletBean;
import com.valnoza.ui.bean.WebShareBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.ImageCompressor;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CardDialog;
import com.valnoza.widget.ResizeImageView;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The share subscribers cast mActivity to BaseActivity, and the edit click casts it to
 * InviteFriendActivity. showRecord is the only path that checks the host type before casting.
 */
public class InviteFriendFragment extends BaseFragment implements View.OnClickListener {

    private TextView inviteFriendOneTip;
    private TextView inviteFriendTwoTip;

    private TextView inviteText; //邀请文案
    private ImageView inviteEdit; //编辑背景图
    private ImageView inviteBarcode; //邀请二维码
    private ResizeImageView invitePicture; //邀请背景图
    private Button inviteShareButton;
    private Button inviteCodeCopyButton;
    private LinearLayout inviteCodeLayout;
    TextView inviteCode;
    private FrameLayout inviteRecordFrame;

    private ImageView bannerImage;
    private TextView invitationMoneyCount;
    private TextView invitationNumbers;
    private TextView invitationRecordTitle;

    private TextView friendAppletTip;            //分享小程序码
    private ResizeImageView friendAppletImage;
    private Button friendAppletFtfButton;
    private Button friendAppletShareButton;

    /**
     * Holds the image string returned with request 502. When it is empty, shareInvitePoster uses
     * the server shareBackgroundImage, and then the bundled invite_default_bg if that download
     * fails.
     */
    String imagePath;
    /**
     * Read only by the 501 result branch, which passes its absolute path, prefixed with file:, to
     * InviteCropActivity.
     */
    private File cropFile;
    /**
     * Null until getInviteInfo succeeds. bindInviteData, showUserRuleDialog and shareInvitePoster
     * return early while it is null.
     */
    InviteGetBean inviteInfo;
    /**
     * Null until getShareAppletInfo succeeds. The applet click cases return early while it is
     * null, so showAppletDialog is only reached once it is set.
     */
    ShareAppletBean appletInfo;
    /**
     * Kept in a field so that sendInviteCode's callbacks can write an error into this dialog's
     * title or dismiss it after a successful save.
     */
    MaterialDialog inviteCodeDialog;

    @Override
    public int getResID() {
        return R.layout.fm_invitefriend;
    }

    /**
     * Finds and wires every view before calling getDefaultData. The request callbacks write into
     * these fields, so the order matters.
     */
    @Override
    public void initView() {
        inviteFriendOneTip = (TextView) mView.findViewById(R.id.tvInviteFriendOneTip);
        inviteFriendTwoTip = (TextView) mView.findViewById(R.id.tvInviteFriendTwoTip);
        inviteText = (TextView) mView.findViewById(R.id.tvInviteText);
        inviteEdit = (ImageView) mView.findViewById(R.id.ivInviteEdit);
        inviteBarcode = (ImageView) mView.findViewById(R.id.ivInviteBarcode);
        invitePicture = (ResizeImageView) mView.findViewById(R.id.rivInvitePicture);
        inviteShareButton = (Button) mView.findViewById(R.id.btnInviteShare);
        inviteCodeCopyButton = (Button) mView.findViewById(R.id.btnInviteCodeCopy);
        inviteCodeLayout = (LinearLayout) mView.findViewById(R.id.llInviteCode);
        inviteCode = (TextView) mView.findViewById(R.id.tvInviteCode);
        inviteRecordFrame = (FrameLayout) mView.findViewById(R.id.fmInviteRecord);

        bannerImage = (ImageView) mView.findViewById(R.id.ivBannerImage);
        invitationMoneyCount = (TextView) mView.findViewById(R.id.tvInvitationMoneyCount);
        invitationNumbers = (TextView) mView.findViewById(R.id.tvInvitationNumbers);
        invitationRecordTitle = (TextView) mView.findViewById(R.id.tvInvitationRecordTitle);

        friendAppletTip = (TextView) mView.findViewById(R.id.tvInviteFriendAppletTip);
        friendAppletImage = (ResizeImageView) mView.findViewById(R.id.rivShareFriendApplet);
        friendAppletFtfButton = (Button) mView.findViewById(R.id.btnShareFriendAppletFTF);
        friendAppletShareButton = (Button) mView.findViewById(R.id.btnShareFriendAppletShare);

        inviteEdit.setOnClickListener(this);
        inviteShareButton.setOnClickListener(this);
        inviteCodeCopyButton.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        inviteRecordFrame.setOnClickListener(this);

        friendAppletFtfButton.setOnClickListener(this);
        friendAppletShareButton.setOnClickListener(this);
        friendAppletImage.setOnClickListener(this);

        getDefaultData();
    }

    /**
     * Splits body.content on <BR> and appends each line, with highlighted spans, to a cleared
     * TextView. Highlight offsets count each <BR> as a single character, matching the newline
     * shown in its place. Example: for "ab<BR>cde" with start 3 and len 2, the second line covers
     * index 3 to 6, so its local span is 0 to min(2, 3), which colours "cd". Any exception, such
     * as a null list, is printed and leaves the lines appended so far.
     */
    private void setHighlightText(InviteGetBean.InvitationHighLightTextBean body, TextView textView) {
        try {
            String[] fillContent = body.content.split("<BR>");
            textView.setText("");
            int index = 0;
            for (int i = 0; i < fillContent.length; i++) {
                int last = index + fillContent[i].length();
                SpannableString text = new SpannableString(fillContent[i]);
                for (int j = 0; j < body.highlightingVOS.size(); j++) {
                    InviteGetBean.HighlightingVOSBean highlight = body.highlightingVOS.get(j);
                    // Only spans whose start falls in this line's range are applied, shifted to
                    // the line's local offset and cut at the line's end.
                    if (highlight.start >= index && highlight.start < last) {
                        text.setSpan(new ForegroundColorSpan(Color.rgb(255, 84, 75)), highlight.start - index, Math.min(highlight.start - index + highlight.len, fillContent[i].length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                textView.append(text);
                // Adds a newline only between lines, never after the last one.
                if (i < fillContent.length - 1) {
                    textView.append("\n");
                }
                // The +1 skips the separator, keeping index aligned with the offsets used for the
                // highlights.
                index = index + fillContent[i].length() + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves a custom invite code. On success, the server message is shown as a toast, the
     * displayed code is replaced and the dialog is closed. On error, the server message is shown
     * in red in the dialog title and the dialog stays open, because it was built with
     * autoDismiss(false).
     */
    void sendInviteCode(final String code) {
        ApiRequest.getInstance().saveInviteCode(code, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            protected void onError(ResultException e) {
                if (inviteCodeDialog != null) {
                    inviteCodeDialog.setTitle(e.getMsg());
                    inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                }
            }

            @Override
            public void onNext(String stringBaseResponse) {
                ToastUtils.showSlotToastWithContext(mActivity, stringBaseResponse);
                inviteCode.setText(code);
                if (inviteCodeDialog != null) {
                    inviteCodeDialog.dismiss();
                }
            }
        });
    }

    /**
     * Opens the host's record page, and does nothing when the fragment is detached or hosted by
     * another activity.
     */
    private void showRecord() {
        if (getActivity() == null || !(getActivity() instanceof InviteFriendActivity)) {
            return;
        }
        ((InviteFriendActivity) getActivity()).showRecordPage();
    }

    void showAppletQrCode() {
        if (appletInfo == null) {
            return;
        }
        GlideImageLoader.loadBgImage(mActivity, appletInfo.appletQrCode, friendAppletImage);
    }

    /**
     * Binds inviteInfo into the page. The three counters are converted with String.valueOf. The
     * highlighted tips, the description and the QR code all run inside one try whose catch is
     * empty, so a failure stops the remaining steps with no message.
     */
    void bindInviteData() {
        if (inviteInfo == null) {
            return;
        }
        inviteCode.setText(inviteInfo.invitationCode);
        GlideImageLoader.loadBgImage(mActivity, inviteInfo.bannerImage, bannerImage);
        // Replaces the layout's picture only when the server sends a background image.
        if (!TextUtils.isEmpty(inviteInfo.shareBackgroundImage)) {
            GlideImageLoader.loadBgImage(mActivity, inviteInfo.shareBackgroundImage, invitePicture);
        }
        invitationRecordTitle.setText(String.valueOf(inviteInfo.invitationInfo.invitationRecordTitle));
        invitationMoneyCount.setText(String.valueOf(inviteInfo.invitationInfo.invitationMoneyAmount));
        invitationNumbers.setText(String.valueOf(inviteInfo.invitationInfo.invitationNumbers));

        try {
            setHighlightText(inviteInfo.invitationScanQrText, inviteFriendOneTip);
            setHighlightText(inviteInfo.invitationCodeText, inviteFriendTwoTip);
            setHighlightText(inviteInfo.invitationScanQrText, friendAppletTip);
            String content = inviteInfo.desc;
            // An empty desc leaves inviteText with whatever it already shows.
            if (!TextUtils.isEmpty(content)) {
                content = content.replace("<BR>", "\n");
                // Colours only the first match of price. Example: for desc "Earn 5 yuan" with
                // price "5", indexOf returns 5 and the span covers index 5 to 6.
                if (!TextUtils.isEmpty(inviteInfo.price) && content.contains(inviteInfo.price)) {
                    SpannableString text = new SpannableString(content);
                    int index = content.indexOf(inviteInfo.price);
                    text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), index, index + inviteInfo.price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    inviteText.setText(text);
                } else {
                    inviteText.setText(content);
                }
            }
            //二维码
            Bitmap mBitmap = QrCodeGenerator
                    .getInstance().createQrBitmap(inviteInfo.link);
            inviteBarcode.setImageBitmap(mBitmap);
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog on every tap and stores it in inviteCodeDialog, so sendInviteCode's
     * callbacks always reach the dialog currently shown. Only the negative button and a successful
     * save close it.
     */
    private void showInviteCodeDialog() {
        inviteCodeDialog = new MaterialDialog.Builder(mActivity)
                .title("定制你的专属邀请码").titleGravity(GravityEnum.CENTER)
                .titleColor(getResources().getColor(R.color.text_deep))
                .customView(R.layout.ll_pay_invitefriend, false).positiveText(getString(R.string.yies_yes))
                .positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no))
                .negativeColor(getResources().getColor(R.color.main_primary))
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                        super.onNegative(materialDialog);
                    }

                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        EditText editText = (EditText) materialDialog.getCustomView().findViewById(R.id.etInviteCode);
                        String newPassWord = editText.getText().toString();
                        // Empty input is ignored without feedback. Input containing emoji gets a
                        // red title instead of a request.
                        if (TextUtils.isEmpty(newPassWord)) {
                            return;
                        } else {
                            if (CommonUtils.containsEmoji(newPassWord)) {
                                if (inviteCodeDialog != null) {
                                    inviteCodeDialog.setTitle("请不要输入表情符号");
                                    inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                                }
                            } else {
                                sendInviteCode(newPassWord);
                            }
                        }
                    }
                }).build();
        // The hint is set after build() because the custom view exists only once the dialog has
        // been built.
        EditText editText = (EditText) inviteCodeDialog.getCustomView().findViewById(R.id.etInviteCode);
        editText.setHint("请定制邀请码");
        editText.setHintTextColor(Color.parseColor("#999999"));
        inviteCodeDialog.show();
    }

    /**
     * Shows the reward rules from invitationInfo, with <BR> turned into newlines. Empty fields
     * keep the layout's default text, and a null invitationInfo leaves the whole layout unchanged.
     */
    private void showUserRuleDialog() {
        if (inviteInfo == null) {
            return;
        }
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, false);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.ll_invite_friend_userule_layout, null);
        RelativeLayout rlClose = (RelativeLayout) layout.findViewById(R.id.rlClose);
        TextView tvInvitationDlgTitle = (TextView) layout.findViewById(R.id.tvInvitationDlgTitle);
        TextView tvInvitationRule = (TextView) layout.findViewById(R.id.tvInvitationRule);
        ImageView ivInvitation = (ImageView) layout.findViewById(R.id.ivInvitation);
        if (inviteInfo.invitationInfo != null) {
            if (!TextUtils.isEmpty(inviteInfo.invitationInfo.invitationRewardRule)) {
                tvInvitationRule.setText(inviteInfo.invitationInfo.invitationRewardRule.replaceAll("<BR>", "\n"));
            }
            if (!TextUtils.isEmpty(inviteInfo.invitationInfo.invitationStepTitle)) {
                tvInvitationDlgTitle.setText(inviteInfo.invitationInfo.invitationStepTitle);
            }
            GlideImageLoader.loadBgImage(mActivity, inviteInfo.invitationInfo.invitationStepImage, ivInvitation);
        }
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissCard();
            }
        });
        cardDialog.setContentLayout(layout);
        cardDialog.showCard();
    }

    /**
     * Shows the applet QR code enlarged. The tip text is the formatted string resource with price
     * inserted. Any exception while styling it leaves the layout's text in place.
     */
    private void showAppletDialog() {
        final CardDialog cardDialog = new CardDialog(mActivity, R.style.me_card, true);
        View layout = LayoutInflater.from(mActivity).inflate(R.layout.ll_invite_friend_applet, null);
        RelativeLayout rlClose = (RelativeLayout) layout.findViewById(R.id.rlClose);
        ResizeImageView rivApplet = (ResizeImageView) layout.findViewById(R.id.rivApplet);
        TextView tvApplet = (TextView) layout.findViewById(R.id.tvApplet);
        try {
            if (!TextUtils.isEmpty(inviteInfo.price)) {
                SpannableString text = new SpannableString(getString(R.string.yies_invitefriend_applet_tip, inviteInfo.price));
                // The span runs from position 12 to length minus 2 of the formatted string, so it
                // follows the wording of that string resource.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#ff544b")), 12, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvApplet.setText(text);
            }
        } catch (Exception e) {

        }
        // Loads the same appletQrCode image that showAppletQrCode puts on the page.
        GlideImageLoader.loadBgImage(mActivity, appletInfo.appletQrCode, rivApplet);
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardDialog.dismissCard();
            }
        });
        cardDialog.setContentLayout(layout);
        cardDialog.showCard();
    }

    /**
     * Builds the share poster on the io scheduler. The background comes from the cropped image at
     * imagePath if set; otherwise from the server background, downloaded synchronously; otherwise
     * from the bundled default. The poster is compressed into bmpAry and passed to the host's
     * share dialog on the main thread. Errors reach an empty onError, so nothing is shown when a
     * step fails.
     */
    public void shareInvitePoster() {
        if (inviteInfo == null) {
            return;
        }
        // The emitted item only starts the chain; buildShareBean ignores its argument.
        Observable.just("").map(new Func1<String, WebShareBean>() {
            public WebShareBean buildShareBean(String s) {
                Bitmap mCustomImage = null;
                if (TextUtils.isEmpty(imagePath)) {
                    try {
                        // submit().get() blocks until the download finishes, which is why the
                        // chain subscribes on Schedulers.io().
                        mCustomImage = Glide.with(mActivity).asBitmap().load(inviteInfo.shareBackgroundImage).submit().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null == mCustomImage) {
                        mCustomImage = BitmapFactory.decodeResource(YiApplication.getInstance().getResources(), R.mipmap.invite_default_bg);
                    }
                } else {
                    // imagePath is parsed as a URI, and only its path part is decoded as a file.
                    mCustomImage = BitmapFactory.decodeFile(new File(Uri.parse(imagePath).getPath()).getAbsolutePath());
                }

                // The poster is composed from the chosen background together with inviteInfo.
                Bitmap mBitmap = new ShareImageBuilder().createInvitePoster(mCustomImage, inviteInfo);
                WebShareBean shareBean = new WebShareBean();
                shareBean.bmpAry = ImageCompressor.compressBitmap(mBitmap);
                shareBean.shareType = String.valueOf(1);
                shareBean.fileType = 2;
                shareBean.message = inviteInfo.momentShareText;
                shareBean.isAddPoint = true;
                return shareBean;
            }

            @Override
            public WebShareBean call(String s) {
                return buildShareBean(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void showShare(WebShareBean shareBean) {
                ((BaseActivity) mActivity).showShareDlg(shareBean);
            }

            @Override
            public void onNext(WebShareBean shareBean) {
                showShare(shareBean);
            }
        });

    }

    /**
     * Starts both requests at the same time, so either may complete first. Each callback only
     * touches its own bean and views. A failed invite request calls refreshData, while a failed
     * applet request is ignored and leaves the applet image empty.
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequest.getInstance().getInviteInfo(lifecycleDestroy(), new ResultCallback<InviteGetBean>() {
            @Override
            protected void onError(ResultException e) {
                refreshData();
            }

            @Override
            public void onNext(InviteGetBean inviteGetBean) {
                // The bean is stored before binding, because bindInviteData reads it from the
                // field.
                inviteInfo = inviteGetBean;
                bindInviteData();
                endNetAssessData();
            }
        });
        ApiRequest.getInstance().getShareAppletInfo(lifecycleDestroy(), new ResultCallback<ShareAppletBean>() {
            @Override
            protected void onError(ResultException e) {

            }

            @Override
            public void onNext(ShareAppletBean shareAppletBean) {
                appletInfo = shareAppletBean;
                showAppletQrCode();
            }
        });
    }

    /**
     * Results other than RESULT_OK and unknown request codes are ignored. Results 501 and 503 both
     * forward an image to InviteCropActivity, started with request code 502. The 502 result saves
     * the returned image string and previews it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent = null;
        switch (requestCode) {
            case 501:
                intent = new Intent(mActivity, InviteCropActivity.class);
                intent.putExtra("paramUrl", "file:" + cropFile.getAbsolutePath());
                break;
            case 502:
                // Returns here so the crop screen is not opened again for its own result.
                imagePath = data.getStringExtra("image");
                Picasso.with(mActivity).load(imagePath).fit().into(invitePicture);
                return;
            case 503:
                intent = new Intent(mActivity, InviteCropActivity.class);
                // Only the first path is cropped. A null or empty list stops the flow before the
                // crop screen opens.
                List<String> mPicPaths = (List<String>) data.getSerializableExtra("path");
                if (!CommonUtils.isListNotEmpty(mPicPaths)) {
                    return;
                }
                intent.putExtra("paramUrl", mPicPaths.get(0));
                break;
            default:
                return;
        }
        // Shared by the 501 and 503 branches. The fade transition is applied to the host activity.
        startActivityForResult(intent, 502);
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivInviteEdit:
                ((InviteFriendActivity) mActivity).checkPermissionAndRefresh();
                break;
            case R.id.ivBannerImage:
                showUserRuleDialog();
                break;
            case R.id.fmInviteRecord:
                showRecord();
                break;
            case R.id.btnInviteShare:
                // The tracking call runs before the poster is built, even if inviteInfo is still
                // null and the share then returns early.
                ShareTracker.trackInviteFriendsMine();
                shareInvitePoster();
                break;
            case R.id.btnInviteCodeCopy:
                // Copies the code currently shown, which after a successful sendInviteCode is the
                // user's saved code rather than the server's original.
                String text = inviteCode.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                try {
                    // Any exception from the clipboard is caught, and no toast is shown in that
                    // case.
                    ClipboardManager clipboardManager = (ClipboardManager) YiApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, text);
                    clipboardManager.setPrimaryClip(clipData);
                    ToastUtils.showSlotToastWithContext(mActivity, "邀请码复制成功");
                } catch (Exception e) {
                }
                break;
            case R.id.llInviteCode:
                showInviteCodeDialog();
                break;
            // Both the button and the small QR image open the same enlarged dialog.
            case R.id.btnShareFriendAppletFTF:
            case R.id.rivShareFriendApplet:
                if (appletInfo == null) {
                    return;
                }
                showAppletDialog();
                break;
            case R.id.btnShareFriendAppletShare:  //分享给微信好友
                // appletImage is needed because it is the bitmap sent with the share.
                if (appletInfo == null || TextUtils.isEmpty(appletInfo.appletImage)) {
                    return;
                }
                Observable.just("").map(new Func1<String, WebShareBean>() {
                    public WebShareBean buildAppletShareBean(String s) {
                        try {
                            Bitmap mBitmap = Glide.with(mActivity).asBitmap().load(appletInfo.appletImage).submit().get();
                            WebShareBean shareBean = new WebShareBean();
                            // The share image is compressed with compressTo128KB, not with the
                            // compressBitmap call the poster uses.
                            shareBean.bmpAry = ImageCompressor.compressTo128KB(mBitmap);
                            shareBean.shareType = String.valueOf(2);
                            shareBean.fileType = 2;
                            shareBean.message = appletInfo.appletMessage;
                            shareBean.appletPath = appletInfo.appletQrCodeUrl;
                            shareBean.title = appletInfo.appletMessage;
                            shareBean.url = appletInfo.appletWebUrl;
                            shareBean.isAddPoint = true;
                            return shareBean;
                        } catch (Exception e) {
                            // A failed download returns null instead of raising an error, so
                            // onNext receives null and passes it on.
                            return null;
                        }
                    }

                    @Override
                    public WebShareBean call(String s) {
                        return buildAppletShareBean(s);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleDestroy()).subscribe(new Subscriber<WebShareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void shareToFriend(WebShareBean webShareBean) {
                        ((BaseActivity) mActivity).shareWXFriend(webShareBean);
                    }

                    @Override
                    public void onNext(WebShareBean webShareBean) {
                        shareToFriend(webShareBean);
                    }
                });
                break;
        }
    }
}
