/*
 * Shows a payment-success screen built from a PaySuccessInfoBean passed in the launching Intent,
 * then refreshes the user's info in the background. onCreate reads the extra and setupViews fills
 * the tip, button and image, may schedule a delayed jump, shows a notice and starts loadUserInfo.
 * loadUserInfo and retryLoadUserInfo call each other through the shared retryCount until the
 * returned user has is_vip "1" or the retries run out. onClick routes the two go-controls and then
 * closes the screen.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.PaySuccessInfoBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.ToastUtils;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout successLayout;
    private TextView tipText;
    private ImageView successImage;
    private TextView goText;
    private Button goButton;

    /**
     * Callers must put the serialized PaySuccessInfoBean under this key; without it successInfo
     * stays null.
     */
    public static String payInfoExtraKey = "PaySuccessInfo";
    PaySuccessInfoBean successInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_paysuccess);
        // Must run before setupViews, which reads successInfo to decide what to show.
        successInfo = (PaySuccessInfoBean) getIntent().getSerializableExtra(PaySuccessActivity.payInfoExtraKey);
        setupViews();
    }

    /**
     * 初始化view
     */
    private void setupViews() {
        setTitle(getString(R.string.yies_paysuccess));

        tipText = (TextView) findViewById(R.id.tvTip);
        successImage = (ImageView) findViewById(R.id.ivPoint);
        successLayout = (LinearLayout) findViewById(R.id.llSuccess);
        goText = (TextView) findViewById(R.id.tvGo);
        goButton = (Button) findViewById(R.id.btnGo);
        goText.setOnClickListener(this);
        goButton.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no info, the tip and button are hidden, but the notice and user refresh below still
        // run.
        if (successInfo == null) {
            tipText.setVisibility(View.GONE);
            goButton.setVisibility(View.GONE);
        } else {
            // Each view is shown only when its text is non-empty, so an empty message or
            // buttonMessage hides it.
            tipText.setVisibility(TextUtils.isEmpty(successInfo.message) ? View.GONE : View.VISIBLE);
            goButton.setVisibility(TextUtils.isEmpty(successInfo.buttonMessage) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(successInfo.message)) {
                tipText.setText(successInfo.message.replace("<BR>", "\n"));
            }
            goButton.setText(successInfo.buttonMessage);
            // The cast assumes the image sits inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) successImage.getLayoutParams();
            // With an image URL, the width becomes the screen width and the height wraps, so
            // adjustViewBounds keeps the picture's aspect ratio; the same local image is shown
            // while loading and on error.
            if (!TextUtils.isEmpty(successInfo.successImgUrl)) {
                //存在图片使用动态区域
                layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                successImage.setAdjustViewBounds(true);
                Picasso.with(mActivity).load(successInfo.successImgUrl).placeholder(R.mipmap.orderfinish_bg).error(R.mipmap.orderfinish_bg).into(successImage);
            }

            // Applied on both branches; without an image URL the params are set back unchanged.
            successImage.setLayoutParams(layoutParams);
            // The jump is posted on the image view's queue after 1000 ms and reads successInfo
            // when it runs.
            if (!TextUtils.isEmpty(successInfo.successJumpUrl)) {
                //存在跳转行为,延迟1s跳转
                successImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NoticeJumpHelper.openUrl(mActivity, successInfo.successJumpUrl);
                    }
                }, 1000);
            }
        }
        //按编号显示通知
        NoticeJumpHelper.showNoticeById(mActivity, 12);
        //更新其他支付完成需要重新刷新的内容
        loadUserInfo();
    }

    /**
     * 因为充值成功,重新刷新下用户信息,如果重复5次失败,则让用户自行检查
     */
    int retryCount = 0;

    /**
     * An error or a non-VIP response both count as a failure and go to retryLoadUserInfo; only a
     * VIP response is saved.
     */
    void loadUserInfo() {
        ApiRequest.getInstance().loadRecommendations(lifecycleDestroy(), new ResultCallback<UserInfoBean>() {

            @Override
            protected void onError(ResultException e) {
                retryLoadUserInfo();
            }

            @Override
            public void onNext(UserInfoBean reco) {
                if ("1".equals(reco.is_vip)) {
                    //刷新成功,保存信息
                    UserPrefs.getInstance().saveUserInfo(reco);
                } else {
                    retryLoadUserInfo();
                }
            }
        });
    }

    void retryLoadUserInfo() {
        // The count rises before the check, so after the first request up to five retries follow
        // (six requests in all); the sixth failure makes count 6 and shows the toast instead.
        retryCount++;
        if (retryCount <= 5) {
            loadUserInfo();
        } else {
            ToastUtils.showSlotToastWithContext(mActivity,
                    getString(R.string.yies_createorder_pay_failer));
        }
    }


    @Override
    public void onClick(View v) {
        // Both known ids navigate and then fall through to finish; any other id returns early and
        // leaves the screen open.
        switch (v.getId()) {
            case R.id.tvGo:
                ActivityNavigator.openMainTab(mActivity, 1);
                break;
            case R.id.btnGo:
                // Without success info the button opens a fixed page built by AppConfig with an
                // empty title, otherwise successInfo.url.
                if (successInfo == null) {
                    ActivityNavigator.openWebPageWithTitle((Context) mActivity, "" , AppConfig.getInstance().buildApiUrl("yi23/Home/Buy/mallPage"));
                } else {
                    NoticeJumpHelper.openUrl(mActivity, successInfo.url);
                }
                break;
            default:
                return;
        }
        finish();
    }
}
