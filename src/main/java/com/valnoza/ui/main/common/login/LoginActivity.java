/*
 * Phone-number login screen: the user enters a mobile number, asks for a verification code, then
 * submits the number and code. Both actions check the number with CommonUtils.isMobile first, and
 * show a toast instead of sending anything when the check fails. Every request goes through the
 * shared RequestManager with caching off. Each request is built with a listener object that
 * receives this activity, so replies come back into the package-private methods and fields further
 * down.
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
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Package-private, unlike the other views, so classes in this package can change it. sendCode
     * disables it, and nothing in this class enables it again.
     */
    Button getCodeButton;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        setTitle(getString(R.string.login_title));
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.identify_code);
        getCodeButton = (Button) findViewById(R.id.get_identify_code);
        loginButton = (Button) findViewById(R.id.login);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // The back icon and the register text in the title bar each get a listener constructed
        // with this activity.
        setTitleLeftIcon(R.mipmap.topsearch_im, new LoginBackClickListener(this));
        setTitleRightText(getString(R.string.register_title), new LoginRegisterClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1282 is acted on. This screen passes RESULT_OK on to
        // its own caller and closes; any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 1282) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the code button and the login button are registered with this listener in
        // initViews. Any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.get_identify_code:
                sendCode();
                break;
            case R.id.login:
                login();
                break;
        }

    }

    private void login() {
        String phone = phoneEdit.getText().toString();
        // TextUtils.isEmpty also catches a null or empty field, so isMobile only sees non-empty
        // text. Either failure stops before a request is built.
        if (TextUtils.isEmpty(phone) || !CommonUtils.isMobile(phone)) {
            Toast.makeText(context, "请输入正确手机号!", Toast.LENGTH_SHORT).show();
        } else {
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(context, "请输入正确手机号!", Toast.LENGTH_SHORT).show();
            } else {
                // The login request and the account-info request queued by startCountdown are
                // added back to back. The second one does not wait for the login reply.
                RequestManager.getInstance(context).addRequest(new LoginRequest(new LoginResponseListener(this)).setMobile(phone).setCode(code).setShouldCache(false));
                startCountdown();
            }
        }
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone) || !CommonUtils.isMobile(phone)) {
            Toast.makeText(context, getString(R.string.error_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            // Disabled before the request is queued, so a second tap cannot send another code
            // request.
            getCodeButton.setEnabled(false);
            loginButton.setFocusable(true);
            RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.common.login.request.SendCodeRequest(new LoginSendCodeListener(this)).setMobile(phone).setShouldCache(false));
        }

    }

    /**
     * Countdown state: requestHomeConfig sets countdownSeconds to 60 and creates countdownTimer.
     * All three fields are package-private, so classes in this package that receive this activity
     * can read and change them.
     */
    int countdownSeconds;
    Timer countdownTimer;
    Handler uiHandler = new LoginHandler(this);

    private void startCountdown() {
        // Queues only an AccountInfoRequest, with caching off. No timer starts here; the countdown
        // is started by requestHomeConfig.
        RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.common.login.request.AccountInfoRequest(new LoginAccountInfoListener(this)).setShouldCache(false));
    }


    /**
     * 上报JPush注册ID
     */
    final void fetchUserInfo() {
        // A null and an empty stored value are treated alike. The push registration request is
        // sent only once an ID exists under jpush_registration_id, and it carries the device ID
        // from CommonUtils and device type 2.
        String regId = AppSettingsStore.getInstance(context).getString("jpush_registration_id");
        if (!TextUtils.isEmpty(regId))
            RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.home.request.PushRegisterRequest(new LoginPushRegisterListener(this)).setRegistrationId(regId).setDeviceId(CommonUtils.getDeviceId(context)).setDeviceType(2).setShouldCache(false));
    }

    final void uploadPushRegistrationId() {
        // Queues a UserInfoRequest with caching off; LoginUserInfoListener receives the reply.
        RequestManager.getInstance(context).addRequest(new com.valnoza.ui.main.home.request.UserInfoRequest(new LoginUserInfoListener(this)).setShouldCache(false));
    }

    /**
     * 开始60秒倒计时，每秒触发一次
     */
    final void requestHomeConfig() {
        // Resetting to 60 before scheduling makes each call start the count over. With delay 0 and
        // period 1000 ms, the task runs at once and then every second, on the Timer's own
        // background thread rather than the UI thread.
        countdownSeconds = 60;
        countdownTimer = new Timer();
        TimerTask task = new LoginCountdownTask(this);
        countdownTimer.schedule(task, 0, 1000);
    }
}
