/*
 * Runs the sign-in screen as a three-page ViewFlipper: phone number entry, code entry, then an
 * invite-code page that opens after login for non-VIP users. Phone login requests a code, counts
 * down before a resend, and sends the typed code to the server. WeChat, Weibo and Taobao logins
 * each ask the server about the account, then either open BindActivity or log in. All login paths
 * go through onUserLogin into saveUserInfo and enterAfterLogin, which save the user, notify other
 * parts of the app, and then finish or advance the flipper. finishLoginSuccess is the single exit
 * that opens jumpUrl, returns RESULT_OK and shows the pending point toast.
 */
package com.valnoza.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.valnoza.R;
import com.valnoza.base.PermissionActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.core.YiApplication;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.api.ProductApi;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultPair;
import com.valnoza.other.NewWelcomeLogin;
import com.valnoza.other.wxpay.WeChatLogin;
import com.valnoza.tcpclient.TcpClient;
import com.valnoza.ui.bean.ChangeTypeBean;
import com.valnoza.ui.bean.TBLoginBean;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.ui.bean.TCPInfoBean;
import com.valnoza.ui.bean.ToastShowBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.event.other.FlagHolder;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.CountdownManager;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NoticeJumpHelper;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;
import com.valnoza.widget.LoadingView;
import com.valnoza.widget.LoginInputCodeGroup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @desc 登录、注册、绑定联系方式等处理
 */
public class NewLoginActivity extends PermissionActivity implements View.OnClickListener {

    ViewFlipper viewFlipper;
    TextView phoneTipText;
    EditText phoneEditText;
    private ImageView weiXinIcon;
    private ImageView weiBoIcon;
    TextView codePhoneText;
    Button codeButton;
    LoginInputCodeGroup codeInputGroup;
    private LinearLayout codePreLayout;
    ImageView phoneNextIcon;
    private LoadingView loadingView;
    TextView codeErrorText;
    private RelativeLayout codeCloseLayout;
    private RelativeLayout phoneCloseLayout;
    private ImageView taobaoIcon;
    private TextView debugLoginText;
    /**
     * Created in initListeners and used by the Weibo click and by onActivityResult; onDestroy sets
     * it to null.
     */
    private SsoHandler ssoHandler;
    /**
     * At most one timer exists at a time, because startCountdown and the back-to-phone click
     * cancel the old one first.
     */
    private CountDownTimerCompat codeCountDownTimer;
    /**
     * Shared by the next-arrow and resend-code clicks, so a tap on either one within 300 ms of the
     * last accepted tap on either is ignored.
     */
    private long lastClickTime = 0;
    private RelativeLayout inviteCloseLayout;
    EditText inviteEditText;
    private Button inviteSubmitButton;
    TextView inviteTipText;
    private TextView inviteJumpText;
    /**
     * Read from the launching intent in onCreate and opened by jumpToUrl when login completes.
     */
    private String jumpUrl;
    /**
     * Set by handleLoginInfo from the logged-in user, and shown by finishLoginSuccess just before
     * the screen closes.
     */
    private ToastShowBean pointToastInfo;

