/*
 * Confirmation screen shown after placing an order, filled from a PlaceOrderResultBean passed as a
 * serializable intent extra under successInfoKey. initViews sets the tip text, button label and
 * banner image from the bean, falling back to defaults when the bean or a field is missing, and
 * may schedule two delayed navigations: one to successJumpUrl and one to a revert-success page
 * built from the revert extras. onDestroy cancels both, and each visible button navigates away and
 * then closes the screen.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NoticeJumpHelper;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the PlaceOrderResultBean; public and static, so whichever screen
     * launches this one can use it.
     */
    public static String successInfoKey = "successInfo";
    private Button payButton;
    private TextView goButton;
    private TextView tipView;
    private ImageView pointView;
    private PlaceOrderResultBean placeOrderResult;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_orderfinish);
        placeOrderResult = (PlaceOrderResultBean) getIntent().getSerializableExtra(successInfoKey);
        initViews();
        NoticeJumpHelper.showNoticeById(mActivity, 11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the posted runnables stops a pending jump or revert screen from opening once
        // this activity is destroyed; each is removed from the same view it was posted on.
        pointView.removeCallbacks(jumpRunnable);
        payButton.removeCallbacks(revertRunnable);

    }

    /**
     * Posted on pointView one second after setup, and only when successJumpUrl is non-empty.
     */
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            NoticeJumpHelper.openUrl(mActivity, placeOrderResult.successJumpUrl);
        }
    };
    private Runnable revertRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the revert order id, date and time extras at run time and passes null for the
            // first and last arguments.
            ActivityNavigator.openRevertSuccessNoFeedback(mActivity, null,
                    getIntent().getStringExtra("revertOrderId"), getIntent().getStringExtra("revertDate"),
                    getIntent().getStringExtra("revertTime"), null);
        }
    };

    private void initViews() {
        this.setTitle(getString(R.string.yies_orderfinish));
        payButton = (Button) findViewById(R.id.btnPay);
        goButton = (TextView) findViewById(R.id.tvGo);
        tipView = (TextView) findViewById(R.id.tvTip);
        pointView = (ImageView) findViewById(R.id.ivPoint);
        super.setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Line breaks arrive as <BR> and become newlines here; a missing bean or message leaves
        // the tip blank.
        tipView.setText(placeOrderResult != null && !TextUtils.isEmpty(placeOrderResult.successMessage)
                ? placeOrderResult.successMessage.replace("<BR>", "\n") : "");
        if (placeOrderResult != null && !TextUtils.isEmpty(placeOrderResult.successButtonMessage))
            payButton.setText(placeOrderResult.successButtonMessage);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointView.getLayoutParams();
        // With an image URL the view spans the display width and wraps its height, and
        // adjustViewBounds keeps the image's aspect ratio; the bundled background serves as
        // placeholder and error image, and is shown directly when there is no URL.
        if (placeOrderResult != null && !TextUtils.isEmpty(placeOrderResult.successImgUrl)) {
            layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            pointView.setAdjustViewBounds(true);
            Picasso.with(mActivity).load(placeOrderResult.successImgUrl).placeholder(R.mipmap.orderfinish_bg).error(R.mipmap.orderfinish_bg).into(pointView);
        } else {
            pointView.setImageResource(R.mipmap.orderfinish_bg);
        }
        pointView.setLayoutParams(layoutParams);
        payButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
        if (placeOrderResult != null && !TextUtils.isEmpty(placeOrderResult.successJumpUrl)) {
            pointView.postDelayed(jumpRunnable, 1000);
        }
        // Both delays can be pending at once; with a jump URL and a revert order id, the revert
        // screen opens at 500 ms and the jump follows at 1000 ms.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("revertOrderId"))) {
            payButton.postDelayed(revertRunnable, 500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPay:
                // Without a result bean the button falls back to a reward list page built from the
                // API base URL; either way this screen then closes.
                if (placeOrderResult != null) {
                    NoticeJumpHelper.openUrl(mActivity, placeOrderResult.successUrl);
                } else {
                    ActivityNavigator.openWebPageWithTitle(mActivity, "", AppConfig.getInstance().buildApiUrl("yi23/Home/Event/rewardList"));
                }
                finish();
                break;
            case R.id.tvGo:
                ActivityNavigator.openMainTab(mActivity, 16);
                finish();
                break;
            default:
                break;
        }
    }
}
