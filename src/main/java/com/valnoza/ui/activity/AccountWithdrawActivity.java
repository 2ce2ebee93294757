/*
 * Runs a withdrawal form for an AccountBean passed in the launching intent: a name, a payee
 * account and an amount. The amount watcher enables the withdraw button only between 10 and the
 * remaining balance. The two text fields are checked when they lose focus and again on tap. A
 * valid tap asks the server to issue a code for the stored mobile number and then shows a
 * non-cancelable dialog, where typing the fourth character submits the withdrawal with that code.
 * A one-second Timer drives a 60-second resend countdown through a static Handler that holds the
 * activity only weakly. On success the activity opens the success screen, returns RESULT_OK and
 * finishes.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.AccountBean;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.LoadingDialog2;
import com.valnoza.widget.input.CodeInputView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountWithdrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Required: onCreate finishes at once when the extra is missing, so every handler below reads
     * it without a null check.
     */
    AccountBean account;
    LoadingDialog2 loadingDialog;

    EditText accountNameInput;
    LinearLayout accountNameWarnLayout;
    TextView accountNameWarnText;
    EditText alipayInput;
    LinearLayout alipayWarnLayout;
    TextView alipayWarnText;
    private EditText priceInput;
    TextView moreText;
    private TextView allText;
    Button withdrawButton;
    ImageView closeImage;

    /**
     * Rebuilt on every successful code request; codeSubmitText and codeErrorText always point into
     * the newest dialog and stay set after it is dismissed.
     */
    MaterialDialog codeDialog;
    TextView codeSubmitText;
    TextView codeErrorText;
    private DecimalFormat amountFormat;

    Timer countdownTimer;
    /**
     * Set to 60 by startCountdown and decremented only by CountdownHandler on the main thread.
     */
    int secondsLeft;
    CountdownHandler countdownHandler;


    /**
     * Uses request code 100 and the extra key paramAccount; the caller gets RESULT_OK only after a
     * successful withdrawal.
     */
    public static void start(Activity activity, AccountBean accountBean) {
        Intent i = new Intent(activity, AccountWithdrawActivity.class);
        i.putExtra("paramAccount", accountBean);
        activity.startActivityForResult(i, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_accountwithdraw);
        account = (AccountBean) getIntent().getSerializableExtra("paramAccount");
        if (account == null) {
            finish();
            return;
        }
        initViews();

    }

    private void initViews() {
        setTitle(getString(R.string.yies_withdraw));
        accountNameInput = (EditText) findViewById(R.id.etAccountName);
        alipayInput = (EditText) findViewById(R.id.etAccountZFB);
        priceInput = (EditText) findViewById(R.id.etAccountPrice);
        accountNameWarnLayout = (LinearLayout) findViewById(R.id.llAccountNameWarn);
        alipayWarnLayout = (LinearLayout) findViewById(R.id.llAccountZFBWarn);
        accountNameWarnText = (TextView) findViewById(R.id.tvAccountNameWarn);
        alipayWarnText = (TextView) findViewById(R.id.tvAccountZFBWarn);
        moreText = (TextView) findViewById(R.id.tvAccountMore);
        allText = (TextView) findViewById(R.id.tvAccountAll);
        withdrawButton = (Button) findViewById(R.id.btnAccountWithdraw);
        closeImage = (ImageView) findViewById(R.id.ivAccountClose);

        allText.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);

        loadingDialog = new LoadingDialog2(mActivity, R.style.centerDlg2, false);
        // Built here on the main thread with the no-argument Handler constructor, so messages
        // posted from the Timer thread are handled on the main thread.
        countdownHandler = new CountdownHandler(this);
        amountFormat = new DecimalFormat(".00");

        showMoreAmount();
        // Validates only when focus leaves the field: an empty name shows the empty message, and a
        // name failing isChineseName shows the error message. Gaining focus, or leaving with a
        // valid name, hides the warning.
        accountNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strAccountName = accountNameInput.getText().toString();
                    if (TextUtils.isEmpty(strAccountName)) {
                        accountNameWarnLayout.setVisibility(View.VISIBLE);
                        accountNameWarnText.setText(getString(R.string.yies_withdraw_input_empty));
                        return;
                    } else if (!TextUtils.isEmpty(strAccountName) && !isChineseName(strAccountName)) {
                        accountNameWarnLayout.setVisibility(View.VISIBLE);
                        accountNameWarnText.setText(getString(R.string.yies_withdraw_input_error));
                        return;
                    }
                }
                accountNameWarnLayout.setVisibility(View.GONE);
            }
        });

        // Same pattern for the payee account, whose only format rule is a length of at most 50
        // characters.
        alipayInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String strAccountZFB = alipayInput.getText().toString();
                    if (TextUtils.isEmpty(strAccountZFB)) {
                        alipayWarnLayout.setVisibility(View.VISIBLE);
                        alipayWarnText.setText(getString(R.string.yies_withdraw_input_empty));
                        return;
                    } else if (!TextUtils.isEmpty(strAccountZFB) && strAccountZFB.length() > 50) {
                        alipayWarnLayout.setVisibility(View.VISIBLE);
                        alipayWarnText.setText(getString(R.string.yies_withdraw_input_error));
                        return;
                    }
                }
                alipayWarnLayout.setVisibility(View.GONE);
            }
        });

        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the clear icon and disables withdrawal, so the button
                // is never enabled for an empty amount.
                if (TextUtils.isEmpty(s.toString())) {
                    closeImage.setVisibility(View.GONE);
                    withdrawButton.setEnabled(false);
                } else {
                    closeImage.setVisibility(View.VISIBLE);
                    float fForm = NumberUtils.parseFloatOrDefault(s.toString());
                    // A -1f result disables the button here, and because -1 is below 10 the range
                    // check below keeps it disabled too.
                    if (fForm == -1f) {
                        withdrawButton.setEnabled(false);
                    }
                    float fTo = NumberUtils.parseFloatOrDefault(account.remainAmount);
                    // The button is enabled only for 10 <= amount <= remainAmount; with
                    // remainAmount "50.00", typing "5" or "60" disables it and tints the hint,
                    // while "20" enables it.
                    if (fForm < 10 || fForm > fTo) {
                        withdrawButton.setEnabled(false);
                        moreText.setTextColor(getResources().getColor(R.color.main_primary));
                    } else {
                        withdrawButton.setEnabled(true);
                        moreText.setTextColor(getResources().getColor(R.color.text_light));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Writes the minimum of 10 and the remaining balance into the hint. For "200.00" the "0"
     * pattern shows "200"; for "200.5" the raw string is shown.
     */
    private void showMoreAmount() {
        if (!TextUtils.isEmpty(account.remainAmount) && account.remainAmount.contains(".00")) {
            //默认提现总额为.00，去掉.00，则提现金额为整数
            DecimalFormat df = new DecimalFormat("0");
            moreText.setText(getString(R.string.yies_withdraw_more, "10", df.format(NumberUtils.parseFloatOrDefault(account.remainAmount))));
        } else {
            moreText.setText(getString(R.string.yies_withdraw_more, "10", account.remainAmount));
        }
    }

    public boolean isChineseName(String targetName) {
        if (TextUtils.isEmpty(targetName)) return false;
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]{1,10}$");
        Matcher matcher = pattern.matcher(targetName);
        return matcher.matches();
    }

    @Override
    public void onClick(View v) {
        String strAccountName;
        String strAccountZFB;
        String strPrice;
        switch (v.getId()) {
            case R.id.ivAccountClose:
                // Setting empty text fires the amount watcher, which hides this icon and disables
                // the button.
                priceInput.setText("");
                break;
            case R.id.tvAccountAll:
                //默认提现总额为.00，去掉.00，则提现金额为整数
                if (!TextUtils.isEmpty(account.remainAmount) && account.remainAmount.contains(".00")) {
                    DecimalFormat df = new DecimalFormat("0");
                    // The filled-in text then goes through the amount watcher, so the button is
                    // enabled only if the balance is at least 10.
                    priceInput.setText(df.format(NumberUtils.parseFloatOrDefault(account.remainAmount)));
                } else {
                    priceInput.setText(String.valueOf(account.remainAmount));
                }
                break;
            case R.id.btnAccountWithdraw:
                // Button state comes only from the amount watcher, so a tap on a disabled button
                // does nothing.
                if (!withdrawButton.isEnabled()) {
                    return;
                }
                strAccountName = accountNameInput.getText().toString();
                if (TextUtils.isEmpty(strAccountName)) {
                    accountNameWarnLayout.setVisibility(View.VISIBLE);
                    accountNameWarnText.setText(getString(R.string.yies_withdraw_input_empty));
                    return;
                }

                strAccountZFB = alipayInput.getText().toString();
                if (TextUtils.isEmpty(strAccountZFB)) {
                    alipayWarnLayout.setVisibility(View.VISIBLE);
                    alipayWarnText.setText(getString(R.string.yies_withdraw_input_empty));
                    return;
                }
                strPrice = priceInput.getText().toString();
                if (TextUtils.isEmpty(strPrice)) {
                    ToastUtils.showSlotToastWithContext(mActivity, "输入金额不能为空");
                    return;
                } else if(NumberUtils.parseFloatOrDefault(strPrice) < NumberUtils.parseFloatOrDefault(account.bottomLimitAmount)){
                    ToastUtils.showSlotToastWithContext(mActivity, "提现金额不能低于" + NumberUtils.parseFloatOrDefault(account.bottomLimitAmount));
                    return;
                }

                // The format checks only mark warnings instead of returning. The combined check
                // below therefore also catches warnings left visible by the focus listeners.
                if (!isChineseName(strAccountName)) {
                    accountNameWarnLayout.setVisibility(View.VISIBLE);
                    accountNameWarnText.setText(getString(R.string.yies_withdraw_input_error));
                }
                if (strAccountZFB.length() > 50) {
                    alipayWarnLayout.setVisibility(View.VISIBLE);
                    alipayWarnText.setText(getString(R.string.yies_withdraw_input_error));
                }

                if (accountNameWarnLayout.getVisibility() == View.VISIBLE || alipayWarnLayout.getVisibility() == View.VISIBLE) {
                    ToastUtils.showSlotToastWithContext(mActivity, "格式错误，请重新输入");
                    return;
                }

                // Submission waits for the code dialog; this only asks the server to issue a code.
                requestCode();
                break;
        }
    }

    /**
     * Called from the code dialog's watcher. It re-checks that each field is non-empty but not the
     * name format or amount limits, which onClick enforced before requestCode.
     */
    void submitWithdraw(final String code) {
        String strAccountName = accountNameInput.getText().toString();
        if (TextUtils.isEmpty(strAccountName)) {
            accountNameWarnLayout.setVisibility(View.VISIBLE);
            accountNameWarnText.setText(getString(R.string.yies_withdraw_input_empty));
            return;
        }

        String strAccountZFB = alipayInput.getText().toString();
        if (TextUtils.isEmpty(strAccountZFB)) {
            alipayWarnLayout.setVisibility(View.VISIBLE);
            alipayWarnText.setText(getString(R.string.yies_withdraw_input_empty));
            return;
        }

        String strPrice = priceInput.getText().toString();
        if (TextUtils.isEmpty(strPrice)) {
            ToastUtils.showSlotToastWithContext(mActivity, "输入金额不能为空");
            return;
        }

        // The yuan amount is sent in cents: "12.5" becomes 1250. The value is rounded to the
        // nearest cent.
        int iPrice = Math.round(NumberUtils.parseFloatOrDefault(strPrice) * 100);
        // The same stored mobile number that requestCode used to obtain the code.
        String mobile = UserPrefs.getInstance().getString("mobile");

        // Dismissed in both onSuccess and onError, so the spinner never outlives the request.
        loadingDialog.showLoading();
        // Arguments go in this order: payee account, amount in cents as a string, name, mobile,
        // code.
        ApiRequest.getInstance().loadListByIds(strAccountZFB, String.valueOf(iPrice), strAccountName, mobile, code, lifecycleDestroy(),
                new ResultCallback() {
                    // The result string is passed unchanged to the success screen; setResult comes
                    // before finish so the caller sees RESULT_OK.
                    public void onSuccess(String result) {
                        if (codeDialog != null) {
                            codeDialog.dismiss();
                        }
                        loadingDialog.dismissLoading();
                        AccountWithdrawSuccessActivity.start(mActivity, result);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onError(ResultException e) {
                        // Error codes 105 and 106 keep the dialog open and show the message inline
                        // so the user can enter another code. Any other error code, or an
                        // exception without an ErrorCodeException cause, closes the dialog and
                        // shows a toast.
                        if (e.getCause() != null && e.getCause() instanceof ErrorCodeException) {
                            ErrorCodeException error = (ErrorCodeException) e.getCause();
                            if (error.getErrorCode() == 105 || error.getErrorCode() == 106) {
                                if (codeErrorText != null) {
                                    codeErrorText.setVisibility(View.VISIBLE);
                                    codeErrorText.setText(e.getMsg());
                                }
                            } else {
                                if (codeDialog != null) {
                                    codeDialog.dismiss();
                                }
                                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                            }
                        } else {
                            if (codeDialog != null) {
                                codeDialog.dismiss();
                            }
                            ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
                        }
                        loadingDialog.dismissLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        onSuccess((String) o);
                    }
                });
    }

    /**
     * The dialog appears only when the request succeeds; its resend control is then disabled and a
     * fresh 60-second countdown starts. A failure shows only a toast and leaves any open dialog as
     * it was. The resend control calls this again, which rebuilds the dialog.
     */
    void requestCode() {
        final String mobile = UserPrefs.getInstance().getString("mobile");
        ApiRequest.getInstance().loadLimitedGoods(mobile, lifecycleDestroy(), new ResultCallback() {
            public void onSuccess(String result) {
                showCodeDialog(mobile);
                if (codeSubmitText != null) codeSubmitText.setEnabled(false);
                startCountdown();
            }

            @Override
            protected void onError(ResultException e) {
                ToastUtils.showSlotToastWithContext(mActivity, e.getMsg());
            }

            @Override
            public void onNext(Object o) {
                onSuccess((String) o);
            }
        });
    }

    /**
     * When the mobile is empty this returns before building a dialog, yet requestCode still
     * disables codeSubmitText if set and starts the countdown.
     */
    void showCodeDialog(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showSlotToastWithContext(mActivity, "获取不到手机号，请重新登录，重试");
            return;
        }

        // Closes a dialog from an earlier request so only one is ever showing.
        if (codeDialog != null && codeDialog.isShowing()) {
            codeDialog.dismiss();
        }

        // custom layout, not cancelable
        codeDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_account_confirm, false)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .build();

        // Typed input goes into etInputCode; the CodeInputView only mirrors it through setCode in
        // the watcher below.
        final CodeInputView codeInputView = (CodeInputView) codeDialog.getCustomView().findViewById(R.id.civInputCode);
        final EditText codeEdit = (EditText) codeDialog.getCustomView().findViewById(R.id.etInputCode);
        ImageView close = (ImageView) codeDialog.getCustomView().findViewById(R.id.ivCodeClose);
        TextView tip = (TextView) codeDialog.getCustomView().findViewById(R.id.tvCodeTip);
        codeErrorText = (TextView) codeDialog.getCustomView().findViewById(R.id.tvCodeError);
        codeSubmitText = (TextView) codeDialog.getCustomView().findViewById(R.id.tvCodeSub);

        StringBuffer sb = new StringBuffer();
        // Only an 11-character number is masked, e.g. "01234567890" becomes "012****7890"; any
        // other length leaves the tip with an empty string.
        if(mobile.length() == 11){
            sb.append(mobile.substring(0, 3));
            sb.append("****");
            sb.append(mobile.substring(7, 11));
        }
        tip.setText(getString(R.string.yies_withdraw_code_tip, sb.toString()));

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeInputView.setCode(s.toString());
                // Submission fires on every change that leaves exactly four characters, so after
                // an inline error, editing back to four characters submits again.
                if (!TextUtils.isEmpty(s) && s.length() == 4) {
                    submitWithdraw(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabled only once the countdown reaches zero; it clears any earlier inline error
                // before asking for a new code.
                if (codeSubmitText.isEnabled()) {
                    if (codeErrorText != null) {
                        codeErrorText.setVisibility(View.GONE);
                    }
                    requestCode();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (codeDialog != null) codeDialog.dismiss();
            }
        });

        // Fires the watcher with empty text, which resets the CodeInputView and submits nothing.
        codeEdit.setText("");
        codeInputView.setCode("");

        if (!codeDialog.isShowing()) {
            codeDialog.show();
        }
    }

    /**
     * Cancelling an earlier Timer first stops two timers from decrementing secondsLeft together
     * after a resend.
     */
    void startCountdown() {
        secondsLeft = 60;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // What value 5 is the only one CountdownHandler acts on; the Timer thread only
                // posts, and all UI changes run in the handler.
                countdownHandler.sendEmptyMessage(5);
            }
        };
        // The zero delay makes the first tick immediate, so the label shows 59 at once, then
        // counts down once per second.
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * Static, with a WeakReference, so pending messages do not keep a destroyed activity
     * reachable; messages arriving after it is collected are ignored.
     */
    static class CountdownHandler extends Handler {

        WeakReference<AccountWithdrawActivity> activityRef;

        public CountdownHandler(AccountWithdrawActivity activity) {
            activityRef = new WeakReference<AccountWithdrawActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 5) {
                AccountWithdrawActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                // Decremented even while codeSubmitText is null, so the count keeps time whether
                // or not a dialog exists.
                activity.secondsLeft--;
                if (activity.codeSubmitText != null) {
                    // At zero the label switches to the resend text, the control is enabled for
                    // requestCode, and the Timer is cancelled so no further ticks arrive.
                    if (activity.secondsLeft <= 0) {
                        activity.codeSubmitText.setText(activity.getString(R.string.yies_withdraw_code_again));
                        activity.codeSubmitText.setTextColor(Color.parseColor("#4a90e2"));
                        activity.codeSubmitText.setEnabled(true);
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.cancel();
                        }
                    } else {
                        activity.codeSubmitText.setText(activity.getString(R.string.yies_withdraw_code_mil, String.valueOf(activity.secondsLeft)));
                        activity.codeSubmitText.setTextColor(activity.getResources().getColor(R.color.text_light));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread from posting ticks after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }
}