    private void initViews() {
        viewFlipper = (ViewFlipper) findViewById(R.id.vfLogin);

        phoneTipText = (TextView) findViewById(R.id.tvLoginPhoneTip);
        phoneEditText = (EditText) findViewById(R.id.etLoginPhoneNumber);
        phoneEditText.setTypeface(FontManager.getRobotoCondensedRegular());
        weiXinIcon = (ImageView) findViewById(R.id.ivLoginWeiXin);
        weiBoIcon = (ImageView) findViewById(R.id.ivLoginWeiBo);

        codePhoneText = (TextView) findViewById(R.id.tvLoginCodePhone);
        codePhoneText.setTypeface(FontManager.getRobotoCondensedRegular());
        codeButton = (Button) findViewById(R.id.btnLoginCode);
        codeInputGroup = (LoginInputCodeGroup) findViewById(R.id.licgLoginCode);
        codePreLayout = (LinearLayout) findViewById(R.id.llLoginCodePre);
        phoneNextIcon = (ImageView) findViewById(R.id.ivPhoneNext);
        loadingView = (LoadingView) findViewById(R.id.lvLoading);
        codeErrorText = (TextView) findViewById(R.id.tvCodeError);
        codeCloseLayout = (RelativeLayout) findViewById(R.id.rlLoginCodeClose);
        phoneCloseLayout = (RelativeLayout) findViewById(R.id.rlLoginPhoneClose);
        taobaoIcon = (ImageView) findViewById(R.id.ivLoginTaobao);
        debugLoginText = (TextView) findViewById(R.id.tvDebugLogin);

        inviteCloseLayout = (RelativeLayout) findViewById(R.id.rlLoginInviteClose);
        inviteEditText = (EditText) findViewById(R.id.etLoginInviteNumber);
        inviteSubmitButton = (Button) findViewById(R.id.btnLoginInviteSubmit);
        inviteTipText = (TextView) findViewById(R.id.tvLoginInviteTip);
        inviteJumpText = (TextView) findViewById(R.id.tvLoginInviteJump);

        // Stays disabled until the phone watcher sees a valid 11-digit number.
        phoneNextIcon.setEnabled(false);
        phoneNextIcon.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        codePreLayout.setOnClickListener(this);
        codeCloseLayout.setOnClickListener(this);
        phoneCloseLayout.setOnClickListener(this);
        weiXinIcon.setOnClickListener(this);
        weiBoIcon.setOnClickListener(this);
        taobaoIcon.setOnClickListener(this);
        debugLoginText.setOnClickListener(this);
        inviteCloseLayout.setOnClickListener(this);
        inviteSubmitButton.setOnClickListener(this);
        inviteJumpText.setOnClickListener(this);

        NoticeJumpHelper.showNoticeById(this, 1);
    }


