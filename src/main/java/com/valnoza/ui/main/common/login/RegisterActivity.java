/*
 * Registration screen that follows the login screen's pattern: a phone field, a code field, a
 * send-code button and a submit button. Every request goes through RequestManager without caching
 * and is answered by a listener object that receives this activity. It reuses the layout id
 * R.id.login for its submit button, relabels that button with the register title, and submits
 * through the same LoginRequest type, but with RegisterResponseListener. An OK result for request
 * code 1281 closes the screen.
 */
package com.valnoza.ui.main.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.RequestManager;
import com.valnoza.ui.main.common.login.request.LoginRequest;
import com.valnoza.utils.CommonUtils;
import com.valnoza.util.prefs.AppSettingsStore;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    Button getCodeButton;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initViews();
    }

    private void initViews() {
        setTitle(getString(R.string.register_title));
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.identify_code);
        getCodeButton = (Button) findViewById(R.id.get_identify_code);
        // The submit button carries the id R.id.login in activity_register as well, which is why
        // onClick maps that id to register().
        registerButton = (Button) findViewById(R.id.login);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        setTitleLeftIcon(R.mipmap.topsearch_im, new RegisterBackClickListener(this));
        // The layout's own label is replaced at runtime with the register title.
        registerButton.setText(getString(R.string.register_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the login screen, no setResult call comes before finish here.
        if (resultCode == RESULT_OK && requestCode == 1281) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_identify_code:
                sendCode();
                break;
            case R.id.login:
                register();
                break;
        }

    }

    private void register() {
        String phone = phoneEdit.getText().toString();
        // The number is checked first; the code field is read only after the number passes.
        if (TextUtils.isEmpty(phone) || !CommonUtils.isMobile(phone)) {
            Toast.makeText(context, "请输入正确手机号!", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(context, "请输入正确手机号!", Toast.LENGTH_SHORT).show();
            } else {
                // Submission reuses LoginRequest with the mobile number and code. The account-info
                // request from startCountdown is queued right after it, without waiting for the
                // reply.
                RequestManager.getInstance(context).addRequest(new LoginRequest(new RegisterResponseListener(this)).setMobile(phone).setCode(code).setShouldCache(false));
                startCountdown();
            }
        }
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || !CommonUtils.isMobile(phone)) {
            Toast.makeText(context, getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            // The button stays disabled after a code request; nothing in this class turns it back
            // on.
            getCodeButton.setEnabled(false);
            registerButton.setFocusable(true);
            RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.common.login.request.SendCodeRequest(new RegisterSendCodeListener(this)).setMobile(phone).setShouldCache(false));
        }

    }

    /**
     * Package-private countdown state, so classes in this package that receive this activity can
     * reach it.
     */
    int countdownSeconds;
    Timer countdownTimer;
    Handler uiHandler = new RegisterHandler(this);

    private void startCountdown() {
        // Queues an AccountInfoRequest only. The countdown itself starts in requestHomeConfig.
        RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.common.login.request.AccountInfoRequest(new RegisterAccountInfoListener(this)).setShouldCache(false));
    }


    /**
     * 上报JPush注册ID
     */
    final void fetchUserInfo() {
        // Nothing is sent while no registration ID is stored, whether the stored value is null or
        // empty.
        String regId = AppSettingsStore.getInstance(context).getString("jpush_registration_id");
        if (!TextUtils.isEmpty(regId))
            RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.home.request.PushRegisterRequest(new RegisterPushRegisterListener(this)).setRegistrationId(regId).setDeviceId(CommonUtils.getDeviceId(context)).setDeviceType(2).setShouldCache(false));
    }

    final void uploadPushRegistrationId() {
        // Queues a UserInfoRequest with caching off; RegisterUserInfoListener receives the reply.
        RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.home.request.UserInfoRequest(new RegisterUserInfoListener(this)).setShouldCache(false));
    }

    /**
     * 开始60秒倒计时，每秒触发一次
     */
    final void requestHomeConfig() {
        // Each call resets the count to 60 and schedules a new Timer with delay 0 and period 1000
        // ms. The task first runs at once and then every second, on the Timer's thread.
        countdownSeconds = 60;
        countdownTimer = new Timer();
        TimerTask task = new RegisterCountdownTask(this);
        countdownTimer.schedule(task, 0, 1000);
    }
}
