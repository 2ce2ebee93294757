/*
 * Shows the rewards earned from invitations: a header with the day count and a payed/total summary
 * sits above a vertical list, with a share button below. onCreate takes the reward list and reward
 * info from the intent and finishes at once, before any view setup, when the list is empty.
 * requestShareInfo queues a share request behind a loading dialog. showPosterDialog offers chat
 * and moments targets, and shareToWeChat sends a webpage message built from shareBean.
 */
package com.valnoza.ui.main.me.invite;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.net.RequestManager;
import com.valnoza.ui.main.me.bean.ShareBean;
import com.valnoza.ui.main.me.invite.adapter.RewardAdapter;
import com.valnoza.ui.main.me.invite.bean.RewardBean;
import com.valnoza.ui.main.me.invite.bean.RewardInfoBean;
import com.valnoza.ui.main.me.invite.request.ShareRequest;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.HeaderAndFooterRecycleView;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.ShareDialog;

import java.util.List;

/**
 * 查看邀请来的奖励页面
 *
 */
public class LookRewardActivity extends BaseActivity {

    private View headerView;
    private Button shareButton;
    private TextView daysText;
    private TextView summaryText;

    private HeaderAndFooterRecycleView rewardList;

    private List<RewardBean> rewards;
    private RewardInfoBean rewardInfo;
    private RewardAdapter rewardAdapter;

    ShareDialog shareDialog;//分享弹出层
    ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_look_reward);

        rewards = (List<RewardBean>) getIntent().getSerializableExtra("listreward");
        rewardInfo = (RewardInfoBean) getIntent().getSerializableExtra("rewardinfo");

        // Returning right after finish skips initViews, so no adapter is built over an empty list.
        if (!ListUtils.isNotEmpty(rewards)) {
            finish();
            return;
        }

        initViews();

    }

    private void initViews() {
        setTitle(R.string.me_reward_title);
        // The header is inflated without a parent, so its text views are found on headerView
        // rather than through the activity's findViewById.
        headerView = View.inflate(context, R.layout.layout_reward_header, null);
        rewardList = (HeaderAndFooterRecycleView) findViewById(R.id.rv_reward);
        shareButton = (Button) findViewById(R.id.btn_share);

        daysText = (TextView) headerView.findViewById(R.id.tv_days);
        summaryText = (TextView) headerView.findViewById(R.id.tv_reward_summary);

        rewardList.setHeaderView(headerView);
        View view = new View(context);
        rewardList.setFootView(view);

        rewardAdapter = new RewardAdapter(context, rewards);
        rewardList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rewardList.setAdapter(rewardAdapter);

        shareButton.setOnClickListener(new ShareButtonListener(this));

        setErrorView(R.mipmap.ic_back, new LookRewardRetryListener(this));

        // rewardInfo must be non-null here, since days, payed and total are read directly.
        String days = String.format(getString(R.string.me_reward_days), rewardInfo.days);
        SpannableString spannableString = new SpannableString(days);
        // The span runs from index 4 up to, but not including, the first 天 in the formatted text.
        // If that character sat at index 6, characters 4 and 5 would be styled. The format string
        // must place it after index 4.
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.reward_days_style), 4, days.indexOf("天"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        daysText.setText(spannableString);
        // Two formatted strings, one filled with payed and one with total, are joined by a comma.
        summaryText.setText(String.format(getString(R.string.me_reward_summary1), rewardInfo.payed) + "," + String.format(getString(R.string.me_reward_summary2), rewardInfo.total));

    }

    void requestShareInfo() {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // This is the same share request as on the invite screen, but the callback is
        // LookRewardShareCallback holding this activity and the dialog.
        RequestManager.getInstance(context).add(new ShareRequest(new LookRewardShareCallback(LookRewardActivity.this, loadingDialog)).build(false));
    }

    void showPosterDialog() {
        // The dialog is created once and reused, and the isShowing check prevents a second show.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            View rootView = View.inflate(context, R.layout.dialog_share, null);
            RelativeLayout wechatFriends = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_friend);
            RelativeLayout wechatMonats = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_moments);
            wechatFriends.setOnClickListener(new LookRewardWechatShareListener(this));
            wechatMonats.setOnClickListener(new LookRewardMomentsShareListener(this));

            shareDialog.setContentView(rootView);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    void shareToWeChat(boolean isTimeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!ListUtils.isWeChatAvailable(api)) {
            ToastUtils.showError(context, getString(R.string.wechat_not_install));
        } else {
            //初始化一个WXWebpageObject对象
            WXWebpageObject webpage = new WXWebpageObject();
            // shareBean must be non-null here, because its link, title and desc fill the page
            // message.
            webpage.webpageUrl = shareBean.link;

            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.title;
            msg.description = shareBean.desc;
            // The launcher icon, decoded from resources, becomes the thumbnail bytes.
            msg.thumbData = ListUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = ListUtils.buildTransaction("text");//transaction字段用于唯一标识一个请求
            req.message = msg;
            // true sends to the moments timeline, and false sends to a chat session.
            req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

            //调用api接口发送数据到微信
            api.sendReq(req);
        }
    }
}
