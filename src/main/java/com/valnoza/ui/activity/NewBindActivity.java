/*
 * Links a third-party sign-in (unionid, Weibo uid or Taobao session) to the mobile number already
 * stored for the user, confirmed by an SMS code. The static start methods put the account
 * identifier and a bindType of 1, 2 or 3 into the intent and start this screen for a result;
 * onCreate reads the matching extra back. requestVerifyCode sends the code and starts a 60-second
 * countdown on the get-code button. submitBind checks the input and, based on bindType, calls one
 * of three bind requests. Each success goes through onBindSuccess, which hands the user back to
 * the caller; failures only show a toast.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.ActivityUtil;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;

public class NewBindActivity extends BaseActivity implements View.OnClickListener {
    private EditText mobileInput;
    EditText codeInput;
    Button getCodeButton;
    private Button bindButton;

    /**
     * Only the identifier matching bindType is filled in onCreate; the other two stay null.
     */
    private String weiboUid;
    private String unionId;
    private TBSessionBean taobaoSession;

    /**
     * 1 means unionid, 2 means Weibo and 3 means Taobao; any other value makes onCreate finish,
     * and submitBind ignores it.
     */
    private int bindType;

    /**
     * Kept so a new countdown or onDestroy can cancel the one that is running.
     */
    private CountDownTimerCompat countDownTimer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind);
        HideTopbar();
        // A missing extra reads as 0, which takes the finish branch below.
        bindType = getIntent().getIntExtra("bindType", 0);
        if (bindType == 1) {
            unionId = getIntent().getStringExtra("unionid");
        } else if (bindType == 2) {
            weiboUid = getIntent().getStringExtra("WBUid");
        } else if (bindType == 3) {
            taobaoSession = (TBSessionBean) getIntent().getSerializableExtra("tbSession");
        } else {
            finish();
        }
        initViews();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_bind));
        mobileInput = (EditText) findViewById(R.id.etNumber);
        codeInput = (EditText) findViewById(R.id.etCode);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        bindButton = (Button) findViewById(R.id.btnBind);
        RelativeLayout closeButton = (RelativeLayout) findViewById(R.id.rlClose);
        getCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮
                finish();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //绑定的手机号为已登录的手机号
        mobileInput.setText(UserPrefs.getInstance().getString("mobile"));
        // Locked so that both the code request and the bind request always check the stored
        // number; if that number is empty or invalid, both show the invalid-phone toast.
        mobileInput.setEnabled(false);
    }

    /**
     * 启动绑定页(淘宝授权使用)
     */
    public static void startWithTaobaoSession(Activity activity, TBSessionBean session) {
        // All three start methods use the same request code, so the caller tells them apart by the
        // bindType in the result intent.
        Intent intent = new Intent(activity, NewBindActivity.class);
        intent.putExtra("tbSession", session);
        intent.putExtra("bindType", 3);
        activity.startActivityForResult(intent, 1282);
    }

    /**
     * 启动绑定页(unionid 授权使用)
     */
    public static void startWithUnionId(Activity activity, String unionId) {
        Intent intent = new Intent(activity, NewBindActivity.class);
        intent.putExtra("unionid", unionId);
        intent.putExtra("bindType", 1);
        activity.startActivityForResult(intent, 1282);
    }

    /**
     * 绑定成功处理
     */
    void onBindSuccess(UserInfoBean user) {
        ActivityUtil.getInstance().showPoint(user.pointToastVO, true);
        // The result carries the bound user and the bindType, so the caller can tell which kind of
        // account was linked.
        Intent intent = new Intent();
        intent.putExtra("bindUserInfo", user);
        intent.putExtra("bindType", bindType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 绑定微博
     */
    private void bindWeibo(String mobile, String code) {
        ApiRequest.getInstance().bindWeiboMobile(weiboUid, mobile, code, "1", lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean user) {
                onBindSuccess(user);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * 开始计时
     */
    void startCountDown() {
        // The older timer is cancelled first so that two timers never write the button label at
        // the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts 60,000 ms in 1,000 ms ticks, and the label shows the seconds left rounded down;
        // for example, 59,500 ms left shows 59 followed by the reset text. onFinish restores the
        // label and re-enables the button that requestVerifyCode disabled.
        countDownTimer = new CountDownTimerCompat(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.yies_login_reset));
            }

            @Override
            public void onFinish() {
                getCodeButton.setText(getString(R.string.yies_login_get_code));
                getCodeButton.setEnabled(true);

            }
        }.start();
    }

    public static void startWithWeiboUid(Activity activity, String wbUid) {
        Intent intent = new Intent(activity, NewBindActivity.class);
        intent.putExtra("WBUid", wbUid);
        intent.putExtra("bindType", 2);
        activity.startActivityForResult(intent, 1282);
    }

    /**
     * 通过 unionid 绑定
     */
    private void bindByUnionId(String mobile, String code) {
        ApiRequest.getInstance().bindUnionIdMobile(unionId, mobile, code, "1", lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean user) {
                onBindSuccess(user);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * 请求发送验证码
     */
    private void requestVerifyCode() {
        String mobile = mobileInput.getText().toString();
        if (TextUtils.isEmpty(mobile) || !CommonUtils.isPhoneNumber(mobile)) {
            //手机号无效
            Toast.makeText(mActivity, getString(R.string.yies_address_empty_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so repeated taps can't send several codes. On error it is
        // re-enabled at once; on success it stays disabled until the countdown ends.
        getCodeButton.setEnabled(false);
        bindButton.setFocusable(true);
        ApiRequest.getInstance().sendVerifyCode(mobile, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String s) {
                // Focus moves to the code field only after the server accepts the send request.
                codeInput.requestFocus();
                startCountDown();
            }

            @Override
            protected void onError(ResultException e) {
                getCodeButton.setEnabled(true);
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * 绑定淘宝
     */
    private void bindTaobao(String mobile, String code) {
        // The session is null when the intent had no tbSession extra, so the request is not sent.
        if (taobaoSession == null) {
            ToastUtils.showToast(mActivity, "无效的淘宝授权");
            return;
        }

        ApiRequest.getInstance().bindTaobaoMobile(taobaoSession.nick, taobaoSession.avatarUrl, taobaoSession.openId, mobile, code, "1", lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean user) {
                onBindSuccess(user);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetCode: //获取验证码
                requestVerifyCode();
                break;
            case R.id.btnBind: //绑定
                submitBind();
                break;
        }
    }

    private void submitBind() {
        String mobile = mobileInput.getText().toString();
        // The phone number is checked before the code, so an invalid number is reported even when
        // the code field is also empty.
        if (!TextUtils.isEmpty(mobile) && CommonUtils.isPhoneNumber(mobile)) {
            String verifyCodeString = codeInput.getText().toString();
            if (!TextUtils.isEmpty(verifyCodeString)) {
                if (bindType == 1) {
                    bindByUnionId(mobile, verifyCodeString);
                } else if (bindType == 2) {
                    bindWeibo(mobile, verifyCodeString);
                } else if (bindType == 3) {
                    bindTaobao(mobile, verifyCodeString);
                }
            } else {
                //验证码为空
                Toast.makeText(mActivity, getString(R.string.yies_login_verification_code), Toast.LENGTH_SHORT).show();
            }
        } else {
            //手机号无效
            Toast.makeText(mActivity, getString(R.string.yies_address_empty_phone), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled on destroy so that no later tick writes to the button of a closed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
