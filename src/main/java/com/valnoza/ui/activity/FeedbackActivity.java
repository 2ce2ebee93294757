/*
 * Collects free-text feedback and submits it, animating a status view through loading and success
 * before closing the screen. onClick locks the submit button and starts the request bound to
 * destroy. On success, two posted runnables chain the success animation and the finish; on error,
 * the form is restored for another try. onDestroy removes both runnables so neither runs after the
 * activity is gone.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CustomStatusView;

/**
 * Feedback.
 * <br></br>反馈
 */

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout submitButton;
    CustomStatusView statusView;
    TextView submitText;
    private EditText contentInput;

    private void initViews() {
        // The base top bar is hidden; rlBack in this layout closes the screen instead.
        HideTopbar();
        findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton = (RelativeLayout) findViewById(R.id.rlCommit);
        statusView = (CustomStatusView) findViewById(R.id.csAppraiseStatus);
        submitText = (TextView) findViewById(R.id.tvCommit);
        contentInput = (EditText) findViewById(R.id.etContent);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCommit:
                // Disabling the button blocks a second submit until onError re-enables it; on
                // success it stays disabled until the screen finishes.
                submitButton.setEnabled(false);
                submitText.setText("提交中...");
                statusView.setVisibility(View.VISIBLE);
                statusView.showLoading();
                // The trimmed text, which may be empty, is the only payload sent.
                ApiRequest.getInstance().loadOrderRecord(contentInput.getText().toString().trim(), lifecycleDestroy(), new ResultCallback<String>() {
                    @Override
                    public void onNext(String s) {
                        // The listener is set before showSuccess runs so it catches the
                        // LoadSuccess change: 1500 ms pass until the success state, then 800 ms
                        // after LoadSuccess before finish, about 2.3 s plus the animation.
                        statusView.setStatusChangedListener(new CustomStatusView.StatusChangedListener() {
                            @Override
                            public void onStatusChanged(CustomStatusView.StatusEnum statusEnum) {
                                if (statusEnum == CustomStatusView.StatusEnum.LoadSuccess) {
                                    statusView.postDelayed(finishRunnable, 800);
                                }
                            }
                        });
                        statusView.postDelayed(resultRunnable, 1500);
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // Undoes every change made in onClick, including the listener, so a retry
                        // starts from the same state.
                        ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                        submitButton.setEnabled(true);
                        statusView.setVisibility(View.GONE);
                        submitText.setText("提交反馈");
                        statusView.setStatusChangedListener(null);
                    }
                });
                break;
        }
    }

    /**
     * Posted on statusView so onDestroy can remove it with removeCallbacks.
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };
    Runnable resultRunnable = new Runnable() {
        @Override
        public void run() {
            statusView.showSuccess();
            submitText.setText("提交成功");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes callbacks still pending if the user leaves during either delay.
        statusView.removeCallbacks(resultRunnable);
        statusView.removeCallbacks(finishRunnable);
    }
}
