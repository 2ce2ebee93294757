/*
 * Changes the account's login phone number: shows the number passed in the "phone" extra, sends an
 * SMS code to a new number, and submits the new number with the code. The submit call returns
 * nothing directly; its outcome arrives as a CodeTextEvent on the EventBus, which this activity
 * registers for in initViews and unregisters in onDestroy. A java.util.Timer drives a 60-second
 * resend countdown by posting messages to a Handler, which alone updates the button text. On
 * success a non-cancelable dialog shows the server message, and its confirm button finishes with
 * RESULT_OK.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.event.product.CodeTextEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView phoneText;
    private Button bindButton;

    private RelativeLayout closeLayout;
    private EditText numberInput;
    private EditText codeInput;
    Button sendCodeButton;

    /**
     * Seconds left in the resend countdown; set to 60 by startCountDown and changed afterwards
     * only by tickHandler.
     */
    int secondsLeft;
    Timer countDownTimer;

    private void fillPhone() {
        phoneText.setText(getIntent().getStringExtra("phone"));
    }

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        phoneText = (TextView) findViewById(R.id.tvPhone);
        bindButton = (Button) findViewById(R.id.btnBind);
        numberInput = (EditText) findViewById(R.id.etNumber);
        codeInput = (EditText) findViewById(R.id.etCode);
        sendCodeButton = (Button) findViewById(R.id.btnSendCode);
        codeInput.addTextChangedListener(inputWatcher);
        numberInput.addTextChangedListener(inputWatcher);
        bindButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        EventBus.getDefault().register(this);
    }

    /**
     * Shared by both inputs: the bind button is enabled only while the new number and the code are
     * both non-empty; the number's format is not checked here.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(codeInput.getText().toString()) && !TextUtils
                    .isEmpty(numberInput.getText().toString())) {
                bindButton.setEnabled(true);
            } else {
                bindButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Only a non-empty number that passes CommonUtils.isValidPhoneNumber triggers the request; the
     * send button stays disabled until the countdown ends or the request fails.
     */
    private void requestVerifyCode() {
        String phone = numberInput.getText().toString();
        if (!TextUtils.isEmpty(phone) && CommonUtils.isValidPhoneNumber(phone)) {
            sendCodeButton.setEnabled(false);
            ApiRequest.getInstance().sendVerifyCode(phone, lifecycleDestroy(), new ResultCallback<String>() {
                @Override
                public void onNext(String s) {
                    startCountDown();
                }

                @Override
                protected void onError(ResultException e) {
                    sendCodeButton.setEnabled(true);
                    ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                }
            });
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_address_empty_phone));
        }
    }

    /**
     * Disables the button so the change is sent once; the activity's toString() goes along as a
     * tag, and ChangeLoginMobile re-enables the button when the event carrying that tag arrives.
     */
    private void submitBind() {
        bindButton.setEnabled(false);
        ApiRequests.getInstance().changeLoginMobile(numberInput.getText().toString(), codeInput.getText().toString(), toString());
    }

    /**
     * TimerTask.run executes on the timer's background thread, so it only posts message 1 and
     * leaves all view changes to tickHandler; the first run is immediate, with delay 0, and then
     * it repeats every 1000 ms.
     */
    void startCountDown() {
        secondsLeft = 60;
        countDownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                tickHandler.sendEmptyMessage(1);
            }
        };
        countDownTimer.schedule(task, 0, 1000);
    }
    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The decrement comes before the display, so the first tick shows 59; after the
                // 60th tick secondsLeft is 0, the label reverts, the button is enabled and the
                // timer is cancelled.
                secondsLeft--;
                sendCodeButton.setText(secondsLeft + getString(R.string.yies_login_reset));
                if (secondsLeft <= 0) {
                    sendCodeButton.setText(getString(R.string.yies_rebind_send_code));
                    sendCodeButton.setEnabled(true);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.rlClose) {
            finish();
            return;
        }
        if (v.getId()==R.id.btnBind) {
            submitBind();
            return;
        }
        if (v.getId()==R.id.btnSendCode) {
            requestVerifyCode();
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind_phone);
        HideTopbar();
        initViews();
        fillPhone();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and dropping queued tick messages stops later handler calls from
        // updating views of a destroyed activity, and unregistering stops further events from
        // reaching it.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        tickHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the button and the dialog can be
     * handled here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void ChangeLoginMobile(CodeTextEvent event) {

        // only handle the result of the request this activity sent
        if (!toString().equals(event.getCode())) return;
        bindButton.setEnabled(true);
        if (event.isSuccess()) {
            new MaterialDialog.Builder(mActivity).content(event.getMessage())
                    .contentColor(getResources().getColor(R.color.text_color_deep))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(getResources().getString(R.string.yies_yes))
                    .positiveColor(getResources().getColor(R.color.main_secondary_one)).cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).show();

        } else {
            // A failure shows the event message and leaves the form as it is, with the bind button
            // already re-enabled above for another try.
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }
}
