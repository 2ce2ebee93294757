/*
 * Resets the instant-pay password with a phone verification code: the user requests a code for the
 * stored mobile number, enters it and types a new password twice. Requests go through ApiRequests,
 * and their results return as EventBus events. A ReloadEvent answers the code request and, on
 * success, starts a 60-second resend countdown; a RequestEvent answers the change request and
 * closes the screen on success. checkPassword and checkConfirmPassword validate the two fields and
 * set their tick icons. They run when a field loses focus, on layout changes while the keyboard
 * looks hidden, and again before submitting.
 */
package com.valnoza.ui.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.event.other.ReloadEvent;
import com.valnoza.ui.event.other.RequestEvent;
import com.valnoza.ui.prefs.UserPrefs;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstantResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout rootLayout;
    private TextView titleView;
    private EditText phoneCodeEdit;
    private EditText passwordEdit;
    private EditText againPasswordEdit;
    Button getCodeButton;
    private Button resetButton;
    private RelativeLayout passwordEyeLayout;
    private RelativeLayout againPasswordEyeLayout;
    private ImageView passwordEyeImage;
    private ImageView againPasswordEyeImage;
    ImageView passwordCheckImage;
    ImageView againPasswordCheckImage;
    private TextView phoneNumberView;
    /**
     * Display height in pixels captured in initUi; it is the base for the keyboard-visible
     * threshold.
     */
    int screenHeight;
    /**
     * The current resend countdown; onDestroy cancels it so its callbacks stop updating the button
     * after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Must run after setContentView. Each eye layout and its image share one onClick case, so
     * tapping either one toggles the same field.
     */
    private void initViews() {
        setTitle(getString(R.string.yies_instantresetpassword));
        rootLayout = (LinearLayout) findViewById(R.id.llRootView);
        titleView = (TextView) findViewById(R.id.tvResetPasswordTitle);
        phoneCodeEdit = (EditText) findViewById(R.id.etPhoneCode);
        passwordEdit = (EditText) findViewById(R.id.etPassword);
        againPasswordEdit = (EditText) findViewById(R.id.etAgainPassword);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        resetButton = (Button) findViewById(R.id.btnResetPassword);
        passwordEyeLayout = (RelativeLayout) findViewById(R.id.rlPasswordEye);
        againPasswordEyeLayout = (RelativeLayout) findViewById(R.id.rlAgainPasswordEye);
        passwordEyeImage = (ImageView) findViewById(R.id.ivPasswordEye);
        againPasswordEyeImage = (ImageView) findViewById(R.id.ivAgainPasswordEye);
        passwordCheckImage = (ImageView) findViewById(R.id.ivPasswordCheck);
        againPasswordCheckImage = (ImageView) findViewById(R.id.ivAgainPasswordCheck);
        phoneNumberView = (TextView) findViewById(R.id.tvPhoneNumber);

        passwordEyeLayout.setOnClickListener(this);
        againPasswordEyeLayout.setOnClickListener(this);
        passwordEyeImage.setOnClickListener(this);
        againPasswordEyeImage.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void initUi() {
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setTypeface(FontManager.getUbuntuMedium());
        // Shows the mobile number stored under the "mobile" key; this text is what both the code
        // request and the change request send.
        phoneNumberView.setText(UserPrefs.getInstance().getString("mobile"));
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                // The height hidden below the visible frame; more than 15% of the screen height
                // counts as the keyboard being open, e.g. on a 2000-pixel screen anything over 300
                // pixels.
                double heightDiffer = rootLayout.getRootView().getHeight() - r.bottom;
                // re-check the inputs once the soft keyboard is hidden
                if (heightDiffer > screenHeight * 0.15) {
                } else {
                    checkPassword();
                    checkConfirmPassword();
                }
            }
        });

        // Gaining focus hides the tick so no earlier verdict shows while typing; losing focus
        // validates the field again.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) checkPassword();
                else passwordCheckImage.setVisibility(View.GONE);
            }
        });
        againPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) checkConfirmPassword();
                else againPasswordCheckImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Counts 60 seconds in one-second ticks, writing the whole seconds left before the resend
     * label, e.g. 45000 ms left shows 45 followed by that string. When it finishes, the button
     * gets its get-code label back and is enabled again.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.yies_login_reset));
            }

            @Override
            public void onFinish() {
                getCodeButton.setText(getString(R.string.yies_login_get_code));
                getCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Empty input hides the icon and fails. Otherwise the icon is shown and its selected state
     * marks pass or fail. The pattern must match the whole text: 8 to 20 ASCII letters and digits
     * only, with at least one upper-case letter, one lower-case letter and one digit. For example
     * "Abcdef12" passes, while "abcdef12" (no upper-case letter) and "Abc123" (too short) fail.
     */
    boolean checkPassword() {
        String password = passwordEdit.getText().toString();
        if (password.length() == 0) {
            passwordCheckImage.setVisibility(View.GONE);
            return false;
        } else {
            passwordCheckImage.setVisibility(View.VISIBLE);
            boolean status;
            String regEx = "(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[a-zA-Z0-9]{8,20}";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(password);
            status = matcher.matches();
            passwordCheckImage.setSelected(status);
            return status;
        }
    }

    /**
     * Fails with the icon hidden if either field is empty; otherwise it compares exactly and
     * case-sensitively. It can pass even when the password itself fails checkPassword, so the
     * submit step checks both.
     */
    boolean checkConfirmPassword() {
        String confirmPassword = againPasswordEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (confirmPassword.length() == 0 || password.length() == 0) {
            againPasswordCheckImage.setVisibility(View.GONE);
            return false;
        } else {
            againPasswordCheckImage.setVisibility(View.VISIBLE);
            boolean status = confirmPassword.equals(password);
            againPasswordCheckImage.setSelected(status);
            return status;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantresetpassword);
        initViews();
        initUi();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChangePasswordEvent(RequestEvent event) {
        if (event.isSuccess()) {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
            finish();
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SendPasswordVerificationEvent(ReloadEvent event) {
        if (event.isSuccess()) {
            getCodeButton.setEnabled(false);
            startCountDown();
        } else {
            getCodeButton.setEnabled(true);
            ToastUtils.showSlotToastWithContext(mActivity, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGetCode:
                // Sends the number shown on screen, which comes from UserPrefs rather than from
                // user input.
                ApiRequests.getInstance().sendPasswordVerificationCode(phoneNumberView.getText().toString());
                break;
            case R.id.rlPasswordEye:
            case R.id.ivPasswordEye:
                // The eye image's selected state tracks visibility: when selected the field
                // switches back to masked text, otherwise to visible text, and the flag is flipped
                // afterwards.
                passwordEdit.setInputType(passwordEyeImage.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordEyeImage.setSelected(!passwordEyeImage.isSelected());
                break;
            case R.id.rlAgainPasswordEye:
            case R.id.ivAgainPasswordEye:
                againPasswordEdit.setInputType(againPasswordEyeImage.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                againPasswordEyeImage.setSelected(!againPasswordEyeImage.isSelected());
                break;
            case R.id.btnResetPassword:
                // The code is checked first and reported with a plain Toast. Because of the ||
                // short-circuit, the confirm icon is not refreshed when the password itself fails.
                // changePassword is sent with the phone number, code and new password only when
                // every check passes.
                String phoneCode = phoneCodeEdit.getText().toString();
                if (TextUtils.isEmpty(phoneCode)) {
                    Toast.makeText(mActivity, getString(R.string.yies_login_verification_code), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!checkPassword() || !checkConfirmPassword()) {
                    ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instant_input_failure));
                } else {
                    String phoneNumber = phoneNumberView.getText().toString();
                    String password = passwordEdit.getText().toString();
                    ApiRequests.getInstance().changePassword(phoneNumber, phoneCode, password);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters and cancels the pending countdown before the base teardown.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