    private void initListeners() {
        ssoHandler = new SsoHandler(this);
        //按配置隐藏微信登录
        if (!TextUtils.isEmpty(AppConfig.getInstance().getSortOrder()) && AppConfig.getInstance().getSortOrder().equals("1")) {
            weiXinIcon.setVisibility(View.GONE);
        }

        //手机号码的输入监听
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so the setText("") in the error branch below fires this
                // method again but does nothing on that second call.
                if (s != null && s.length() > 0) {
                    // Example: "13800138000" (11 characters) is enabled only if
                    // CommonUtils.isValidPhoneNumber accepts it, while "138" falls to the next
                    // branch as a partial number.
                    if (s.toString().length() == 11 && CommonUtils.isValidPhoneNumber(s.toString())) {
                        phoneTipText.setText(getString(R.string.yies_new_login_phone_tip));
                        phoneTipText.setTextColor(Color.parseColor("#afafaf"));
                        phoneNextIcon.setEnabled(true);
                    } else if (s.toString().startsWith("1")) {
                        phoneTipText.setText(getString(R.string.yies_new_login_phone_tip));
                        phoneTipText.setTextColor(Color.parseColor("#afafaf"));
                        phoneNextIcon.setEnabled(false);
                    } else {
                        // Input that does not start with "1" shows the error tip in the primary
                        // colour and is cleared at once, e.g. typing "2" leaves the field empty.
                        phoneTipText.setText(getString(R.string.yies_new_login_phone_error));
                        phoneTipText.setTextColor(getResources().getColor(R.color.main_primary));
                        phoneNextIcon.setEnabled(false);
                        phoneEditText.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //邀请码的输入监听
        inviteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    // Any typing hides an error left by a failed submit; clearing the field only
                    // disables the button, so an error tip stays visible.
                    inviteTipText.setVisibility(View.INVISIBLE);
                    inviteSubmitButton.setEnabled(true);
                } else {
                    inviteSubmitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //验证码的输入完成监听
        codeInputGroup.setOnCodeListener(new com.valnoza.widget.OnCodeCompleteListener() {
            @Override
            public void onCodeComplete(String text) {
                // A null value only hides the error text; a full code is sent with the number
                // shown on the code page, with isFlat false because the flipper is already on the
                // code page.
                if (text == null) {
                    codeErrorText.setVisibility(View.INVISIBLE);
                } else {
                    String phoneNumber = codePhoneText.getText().toString();
                    loginWithPhoneCode(phoneNumber, text, false);
                }
            }
        });

        // Prefills the number saved by saveUserInfo after the last login; setText runs the phone
        // watcher, so a valid saved number enables the next arrow at once.
        String phone = DefaultInfoPrefs.getInstance().getString("history_mobile");
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
        }
        // The 400 ms delay gives the layout time before a click is simulated or the keyboard
        // opens; onDestroy removes this runnable if the screen closes first.
        phoneEditText.postDelayed(autoClickRunnable, 400);
    }

    /**
     * 按传入的登录方式自动点击对应入口，否则弹出键盘
     */
    Runnable autoClickRunnable = new Runnable() {
        @Override
        public void run() {
            NewWelcomeLogin newWelcomeLogin = (NewWelcomeLogin) getIntent().getSerializableExtra("newWelcomeLogin");
            // Types 1, 2 and 3 simulate a tap on WeChat, Weibo and Taobao; any other non-zero type
            // returns without opening the keyboard, and zero or no extra opens it on the phone
            // field.
            if (newWelcomeLogin != null && newWelcomeLogin.getLoginType() != 0) {
                ImageView clickView;
                switch (newWelcomeLogin.getLoginType()) {
                    case 1:
                        clickView = weiXinIcon;
                        break;
                    case 2:
                        clickView = weiBoIcon;
                        break;
                    case 3:
                        clickView = taobaoIcon;
                        break;
                    default:
                        return;
                }
                clickView.performClick();
            } else {
                CommonUtils.showSoftInput(phoneEditText);
            }

        }
    };

    /**
     * 启动倒数60秒
     */
    public void startCountdown() {
        // Cancelling first stops two timers from writing to the button when a code is requested
        // again.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
        final StringBuffer countdownTimer = new StringBuffer();
        codeButton.setEnabled(false);
        // Counts 60 000 ms in 1 000 ms ticks and shows whole seconds left, e.g. 59 400 ms left
        // shows "59"; the StringBuffer is reset and reused on each tick.
        codeCountDownTimer = new CountDownTimerCompat(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownTimer.setLength(0);
                countdownTimer.append(millisUntilFinished / 1000).append("");
                codeButton.setText(countdownTimer.toString());
            }

            @Override
            public void onFinish() {
                // Only a full countdown puts the button back; a timer cancelled early leaves it
                // disabled until the next startCountdown.
                codeButton.setEnabled(true);
                codeButton.setText(getString(R.string.yies_new_login_getcode));
            }
        }.start();
    }

