/*
 * Shows the order-success screen from a PlaceOrderResultBean passed in the intent. onCreate reads
 * the bean first, then initViews fills the message, button label and image from it, falling back
 * to empty text and a default image when the bean or a field is missing. initViews also schedules
 * two delayed tasks: a jump after 1000 ms when successJumpUrl is set, and a revert task after 500
 * ms when the intent carries a revertOrderId. Each click path finishes the activity, and onDestroy
 * cancels both pending tasks.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.ui.bean.PlaceOrderResultBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;

public class OrderFinishActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Callers must put the bean under this extra name, since onCreate reads it with the same key.
     */
    public static String successInfoKey = "successInfo";
    private Button successButton;
    private TextView helpView;
    private ImageView successImage;
    private TextView successMessageView;
    /**
     * Null when the extra is absent, so every read below checks it first.
     */
    PlaceOrderResultBean result;

    private void initViews() {
        setTitle(getString(R.string.str_order_po_success));
        successButton = findViewById(R.id.button);
        helpView = findViewById(R.id.help);
        successMessageView = findViewById(R.id.text_msg);
        successImage = findViewById(R.id.image);
        setLeftButton(R.mipmap.button_left_cancel, new OrderFinishCloseClickListener(this));
        if (result != null && !TextUtils.isEmpty(result.successMessage)) {
            // For example, "Paid<BR>Thanks" is shown on two lines.
            successMessageView.setText(result.successMessage.replace("<BR>", "\n"));
        } else {
            successMessageView.setText("");
        }
        if (result != null && !TextUtils.isEmpty(result.successButtonMessage)) {
            successButton.setText(result.successButtonMessage);
        }
        // The cast requires the image's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) successImage.getLayoutParams();
        if (result != null && !TextUtils.isEmpty(result.successImgUrl)) {
            // Full display width with wrap-content height and adjusted view bounds lets the height
            // follow the image's aspect ratio.
            params.width = getWindowManager().getDefaultDisplay().getWidth();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            successImage.setAdjustViewBounds(true);
            // The default image shows both while loading and when loading fails.
            Picasso.with(mActivity).load(result.successImgUrl).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(successImage);
        } else {
            successImage.setImageResource(R.mipmap.default_image);
        }
        successImage.setLayoutParams(params);

        successButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
        if (result != null && !TextUtils.isEmpty(result.successJumpUrl)) {
            // Posted on successImage so that onDestroy can remove it from the same view.
            successImage.postDelayed(jumpRunnable, 1000);
        }
        // Read straight from the intent rather than from the bean, so it works even when result is
        // null.
        String revertOrderId = getIntent().getStringExtra("revertOrderId");
        if (!TextUtils.isEmpty(revertOrderId)) {
            successButton.postDelayed(revertRunnable, 500);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                if (result != null) {
                    NoticeHelper.openUrl(mActivity, result.successUrl);
                    finish();
                } else {
                    NavigationUtils.openWebViewWithTitle(
                            (Context) mActivity, "", AppConfig.getInstance().buildUrl("yi23/Home/Event/rewardList"));
                    finish();
                }
                break;
            case R.id.help:
                NavigationUtils.openMain(mActivity, 16);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        // Must run before initViews, which reads result.
        result = (PlaceOrderResultBean) getIntent().getSerializableExtra(successInfoKey);
        initViews();
        NoticeHelper.markNoticeRead(mActivity, 0xB);
    }

    /**
     * Field initializers run at construction, before onCreate, so both runnables exist when
     * initViews posts them.
     */
    private Runnable jumpRunnable = new OrderFinishJumpRunnable(this);
    private Runnable revertRunnable = new RevertOrderRunnable(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks from the views they were posted on keeps them from running after
        // the screen is destroyed.
        successImage.removeCallbacks(jumpRunnable);
        successButton.removeCallbacks(revertRunnable);
    }
}
