/*
 * Invite screen that loads the reward list on start and offers three actions. The reward button
 * checks the stored is_vip value and, only when it is 1, requests share info behind a loading
 * dialog. The share row opens a poster dialog sized to the screen. The reward row opens
 * LookRewardActivity with the current rewards and reward info. A second dialog offers chat and
 * moments targets, and shareToWeChat builds a webpage message from shareBean for the chosen scene.
 */
package com.valnoza.ui.main.me.invite;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.bean.ShareBean;
import com.valnoza.ui.main.me.invite.bean.RewardBean;
import com.valnoza.ui.main.me.invite.bean.RewardInfoBean;
import com.valnoza.ui.main.me.invite.request.RewardListRequest;
import com.valnoza.ui.main.me.invite.request.ShareRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邀请得奖励页面
 *
 */
public class InviteActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout rewardLayout;

    /**
     * This dialog and posterDialog are each created on first use and reused afterwards.
     */
    CustomDialog sharePopup;
    /**
     * Holds the link, title and description that shareToWeChat reads, so it must be set before a
     * share is sent.
     */
    ShareBean shareBean;

    ShareDialog posterDialog;

    private LinearLayout shareLayout;
    private Button inviteButton;
    View rewardTipView;

    /**
     * Starts as an empty ArrayList in initViews and is passed as-is to LookRewardActivity, which
     * finishes at once when the list it receives is empty.
     */
    List<RewardBean> rewards;
    /**
     * LookRewardActivity reads its days, payed and total fields, so it must be set before that
     * screen opens.
     */
    RewardInfoBean rewardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite);

        initViews();

        loadData();

    }

    private void initViews() {
        setTitle(getString(R.string.me_invite_title));
        shareLayout = (LinearLayout) findViewById(R.id.lin_share);
        rewardLayout = (LinearLayout) findViewById(R.id.lin_reward);
        inviteButton = (Button) findViewById(R.id.btn_reward);

        rewardTipView = findViewById(R.id.tv_tip);

        shareLayout.setOnClickListener(this);
        rewardLayout.setOnClickListener(this);
        inviteButton.setOnClickListener(this);

        setErrorView(R.mipmap.ic_back, new RetryListener(this));

        rewards = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reward:
                //邀请奖励
                if (UserPrefs.getInstance(context).getInt("is_vip") != 1) {
                    ToastUtils.showInfo(context, getString(R.string.me_invite_jiayi));
                } else {
                    requestShareInfo();
                }
                break;
            case R.id.lin_share:
                //粉丝邀请
                showShareDialog();
                break;
            case R.id.lin_reward:
                //查看奖励
                Intent intent = new Intent(context, LookRewardActivity.class);
                // The cast to Serializable holds because rewards is an ArrayList.
                intent.putExtra("listreward", (Serializable) rewards);
                intent.putExtra("rewardinfo", rewardInfo);
                startActivity(intent);
                break;


        }
    }

    private void showShareDialog() {
        // The first call inflates the poster layout and sizes it. Later calls only show the same
        // dialog again.
        if (sharePopup == null) {
            sharePopup = new CustomDialog(context, R.style.MwztStyle);
            sharePopup.setAnimStyle(R.style.dialog_animation);
            View rootView = View.inflate(context, R.layout.dialog_share_poster, null);
            LinearLayout posterLayout = (LinearLayout) rootView.findViewById(R.id.lin_poster);
            RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.rlt_poster);
            posterLayout.setOnClickListener(new PosterClickListener(this));
            Display disPlay = context.getWindowManager().getDefaultDisplay();
            int height = disPlay.getHeight();
            int width = disPlay.getWidth();
            // Integer math on the display size: on a 1080x1920 screen, height becomes 1920*4/7 =
            // 1097 and width becomes 1080*4/5 = 864. Multiplying before dividing keeps the
            // fraction from truncating to zero.
            height = height * 4 / 7;
            width = width * 4 / 5;
            // The cast assumes rlt_poster sits in a LinearLayout, because its params are read as
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            relativeLayout.setLayoutParams(layoutParams);
            sharePopup.setContentView(rootView);
        }
        // The isShowing check keeps a second tap from calling show on a dialog already on screen.
        if (!sharePopup.isShowing()) {
            sharePopup.show();
        }
    }

    void showPosterDialog() {
        if (posterDialog == null) {
            posterDialog = new ShareDialog(context);
            View rootView = View.inflate(context, R.layout.dialog_share, null);
            RelativeLayout wechatFriends = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_friend);
            RelativeLayout wechatMonats = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_moments);
            wechatFriends.setOnClickListener(new WechatShareListener(this));
            wechatMonats.setOnClickListener(new MomentsShareListener(this));
            posterDialog.setContentView(rootView);
        }
        if (!posterDialog.isShowing()) {
            posterDialog.show();
        }
    }

    void shareToWeChat(boolean isTimeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // When this check fails, only an error toast appears and no message is built.
        if (!ListUtils.isWeChatAvailable(api)) {
            ToastUtils.showError(context, getString(R.string.wechat_not_install));
        } else {
            //初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            // shareBean must be non-null here, because its link, title and desc become the page
            // URL, message title and description.
            webpage.webpageUrl = shareBean.link;

            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.title;
            msg.description = shareBean.desc;
            // The thumbnail is the launcher icon decoded from resources and turned into bytes by
            // ListUtils.
            msg.thumbData = ListUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ListUtils.buildTransaction("text");//transaction字段用于唯一标识一个请求
            req.message = msg;
            // true targets the moments timeline, and false targets a one-to-one chat session.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            //调用api接口发送数据到微信
            api.sendReq(req);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // RewardListCallback holds this activity, and the request is queued with build(false).
        RequestManager.getInstance(context).add(new RewardListRequest(new RewardListCallback(InviteActivity.this)).build(false));
    }

    private void requestShareInfo() {
        // The dialog is shown before the request is queued and is passed to ShareCallback together
        // with this activity.
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        RequestManager.getInstance(context).add(new ShareRequest(new ShareCallback(InviteActivity.this, loadingDialog)).build(false));
    }
}