    /**
     * 请求验证码
     *
     * @param phoneNumber 手机号码
     * @param isFlat      是否需要跳转页面
     */
    private void requestVerifyCode(final String phoneNumber, final boolean isFlat) {
        showLoading(); //loading...
        ApiRequest.getInstance().loadLimitedGoods(phoneNumber, lifecycle_Destroy(),
                new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {
                        // On failure the number is cleared and the flipper stays where it is.
                        phoneEditText.setText("");
                        ToastUtils.showSlotToast(e.getMsg());
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // With isFlat true the call came from the phone page, so the number is
                        // copied to the code page, where the resend button and the code listener
                        // read it, and the flipper moves on; a resend from the code page only
                        // restarts the countdown.
                        if (isFlat) {
                            codePhoneText.setText(phoneNumber);
                            //手机验证码界面，出现用手机号输入界面，此时应该隐藏
                            phoneNextIcon.setVisibility(View.GONE);
                            viewFlipper.showNext();
                        }
                        //到达验证码输入界面，开始倒数计时
                        startCountdown();
                        //loading...结束
                        hideLoading();
                    }
                });
    }

    /**
     * 提交邀请码，并且进入app
     *
     * @param code 邀请码
     */
    private void submitInviteCode(final String code) {
        showLoading();
        ApiRequest.getInstance().loadOrderTrace(code, lifecycle_Destroy(),
                new ResultCallback<String>() {
                    @Override
                    protected void onError(ResultException e) {
                        hideLoading();
                        //清空错误的邀请码
                        inviteEditText.setText("");
                        inviteTipText.setText(e.getMsg());
                        inviteTipText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(String s) {
                        hideLoading();
                        // A valid invite code ends the flow the same way as skipping the invite
                        // page.
                        finishLoginSuccess();
                    }
                });
    }

    /**
     * 结束界面，并且执行jumpToUrl
     */
    void finishLoginSuccess() {
        // Order matters: the jump target opens and RESULT_OK is set before finish, so the caller
        // gets the success result; pointToastInfo is null if no login has run in this screen.
        jumpToUrl();
        ToastUtils.showSlotToast("");
        setResult(RESULT_OK);
        ActivityUtil.getInstance().showPoint(pointToastInfo,false);
        finish();
    }

    /**
     * 调到登陆后的页面
     */
    private void jumpToUrl() {
        NoticeJumpHelper.openUrl(this, jumpUrl);
    }

    /**
     * 保存登录信息并刷新用户数据
     *
     * @param userLoginInfoBean
     * @param isFlat            是否需要多翻一页
     */
    private void saveUserInfo(final UserInfoBean userLoginInfoBean, final boolean isFlat) {
        // The spinner stays up until one of the loadCartSummary callbacks hides it.
        showLoading();

        if (userLoginInfoBean == null) {
            return;
        }

        //数据保存
        userLoginInfoBean.isAndroidSaveSizeInfo = true;
        UserPrefs.getInstance().saveUserInfo(userLoginInfoBean);
        //存储手机号及是否是新用户
        DefaultInfoPrefs.getInstance().putString("history_mobile", userLoginInfoBean.mobile);
        DefaultInfoPrefs.getInstance().putString("is_new_user", userLoginInfoBean.is_new);
        ApiRequest.getInstance().refreshHotKeywords();
        ApiRequest.getInstance().refreshClothesCount();
        ProductApi.getInstance().loadWishlistPids();
        //sensor 统计登录信息
        SensorsDataAPI.sharedInstance(YiApplication.getInstance()).login(userLoginInfoBean.uid);
        // JSONObject.put can throw JSONException; every exception in the push-registration block
        // is caught so it cannot stop the login.
        try {
            //注册JPush
            String registrationID = JPushInterface.getRegistrationID(YiApplication.getInstance());
            if (!TextUtils.isEmpty(registrationID)) {
                ApiRequest.getInstance().registerJPush(registrationID);
                JSONObject userJsonInfo = new JSONObject();
                userJsonInfo.put("jgAndroidId", registrationID);
                SensorsDataAPI.sharedInstance(YiApplication.getInstance()).profileSet(userJsonInfo);
            }
        } catch (Exception e) {

        }

        EventBus.getDefault().post(new FlagHolder(true));
        // Both outcomes reach enterAfterLogin, so a failed refresh still completes the login,
        // keeping the user saved above; on success the server's user record replaces the local
        // one.
        ApiRequest.getInstance().loadCartSummary(lifecycle_Destroy(),
                new ResultCallback<ResultPair<UserInfoBean, TCPInfoBean>>() {

                    @Override
                    protected void onError(ResultException e) {
                        hideLoading();
                        enterAfterLogin(userLoginInfoBean, isFlat);
                    }

                    @Override
                    public void onSuccess(ResultPair<UserInfoBean, TCPInfoBean> pairs) {
                        hideLoading();
                        UserPrefs.getInstance().saveUserInfo(pairs.first);
                        List<String> list = pairs.second.serverList;
                        // An empty or missing server list leaves the TCP client as it is;
                        // otherwise an open connection logs in again and a closed one is started.
                        if (CommonUtils.isNotEmpty(list)) {
                            TcpClient.getInstance().setServerList(list);
                            if (TcpClient.getInstance().getConnectStatus()) {
                                TcpClient.getInstance().reLogin();
                            } else {
                                TcpClient.getInstance().startTcp(0);
                            }
                        }
                        // Passes the original login bean, not pairs.first, so the VIP check and
                        // the stock-lock and point values come from the login response.
                        enterAfterLogin(userLoginInfoBean, isFlat);
                    }


                });


    }

    /**
     * 登陆后结束页面或进入邀请码界面
     * @param userLoginInfoBean  userBean 信息
     * @param isFlat 是否是跳转
     */
    private void enterAfterLogin(UserInfoBean userLoginInfoBean, boolean isFlat) {
        // Runs the app-wide side effects before deciding where the user goes next.
        handleLoginInfo(userLoginInfoBean);
        //会员直接结束登录
        if ("1".equals(userLoginInfoBean.is_vip)) {
            finishLoginSuccess();
        } else {
            // The debug entry and next arrow are hidden so they are not shown on the invite page.
            debugLoginText.setVisibility(View.GONE);
            phoneNextIcon.setVisibility(View.GONE);
            if (isFlat) {
                viewFlipper.showNext();
            }
            viewFlipper.showNext();
        }
    }

    /**
     * Broadcasts the login change inside this app, posts stored size and style data, starts any
     * stock-lock countdown and keeps the point toast for finishLoginSuccess.
     */
    private void handleLoginInfo(UserInfoBean userLoginInfoBean) {
        //发送广播
        Intent intent = new Intent("com.valnoza.android.intent.NOTIFICATION");
        intent.putExtra("changeType", 1);
        // setPackage keeps the broadcast inside this app; from Android 8 an implicit broadcast no
        // longer reaches receivers declared in the manifest, so the receiver component is named
        // explicitly there.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        ChangeTypeBean bean = new ChangeTypeBean();
        bean.isLogin = AppConfig.getInstance().isLoggedIn();
        bean.uid = userLoginInfoBean.uid;
        bean.jwtToken = userLoginInfoBean.jwtToken;
        bean.ownLine = UserPrefs.getInstance().hasOwnLine();
        intent.putExtra("changeInfo", bean);
        intent.setPackage(YiApplication.getInstance().getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(YiApplication.getInstance(), "com.valnoza.ui.receive.WebViewReceiver"));
        }
        YiApplication.getInstance().sendBroadcast(intent);
        //提交尺码与风格信息
        saveStyleInfo();

        //商品锁定返回，进行倒数计时
        long stockLockRemainingMillis = NumberUtils.parseLongOrDefault(userLoginInfoBean.stockLockRemainingMillis);
        // Only a lock longer than one second starts a countdown, e.g. "45000" starts a 45-second
        // countdown and "800" is ignored.
        if (stockLockRemainingMillis > 1000) {
            CountdownManager.getInstance().startCountdown(stockLockRemainingMillis);
        }
        pointToastInfo = userLoginInfoBean.pointToastVO;
    }

    /**
     * 提交本地保存的尺码与风格信息
     */
    private void saveStyleInfo() {
        // Measurements are read from UserPrefs as plain strings and passed on without checking.
        String tall = UserPrefs.getInstance().getString("tall");                      //身高
        String chest = UserPrefs.getInstance().getString("acrossChest");              //胸围
        String waist = UserPrefs.getInstance().getString("waist");
        String hipline = UserPrefs.getInstance().getString("hipline");
        String heavy = UserPrefs.getInstance().getString("heavy");

        // When the noLikeStyle flag is true (its default when unset) an empty tag string is sent;
        // otherwise the configured dislike tags are sent, or null if none are set. Defect IDs
        // become null when empty.
        String dislikeTags = DefaultInfoPrefs.getInstance().getBooleanDefaultTrue("noLikeStyle") ? "" : (!TextUtils.isEmpty(AppConfig.getInstance().getDislikeTags()) ? AppConfig.getInstance().getDislikeTags() : null);
        String defectIds = !TextUtils.isEmpty(AppConfig.getInstance().getDefectIds()) ? AppConfig.getInstance().getDefectIds() : null;

        // All other arguments are null; both callbacks are empty, so the outcome does not affect
        // the login.
        ApiRequest.getInstance().submitSaleRequest(
                null, null,
                null, tall,
                heavy, chest,
                waist, hipline,
                null, null,
                dislikeTags, defectIds,
                lifecycle_Destroy(), new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    protected void onError(ResultException resultException) {

                    }
                });
    }

    void loginTaobao(final TBSessionBean tb) {
        ApiRequest.getInstance().loadCategoryDetail(tb.openId, lifecycle_Destroy(),
                new ResultCallback<TBLoginBean>() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(TBLoginBean tbLoginBean) {
                        // Step 1 opens BindActivity with the Taobao session, step 2 logs in with
                        // the returned loginData, and any other step does nothing.
                        int loginStep = NumberUtils.parseIntOrDefault(tbLoginBean.loginStep);
                        if (loginStep == 1) {   //未绑定，绑定新用户逻辑
                            //跳转到绑定界面
                            BindActivity.startForTaobao(NewLoginActivity.this, tb);
                        } else if (loginStep == 2) {    //已经登陆 用户逻辑
                            onUserLogin(tbLoginBean.loginData, true);
                        }
                    }
                });
    }

    /**
     * 微信登陆
     *
     * @param code 调用微信，返回的凭证
     */
    void loginWeChat(String code) {
        ApiRequest.getInstance().loadCouponStatus(code, lifecycle_Destroy(),
                new ResultCallback<UserInfoBean>() {

                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(UserInfoBean userLoginInfoBean) {
                        // is_binding 0 opens binding with the WeChat unionid, 1 logs in, and any
                        // other value does nothing.
                        if (NumberUtils.parseIntOrDefault(userLoginInfoBean.is_binding) == 0) {
                            BindActivity.startForUnion(NewLoginActivity.this, userLoginInfoBean.unionid);
                        } else if (1 == NumberUtils.parseIntOrDefault(userLoginInfoBean.is_binding)) {
                            onUserLogin(userLoginInfoBean, true);
                        }

                    }
                });
    }

    /**
     * Single entry point for every successful login: phone code, WeChat, Weibo, Taobao and results
     * coming back from BindActivity.
     */
    void onUserLogin(UserInfoBean bean, boolean isFlat) {
        saveUserInfo(bean, isFlat);
    }

    /**
     * 第三方绑定login
     *
     * @param uid   调用三方，获取的uid
     * @param token 调用三方，获取的token
     */
    void loginThirdParty(final String uid, final String token) {

        ApiRequest.getInstance().loadOrderSummaryList(uid, token, lifecycle_Destroy(),
                new ResultCallback<UserInfoBean>() {
                    @Override
                    protected void onError(ResultException e) {
                        ToastUtils.showSlotToast(e.getMsg());
                    }

                    @Override
                    public void onSuccess(UserInfoBean userLoginInfoBean) {
                        // Same rule as WeChat, except an unbound account is bound by its Weibo
                        // uid.
                        if (NumberUtils.parseIntOrDefault(userLoginInfoBean.is_binding) == 0) {//未绑定
                            BindActivity.startForWeibo(NewLoginActivity.this, uid);
                        } else if (1 == NumberUtils.parseIntOrDefault(userLoginInfoBean.is_binding)) {//已绑定
                            onUserLogin(userLoginInfoBean, true);
                        }
                    }
                });
    }

    /**
     * Paired with hideLoading; each async request here shows the spinner before it starts and
     * hides it in both callbacks.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    void hideLoading() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 手机号登陆
     * @param phone 手机号码
     * @param code 验证码
     * @param isFlat 是否需要flat界面
     */
    void loginWithPhoneCode(final String phone, String code, final boolean isFlat) {
        showLoading();
        ApiRequest.getInstance().loadSubTypeList(phone, code, lifecycle_Destroy(),
                new ResultCallback<UserInfoBean>() {

                    @Override
                    protected void onError(ResultException e) {
                        // The server message is shown as a toast and under the code boxes, and the
                        // boxes are cleared so a new code can be typed, which fires onCodeComplete
                        // again.
                        hideLoading();
                        ToastUtils.showSlotToast(e.getMsg());
                        codeErrorText.setVisibility(View.VISIBLE);
                        codeErrorText.setText(e.getMsg());
                        codeInputGroup.clearInputs();
                    }

                    @Override
                    public void onSuccess(UserInfoBean userLoginInfoBean) {
                        // saveUserInfo shows the spinner again at once while it refreshes the
                        // account.
                        hideLoading();
                        onUserLogin(userLoginInfoBean, isFlat);
                    }
                });
    }

    /**
     * weibo 登陆回调
     */
    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // A null token ends the flow without a message; otherwise the server login is started
            // on the UI thread, because it changes views and the spinner.
            if (token == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginThirdParty(token.getUid(), token.getToken());
                }
            });
        }

        @Override
        public void cancel() {
            ToastUtils.showSlotToast("");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtils.showSlotToast(errorMessage.getErrorMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Alibaba and Weibo SSO results go to their libraries before the RESULT_OK check, so
        // cancelled or failed results reach them too.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        //注意：下面的SSO回调处理逻辑一定要加上
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        //绑定界面返回
        if (requestCode == 1282) {
            UserInfoBean userBean = (UserInfoBean) data.getSerializableExtra("bindUserInfo");
            onUserLogin(userBean, true);
        }
    }


    @Override
    public void finish() {
        // The keyboard is closed before finishing, and the exit uses a fade-in with a bottom
        // fade-out.
        CommonUtils.closeSoftInput(phoneEditText);
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.bottom_fade_out);
    }

    /**
     * 微信登陆初始化
     */
    private void wechatLogin() {
        WeChatLogin.init(YiApplication.getInstance(), "");
        // A code returned by WeChat goes to the server login; cancel and deny show their messages.
        WeChatLogin.getInstance().login(new WeChatLogin.LoginCallback() {
            @Override
            public void onSuccess(String code) {
                loginWeChat(code);
            }

            @Override
            public void onCancel() {
                ToastUtils.showSlotToast(getString(R.string.yies_login_wx_cancel));
            }

            @Override
            public void onDenied() {
                ToastUtils.showSlotToast(getString(R.string.yies_login_wx_deny));
            }

            @Override
            public void onFailure(int cause) {
                // Only failure causes 1 and -1 show a message; other causes fail with no message.
                if (cause == 1) {
                    ToastUtils.showSlotToast(getString(R.string.yies_login_wenxin_null));
                } else if (cause == -1) {
                    ToastUtils.showSlotToast(getString(R.string.yies_login_wx_error));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both close buttons end the screen without setting a result.
            case R.id.rlLoginPhoneClose://关闭本页
            case R.id.rlLoginCodeClose:
                finish();
                break;
            case R.id.ivPhoneNext:  //手机完成按钮事件
                // Example: an accepted tap at 1 000 ms sets lastClickTime, so a second tap at 1
                // 250 ms returns early and one at 1 350 ms requests a code again.
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                requestVerifyCode(phoneEditText.getText().toString(), true);
                break;
            case R.id.btnLoginCode:
                if (System.currentTimeMillis() - lastClickTime < 300) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                requestVerifyCode(codePhoneText.getText().toString(), false);
                break;
            case R.id.llLoginCodePre:
                // Going back to the phone page resets the code page: the error text, entered
                // digits and running countdown are cleared, and the arrow is shown again but
                // disabled until a valid number is typed.
                codeErrorText.setVisibility(View.INVISIBLE);
                phoneEditText.setText("");
                if (codeCountDownTimer != null) {
                    codeCountDownTimer.cancel();
                    codeCountDownTimer = null;
                }
                codeInputGroup.clearInputs();
                phoneNextIcon.setVisibility(View.VISIBLE);
                phoneNextIcon.setEnabled(false);
                viewFlipper.showPrevious();
                break;
            case R.id.ivLoginWeiXin:
                CommonUtils.hideSoftInput(NewLoginActivity.this);
                wechatLogin();
                break;
            case R.id.ivLoginWeiBo:
                CommonUtils.hideSoftInput(NewLoginActivity.this);
                ssoHandler.authorize(new WeiboAuthListener());
                break;
            case R.id.ivLoginTaobao:
                CommonUtils.hideSoftInput(NewLoginActivity.this);
                // Logging out of any old Taobao session first makes showLogin start a new sign-in.
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String message, String info) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int code, String message, String info) {
                        // Only result code 2 with a non-null session goes on to the server login,
                        // using the session's nick, avatar and openId; other codes and failures
                        // only show a toast.
                        if (code == 2) {
                            AlibcLogin alibcLogin = AlibcLogin.getInstance();
                            if (alibcLogin.getSession() != null) {
                                TBSessionBean tb = new TBSessionBean(alibcLogin.getSession().nick,
                                        alibcLogin.getSession().avatarUrl,
                                        alibcLogin.getSession().openId);
                                loginTaobao(tb);
                            }
                        } else {
                            ToastUtils.showSlotToast("");
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        ToastUtils.showSlotToast("");
                    }
                });
                break;
            case R.id.tvDebugLogin:
                String loginPhoneNumber = phoneEditText.getText().toString();
                if (TextUtils.isEmpty(loginPhoneNumber) || !CommonUtils.isValidPhoneNumber(loginPhoneNumber)) {
                    ToastUtils.showSlotToast("请输入正确的手机号");
                } else {
                    loginWithPhoneCode(loginPhoneNumber, "123456", true);
                }
                break;
            // Closing or skipping the invite page counts as a finished login, because the user is
            // already logged in by then.
            case R.id.rlLoginInviteClose:   //关闭进入其他地方
            case R.id.tvLoginInviteJump:
                finishLoginSuccess();
                break;
            case R.id.btnLoginInviteSubmit: //邀请码提交按钮
                String code = inviteEditText.getText().toString();
                // An empty code is not sent; the submit button is normally disabled in that case
                // anyway.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showSlotToast("");
                } else {
                    submitInviteCode(code);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_newlogin);
        // The window spans the full width but only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // jumpUrl is read before the views are built; initViews must run before initListeners,
        // because the listeners use the view fields it sets.
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed auto-click and WeChat callback and cancels the countdown, so none of
        // them reach views after destroy.
        phoneEditText.removeCallbacks(autoClickRunnable);
        if (WeChatLogin.getInstance() != null) {
            WeChatLogin.getInstance().clearCallback();
        }
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
            codeCountDownTimer = null;
        }
        if (ssoHandler != null) {
            ssoHandler = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        //已登录时按返回键按登录成功处理
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back on a screen where the user is already logged in, for example the invite
                // page, finishes as a success so the caller still receives RESULT_OK.
                if (AppConfig.getInstance().isLoggedIn()) {
                    finishLoginSuccess();
                    return true;
                } else {
                    return super.onKeyUp(keyCode, event);
                }
        }
        return super.onKeyUp(keyCode, event);
    }
}
