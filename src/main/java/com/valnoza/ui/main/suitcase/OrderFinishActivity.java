/*
 * Shows the screen reached after an order is finished. Two buttons lead either to the clothes
 * record screen or back to the main screen, and a share flow sends a web page card to a WeChat
 * chat or to Moments. On creation the views are wired first, then loadData fires two background
 * requests whose callbacks update fields: one sets hideLayout and reapplies the content layout's
 * visibility, the other stores the ShareBean that shareToWechat reads. Because the share data
 * arrives asynchronously, tapping a share button before that callback has run sends nothing.
 */
package com.valnoza.ui.main.suitcase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnoza.R;
import com.valnoza.network.RequestManager;
import com.valnoza.util.ListUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.base.BaseActivity;
import com.valnoza.ui.main.MainActivity;
import com.valnoza.ui.main.me.bean.ShareBean;
import com.valnoza.ui.main.me.clothesrecord.ClothesRecordActivity;
import com.valnoza.ui.main.me.invite.request.ShareRequest;
import com.valnoza.ui.main.suitcase.request.OrderFinishRequest;
import com.valnoza.widget.CustomDialog;
import com.valnoza.widget.ShareDialog;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    // 布局显示隐藏标志位
    boolean hideLayout;
    private Button btnClothesRecord;
    private Button btnGoHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968627);
        // Views must exist before loadData runs, because its callbacks reach contentLayout through
        // updateLayoutVisibility.
        initViews();
        loadData();
    }

    private TextView tipText;
    private void initViews() {
        setTitle(getString(2131099991));
        btnClothesRecord = (Button) findViewById(R.id.btn_clothes_record);
        btnGoHome = (Button) findViewById(R.id.btn_go_home);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        tipText = (TextView) findViewById(R.id.tip_text);

        btnClothesRecord.setOnClickListener(this);
        btnGoHome.setOnClickListener(this);
        // Pressing the title bar's left button opens the share dialog.
        setLeftButton(2130903040, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        SpannableString spannableString = new SpannableString(getString(2131099997));
        // Styles characters 0 to 4 of the tip text; the resource string must be at least five
        // characters long, or setSpan throws an IndexOutOfBoundsException.
        spannableString.setSpan(new TextAppearanceSpan(context, 2131296596), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipText.setText(spannableString);
        // Only the flag is reset here; the view's visibility changes when updateLayoutVisibility
        // runs from the OrderFinishRequest callback.
        hideLayout = false;
    }

    /**
     * 是否显示布局
     */
    final void updateLayoutVisibility() {
        // Reads hideLayout, so callers must set the flag before calling.
        if (hideLayout) {
            contentLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 衣柜的衣服
            case R.id.btn_clothes_record: {
                context.startActivity(new Intent(context, ClothesRecordActivity.class));
            }
            break;
            // 进入首页
            case R.id.btn_go_home: {
                // Before MainActivity opens, a broadcast with the jump action carries jump=true
                // and jumpcurrent=1 to any registered receiver; finish() then closes this screen.
                Intent intent = new Intent();
                // 发送跳转广播
                intent.putExtra("jump", true);
                intent.putExtra("jumpcurrent", 1);
                intent.setAction("android.intent.action.valnoza.jump");
                sendBroadcast(intent);
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
            break;
        }
    }

    /**
     * share dialog
     */
    ShareDialog shareDialog;

    /**
     * info share
     */
    ShareBean shareBean;

    /**
     * 显示图文选择
     */
    final void showChoiceDialog() {
        // Tapping choice_layout closes this dialog and opens the share dialog; tapping the image
        // choice closes it and does nothing else.
        final CustomDialog dialog = new CustomDialog(context, 2131296591);
        View layout = View.inflate(context, 2130968730, null);
        LinearLayout choiceLayout = (LinearLayout) layout.findViewById(R.id.choice_layout);
        RelativeLayout choiceWebLayout = (RelativeLayout) layout.findViewById(R.id.choice_web_layout);
        LinearLayout choiceImageLayout = (LinearLayout) layout.findViewById(R.id.choice_image_layout);
        ImageView closeImageView = (ImageView) layout.findViewById(R.id.close_image);
        choiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showShareDialog();
            }
        });
        choiceImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        // 调整弹框尺寸
        WindowManager wm = context.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Sizes the web choice area to 2/3 of the display height and 6/7 of its width; multiplying
        // before dividing keeps integer precision, e.g. a 1920 by 1080 display gives 1280 high and
        // 925 wide (6480 / 7 truncated).
        int height = 2 * display.getHeight() / 3;
        int width = 6 * display.getWidth() / 7;
        // The cast requires choiceWebLayout's parent in this layout to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) choiceWebLayout.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        choiceWebLayout.setLayoutParams(layoutParams);

        dialog.setDialogView(layout);
        dialog.showDialog();

    }
    /**
     * 显示分享选择窗口
     */
    final void showShareDialog() {
        // The dialog and its listeners are built on the first call and reused after that; later
        // calls only show it, and the isDialogShowing check keeps it from being shown twice.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            View layout = View.inflate(context, 2130968765, null);

            RelativeLayout wechatLayout = (RelativeLayout) layout.findViewById(R.id.btn_wechat);
            RelativeLayout friendLayout = (RelativeLayout) layout.findViewById(R.id.btn_friend);

            // The WeChat button calls shareToWechat(false) for a chat session; the friend button
            // calls shareToWechat(true) for Moments.
            wechatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToWechat(false);
                }
            });
            friendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToWechat(true);
                }
            });

            shareDialog.setDialogView(layout);
        }
        if(!shareDialog.isDialogShowing()){
            shareDialog.showDialog();
        }
    }
    /**
     * 分享到微信
     */
    final void shareToWechat(boolean isMoment) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // Shows a toast and stops when the WeChat app is missing, before the share data is
        // checked.
        if (!ListUtils.isWXAppInstalled(iwxapi)) {
            ToastUtils.showToast(context, getString(2131100157));
            return;
        }

        // shareBean is null until the ShareRequest callback runs; nothing is sent before then.
        if (shareBean == null) {
            return;
        }
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        // The card links to shareBean.link with its title and description; the thumbnail is a
        // bundled image converted to a byte array.
        wxWebpageObject.webpageUrl = shareBean.link;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
        wxMediaMessage.title = shareBean.title;
        wxMediaMessage.description = shareBean.desc;
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), 2130903178);
        byte[] thumbBytes = ListUtils.bmpToByteArray(thumb, true);
        wxMediaMessage.thumbData = thumbBytes;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ListUtils.buildTransaction("text");
        req.message = wxMediaMessage;
        // isMoment true posts to the Moments timeline; false sends to a single chat.
        req.scene = isMoment ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both requests run without the loading indicator and do not depend on each other, so
        // either callback may arrive first.
        RequestManager.getInstance(context).add(new OrderFinishRequest(new RequestRunnable<Boolean>() {
            @Override
            public void run(Boolean hide) {
                // Boolean.TRUE.equals treats null as false, so the content is hidden only for a
                // true result; both null and false leave it visible.
                hideLayout = Boolean.TRUE.equals(hide);
                updateLayoutVisibility();
            }
        }).setShowLoading(false));

        RequestManager.getInstance(context).add(new ShareRequest(new RequestRunnable<ShareBean>() {
            @Override
            public void run(ShareBean share) {
                // Stored for shareToWechat; until this runs, a share attempt returns without
                // sending.
                shareBean = share;
            }
        }).setShowLoading(false));
    }
}
