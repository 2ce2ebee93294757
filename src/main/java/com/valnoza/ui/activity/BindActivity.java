/*
 * Collects a phone number and an SMS verification code to attach to an account signed in through a
 * third party, then hands the server's user info back to the caller. One of three static starters
 * puts an identifier and a numeric bind type into the launching intent, and onCreate reads the
 * type back and keeps only the matching identifier. The get-code button requests an SMS and starts
 * a one-minute countdown that keeps that button disabled. The bind button validates both fields
 * and, by bind type, makes one of three API calls; each ends the activity with RESULT_OK and the
 * user info on success, or shows the server message on failure.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.TBSessionBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.CountDownTimerCompat;

/**
 * 登录绑定手机
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Warning shown while the typed number does not start with "1", and hidden again once a number
     * with a valid first digit is typed.
     */
    TextView errorText;
    EditText phoneInput;
    EditText codeInput;
    Button getCodeButton;
    private Button bindButton;
    private RelativeLayout closeLayout;
    /**
     * Only one countdown is live at a time: startCountDown cancels any earlier one, and onDestroy
     * cancels the current one so ticks stop touching the views.
     */
    private CountDownTimerCompat countDownTimer;

    /**
     * Chooses which identifier field is filled and which bind call submitBind makes; any other
     * value, including the default 0 when the extra is missing, makes onCreate finish the
     * activity.
     */
    private int bindType; // 1-union 2-weibo 3-taobao
    private String unionId;
    private String weiboUid;
    private TBSessionBean sessionBean;

    /**
     * Must run after setContentView, because every view is looked up by id in the inflated layout;
     * both the back arrow and the close area finish without setting a result.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_bind));
        phoneInput = (EditText) this.findViewById(R.id.etNumber);
        codeInput = (EditText) this.findViewById(R.id.etCode);
        getCodeButton = (Button) this.findViewById(R.id.btnGetCode);
        bindButton = (Button) this.findViewById(R.id.btnBind);
        closeLayout = (RelativeLayout) this.findViewById(R.id.rlClose);
        errorText = (TextView) this.findViewById(R.id.tvCodeError);
        getCodeButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // a phone number must start with "1"; anything else is cleared and flagged
                if (charSequence != null && charSequence.length() > 0) {
                    if (charSequence.toString().startsWith("1")) {
                        errorText.setVisibility(View.INVISIBLE);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        // Clearing the text fires this watcher again with an empty sequence, which
                        // the length check skips, so the warning stays visible after the bad input
                        // is removed.
                        phoneInput.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * All three starters use request code 0x502; on RESULT_OK the caller reads the user info from
     * the "bindUserInfo" extra set in finishWithUserInfo.
     */
    public static void startForUnion(Activity activity, String unionId) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra("unionid", unionId);
        intent.putExtra("bindType", 1);
        activity.startActivityForResult(intent, 0x502);
    }

    public static void startForWeibo(Activity activity, String uid) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra("WBUid", uid);
        intent.putExtra("bindType", 2);
        activity.startActivityForResult(intent, 0x502);
    }

    /**
     * The session bean is read back in onCreate with getSerializableExtra and a cast, so it has to
     * travel as a Serializable extra.
     */
    public static void startForTaobao(Activity activity, TBSessionBean sessionBean) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra("tbSession", sessionBean);
        intent.putExtra("bindType", 3);
        activity.startActivityForResult(intent, 0x502);
    }

    /**
     * Shared success path of the three bind calls, so every bind kind returns its result in the
     * same shape.
     */
    void finishWithUserInfo(UserInfoBean userInfoBean) {
        Intent intent = new Intent();
        intent.putExtra("bindUserInfo", userInfoBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void bindUnion(String phone, String code) {
        ApiRequest.getInstance().bindUnionPhone(unionId, phone, code, lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                finishWithUserInfo(userInfoBean);
            }

            @Override
            protected void onError(ResultException e) {
                // A failure only shows the server message and keeps the activity open, so the user
                // can correct the code and submit again.
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    private void bindWeibo(String phone, String code) {
        ApiRequest.getInstance().bindWeiboPhone(weiboUid, phone, code, lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                finishWithUserInfo(userInfoBean);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    private void bindTaobao(String phone, String code) {
        // The session comes from the intent extra and is null when that extra is absent; this
        // guard stops the request before nick, avatarUrl and openId are read.
        if (sessionBean == null) {
            ToastUtils.showSlotToastWithContext(mActivity, "无效的淘宝授权");
            return;
        }
        ApiRequest.getInstance().bindTaobaoPhone(sessionBean.nick, sessionBean.avatarUrl, sessionBean.openId, phone, code, lifecycleDestroy(), new ResultCallback<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfoBean) {
                finishWithUserInfo(userInfoBean);
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });
    }

    private void requestVerifyCode() {
        String phone = phoneInput.getText().toString();
        // Empty input and a number rejected by CommonUtils.isValidPhoneNumber get the same toast,
        // and no request is sent.
        if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhoneNumber(phone)) {
            Toast.makeText(mActivity, getString(R.string.yies_address_empty_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling before the request stops repeated SMS requests while one is in flight; the
        // button comes back only on error below or when the countdown finishes.
        getCodeButton.setEnabled(false);
        bindButton.setFocusable(true);
        ApiRequest.getInstance().sendVerifyCode(phone, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String s) {
                codeInput.requestFocus();
                startCountDown();
            }

            @Override
            protected void onError(ResultException e) {
                getCodeButton.setEnabled(true);
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }
        });

    }

    /**
     * Counts 60 seconds in one-second steps; onTick shows whole seconds left by integer division,
     * so 42,700 ms left shows 42 followed by the reset label, and onFinish restores the label and
     * re-enables the button.
     */
    void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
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

    /**
     * Checks the phone first and then the code, and the first failure shows its toast and stops;
     * after both pass, the stored bindType picks one of three bind calls.
     */
    private void submitBind() {
        String phone = phoneInput.getText().toString();
        if (TextUtils.isEmpty(phone) || !CommonUtils.isValidPhoneNumber(phone)) {
            Toast.makeText(mActivity, getString(R.string.yies_address_empty_phone), Toast.LENGTH_SHORT).show();
            return;
        }
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(mActivity, getString(R.string.yies_login_verification_code), Toast.LENGTH_SHORT).show();
            return;
        }

        if (bindType == 1) {
            bindUnion(phone, code);
        } else if (bindType == 2) {
            bindWeibo(phone, code);
        } else if (bindType == 3) {
            bindTaobao(phone, code);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBind:
                submitBind();
                break;
            case R.id.btnGetCode:
                requestVerifyCode();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind);
        HideTopbar();
        // The bind type must be read before any identifier, since it decides which extra key is
        // looked up.
        bindType = getIntent().getIntExtra("bindType", 0);
        if (bindType == 1) {
            unionId = getIntent().getStringExtra("unionid");
        } else if (bindType == 2) {
            weiboUid = getIntent().getStringExtra("WBUid");
        } else if (bindType == 3) {
            sessionBean = (TBSessionBean) getIntent().getSerializableExtra("tbSession");
        } else {
            // finish() only schedules the close, so initViews below still runs on the layout just
            // set.
            finish();
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
