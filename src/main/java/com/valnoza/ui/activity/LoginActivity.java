/*
 * Logs the user in, either by phone number and SMS verification code or by WeChat. Requests go out
 * through ApiClient, and their results come back as EventBus events, delivered on the main thread
 * to CodeResult, LoginResult and WXLoginResult. The activity registers with the bus in onCreate
 * and unregisters in onDestroy. Every successful path ends in onLoginSuccess, which stores the
 * token and uid, tells other parts of the app, picks the next screen and finishes with RESULT_OK.
 * A Timer and a main-thread Handler drive the resend countdown on the code button.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.xiaoneng.uiapi.Ntalker;

import com.fentenor.adhocsdk.AdhocTracker;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ta.utdid2.android.utils.StringUtils;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppSession;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiClient;
import com.valnoza.other.social.weixin.WXLoginHelper;
import com.valnoza.other.social.weixin.WXLoginListener;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.api.LoginResultEvent;
import com.valnoza.ui.event.api.VerifyCodeResultEvent;
import com.valnoza.ui.event.api.WXLoginResultEvent;
import com.valnoza.ui.event.other.LoginQuitEvent;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.CollectionUtils;
import com.valnoza.utils.LoginManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.utils.ToastUtils2;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = LoginActivity.class.getSimpleName();
    private RelativeLayout closeLayout, weixinLayout;
    private EditText phoneEdit, codeEdit;
    private Button loginButton;
    Button getCodeButton;
    private String jumpUrl;
    Timer countDownTimer;
    int countdown;
    /**
     * Created while the activity is built, so it handles messages on the main thread, where the
     * button may be touched. Each message 1 shows the seconds left while countdown is above 0. At
     * 0 it restores the button text, re-enables the button, resets countdown to 60 and cancels the
     * timer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdown > 0) {
                    getCodeButton.setText("验证(" + countdown + ")");
                } else {
                    getCodeButton.setText("重新验证");
                    getCodeButton.setEnabled(true);
                    countdown = 60;
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_login);
        initBaseView();
        // The destination to open after login; it may be null when the caller does not supply it.
        // It is passed on unchanged.
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        initViews();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        setTitle(getString(R.string.yies_login));
        phoneEdit = (EditText) findViewById(R.id.etNumber);
        codeEdit = (EditText) findViewById(R.id.etCode);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        loginButton = (Button) findViewById(R.id.btnLogin);
        weixinLayout = (RelativeLayout) findViewById(R.id.rlWeiXinLogin);
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);

        // Hides the WeChat option only when the session flag equals "1". The isEmpty check comes
        // first, so equals is never called on null.
        if (!TextUtils.isEmpty(AppSession.getInstance().getWeixinHiddenFlag()) && AppSession.getInstance().getWeixinHiddenFlag().equals("1")) {
            weixinLayout.setVisibility(View.GONE);
        }

        setNavigationButton(R.mipmap.arrow_down, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the navigation button reports RESULT_CANCELED to the caller.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        CollectionUtils.initSoftInput(activity);
        ToastUtils2.trackPage(activity, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1282 is handled. Its "bindUserInfo" extra goes to
        // onLoginSuccess, which does nothing when the extra is null.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1282:
                        onLoginSuccess((UserInfoBean) data.getSerializableExtra("bindUserInfo"));
                        break;
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Applies to every finish, including the one after a successful login, so the screen
        // always leaves by sliding down.
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.rlClose:
                finish();
                break;
            case R.id.btnGetCode:
                requestVerifyCode();
                break;
            case R.id.btnLogin:
                loginByPhone();
                break;
            case R.id.rlWeiXinLogin:
                loginWithWeixin();
                break;
        }
    }

    /**
     * Users with body measurements, and users without them while the "collectedAUserInfoV1" flag
     * is off (it defaults to false), go straight to jumpUrl. Users without measurements while the
     * flag is on see SizeInfoActivity first, which receives jumpUrl to carry on.
     */
    private void jumpAfterLogin(UserInfoBean userInfoBean) {
        if (!hasBodyInfo(userInfoBean)) {
            if (AdhocTracker.getFlag("collectedAUserInfoV1", false)) {//打标分流测试
                Intent intent = new Intent(activity, SizeInfoActivity.class);
                intent.putExtra("jumpUrl", jumpUrl);
                startActivity(intent);
            } else {
                ToastUtils2.jumpToUrl(activity, jumpUrl);
            }
        } else {
            ToastUtils2.jumpToUrl(activity, jumpUrl);
        }
    }

    /**
     * True when at least one of the five measurement fields holds a usable value. For example,
     * tall "170" with the rest empty gives true, and all fields "0" give false.
     */
    public boolean hasBodyInfo(UserInfoBean infoBean) {
        String heavy = infoBean.heavy;
        String tall = infoBean.tall;
        String acrossChest = infoBean.acrossChest;
        String waist = infoBean.waist;
        String hipline = infoBean.hipline;
        return isValidValue(heavy) || isValidValue(tall) || isValidValue(acrossChest) || isValidValue(waist) || isValidValue(hipline);
    }

    public boolean isValidValue(String info) {
        // "0" counts as unset, the same as empty or null.
        return (!StringUtils.isEmpty(info) && !info.equals("0"));
    }

    /**
     * A null bean is ignored and the screen stays open. The session token, uid and login state are
     * set before the follow-up ApiClient requests are made.
     */
    private void onLoginSuccess(UserInfoBean userInfoBean) {
        if (null != userInfoBean) {
            UserPrefs.getInstance().saveUserInfo(userInfoBean);
            DefaultInfoPrefs.getInstance().putString("utoken", userInfoBean.uToken);
            AppSession.getInstance().setUToken(userInfoBean.uToken);
            AppSession.getInstance().setUid(userInfoBean.uid);
            AppSession.getInstance().setLogin(true);
            ApiClient.getInstance().requestUserInfo();
            ApiClient.getInstance().requestLoginStatus();
            // Tags this request with the activity's own toString() value.
            ApiClient.getInstance().requestWithTag(toString());

            SensorsDataAPI.sharedInstance(YiApplication.getInstance()).login(userInfoBean.uid);
            // Tells other subscribers that the login has finished.
            EventBus.getDefault().post(new LoginQuitEvent(true));
            // Signs the user in to the customer service SDK only when that feature is enabled,
            // using the uid and the nickname stored in user prefs.
            if (AppSession.getInstance().isCustomerServiceEnabled()) {
                String nickName = UserPrefs.getInstance().getString("nickname");
                Ntalker.getBaseInstance().login(AppSession.getInstance().getUid(), nickName, 1);
            }

            // The string from the server is turned into milliseconds. A stock hold is kept only
            // when more than 1000 ms remain; for example, "1500" locks stock and "800" does not.
            long stockLockRemainingMillis = NumberUtils.toLong(userInfoBean.stockLockRemainingMillis);
            if (stockLockRemainingMillis > 1000) {//剩余库存保留时间大于1秒
                //保留库存
                LoginManager.getInstance().lockStock(stockLockRemainingMillis);
            }
            // The next screen starts before this one reports RESULT_OK and closes.
            jumpAfterLogin(userInfoBean);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The helper returns an authorisation code through the listener. That code goes to the server,
     * and the outcome comes back as a WXLoginResultEvent.
     */
    private void loginWithWeixin() {
        WXLoginHelper.init(activity, "");
        WXLoginHelper.getInstance().login(new WXLoginListener() {

            @Override
            public void onLoginComplete(String code) {
                sendCodeRequest(code);
            }
        });
    }

    private void sendCodeRequest(String code) {
        ApiClient.getInstance().wxLogin(code);
    }

    //登录提交
    private void loginByPhone() {
        // An empty or invalid phone number, and then an empty code, each show a snackbar and stop
        // before any request. Otherwise login and device info are sent together, and the login
        // result arrives in LoginResult.
        String tel = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(tel) || !CollectionUtils.isPhoneNumber(tel)) {
            SnackbarManager.show(Snackbar.with(activity).type(SnackbarType.MULTI_LINE).text(getString(R.string.yies_address_empty_phone)));
            return;
        }
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            SnackbarManager.show(Snackbar.with(activity).type(SnackbarType.MULTI_LINE).text(getString(R.string.yies_login_verification_code)));
            return;
        }
        ApiClient.getInstance().login(tel, code);
        ApiClient.getInstance().sendDeviceInfo();
    }

    //请求验证码
    private void requestVerifyCode() {
        String tel = phoneEdit.getText().toString();
        // The button stays disabled from the request until CodeResult either starts the countdown
        // or re-enables it after a failure, which blocks repeat requests in between.
        if (!TextUtils.isEmpty(tel) && CollectionUtils.isPhoneNumber(tel)) {
            getCodeButton.setEnabled(false); // 设置不可点击
            loginButton.setFocusable(true);
            ApiClient.getInstance().requestVerifyCode(tel);
        } else {
            SnackbarManager.show(Snackbar.with(activity).type(SnackbarType.MULTI_LINE).text(getString(R.string.yies_address_empty_phone)));
        }
    }

    //验证码倒计时时间
    private void startCountdown() {
        // A new Timer is made on each call. The task runs at once and then every 1000 ms, lowering
        // countdown on the timer thread and posting message 1 to the handler. The first tick
        // already shows 59, and the button comes back after about 59 seconds.
        countdown = 60;
        countDownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.sendEmptyMessage(1);
            }
        };
        countDownTimer.schedule(task, 0, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CodeResult(VerifyCodeResultEvent codeResultEvent) {
        // The countdown starts only when the server confirms the code was sent; on failure the
        // user can request one again at once.
        if (codeResultEvent.isSuccess()) {
            startCountdown();
        } else { // 错误显示
            getCodeButton.setEnabled(true);
            ToastUtils.show(activity, codeResultEvent.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginResult(LoginResultEvent loginResultEvent) {
        // Errors show the server's message, and the screen stays open so the user can try again.
        if (loginResultEvent.isSuccess()) {
            //跳转到原来的界面
            onLoginSuccess(loginResultEvent.getData());
        } else { // 错误显示
            ToastUtils.show(activity, loginResultEvent.getErrorMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WXLoginResult(WXLoginResultEvent wxLoginEvent) {
        if (wxLoginEvent.isSuccess()) {
            // 0 means the WeChat account still needs binding, so BindActivity opens with the
            // unionid; 1 logs the user in directly. Any other value does nothing.
            int is_binding = NumberUtils.toInt(wxLoginEvent.getData().is_binding);
            if (0 == is_binding) {
                BindActivity.start(activity, wxLoginEvent.getData().unionid);
            } else if (1 == is_binding) {
                onLoginSuccess(wxLoginEvent.getData());
            }
        } else {
            ToastUtils.show(activity, wxLoginEvent.getErrorMessage());
        }
    }
}
