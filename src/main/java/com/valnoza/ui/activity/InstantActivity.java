/*
 * Runs a three-step form that collects bank card and identity details, a password and an SMS code,
 * sends them through ApiRequests and reacts to the EventBus replies. onCreate reads the amount
 * extra, builds the views, asks for a loan id and registers for events; the id arrives in
 * NewLoanResult and is sent with every later request. Step one's Next checks the fields on the
 * device and slides in step two; step two's Next posts the card details, and InitNewLoanResult
 * moves on to step three only when the reply carries an applyNo, which the final submit sends back
 * with the code. currentStep is shared by the click, keyboard and back-key handlers. It decides
 * which fields are checked and where back goes, while replies with code 2 or 5, or a null result
 * after the final submit, open InstantPayFinishAcitivity and close this screen.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.facebook.rebound.SpringUtil;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.ui.bean.NewLoanResultBean;
import com.valnoza.ui.event.other.LoanDetailEvent;
import com.valnoza.ui.event.other.LoanResultEvent;
import com.valnoza.ui.event.other.ResultEvent;
import com.valnoza.ui.event.product.StringEvent;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.FontManager;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.BandCardEditText;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the one click listener for every tappable view and picks the action by view id in
 * onClick.
 */
public class InstantActivity extends BaseActivity implements View.OnClickListener {

    private EditText oneCardNameInput;
    private EditText oneCardIdInput;
    private EditText oneCardPhoneInput;
    private EditText twoPasswordInput;
    private EditText twoAgainPasswordInput;
    private EditText threeCodeInput;

    LinearLayout rootLayout;
    private LinearLayout stepContainer;
    private LinearLayout step1Container;
    private LinearLayout step2Container;
    private LinearLayout step3Container;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;
    private LinearLayout stepThreeLayout;
    private RelativeLayout threeCodeLayout;
    private LinearLayout twoTitleLayout;
    private LinearLayout twoNoticeLayout;
    private LinearLayout threeTitleLayout;
    private LinearLayout threePhoneLayout;
    private LinearLayout threeNoticeLayout;
    private RelativeLayout twoPasswordLayout;
    private RelativeLayout twoAgainPasswordLayout;
    private RelativeLayout twoAgainPasswordEyeLayout;
    private RelativeLayout twoPasswordEyeLayout;
    private TextView step1Text;
    private TextView step2Text;
    private TextView step3Text;
    private TextView oneEnText;
    private TextView twoEnText;
    private TextView threeEnText;
    private TextView threePhoneText;
    private TextView threeNoticeText;
    Button oneNextButton;
    Button twoNextButton;
    Button threeGoButton;
    Button threeGetCodeButton;

    ImageView oneCardNoCheckIcon;
    ImageView oneCardIdCheckIcon;
    ImageView oneCardNameCheckIcon;
    ImageView oneCardPhoneCheckIcon;
    ImageView twoPasswordCheckIcon;
    private ImageView twoPasswordEyeIcon;
    ImageView twoAgainPasswordCheckIcon;
    private ImageView twoAgainPasswordEyeIcon;
    View threeSelectView;

    private BandCardEditText oneCardNoInput;

    /**
     * Step now shown, from 1 to 3. It is changed only after the matching layout has been shown,
     * and is read by the keyboard listener, the step headers and onKeyUp.
     */
    int currentStep = 1;
    /**
     * Display size in pixels, read once in initListeners. The width is how far both step
     * animations slide, and the height sets the keyboard-open threshold.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Amount string from the launching intent, shown without decimals in the step three submit
     * button label.
     */
    private String instantPayNum;
    /**
     * Set only by a successful StringEvent and sent with every request below, so it stays null
     * until that reply arrives.
     */
    private String loanId;
    /**
     * Taken from a loan reply whose applyNo is not empty, and sent with the SMS code on the final
     * submit.
     */
    private String applyNo;

    /**
     * True while step two is shown by going back from step three. animateToStepThree checks it to
     * decide whether to also slide the step two views out to the left.
     */
    boolean isBackNavigation = false;

    /**
     * The one resend countdown, kept so that a new countdown or onDestroy can cancel it before it
     * ticks again.
     */
    private CountDownTimer timer;

    /**
     * 初始化view
     */
    private void initViews() {

        setTitle(getString(R.string.yies_instant));

        rootLayout = (LinearLayout) findViewById(R.id.llRootView);
        stepContainer = (LinearLayout) findViewById(R.id.llStep);
        step1Container = (LinearLayout) findViewById(R.id.llStep1);
        step2Container = (LinearLayout) findViewById(R.id.llStep2);
        step3Container = (LinearLayout) findViewById(R.id.llStep3);
        stepOneLayout = (LinearLayout) findViewById(R.id.llStepOne);
        stepTwoLayout = (LinearLayout) findViewById(R.id.llStepTwo);
        stepThreeLayout = (LinearLayout) findViewById(R.id.llStepThree);
        oneEnText = (TextView) findViewById(R.id.tvOneEn);
        twoEnText = (TextView) findViewById(R.id.tvTwoEn);
        threeEnText = (TextView) findViewById(R.id.tvThreeEn);
        threePhoneText = (TextView) findViewById(R.id.tvThreePhoneNumber);


        oneCardNoInput = (BandCardEditText) findViewById(R.id.etOneCardNo);
        oneCardNameInput = (EditText) findViewById(R.id.etOneCardName);
        oneCardIdInput = (EditText) findViewById(R.id.etOneCardID);
        oneCardPhoneInput = (EditText) findViewById(R.id.etOneCardPhone);
        twoPasswordInput = (EditText) findViewById(R.id.etTwoPassword);
        twoAgainPasswordInput = (EditText) findViewById(R.id.etTwoAgainPassword);
        threeCodeInput = (EditText) findViewById(R.id.etThreeCode);
        oneNextButton = (Button) findViewById(R.id.btnOneNext);
        twoNextButton = (Button) findViewById(R.id.btnTwoNext);
        threeGoButton = (Button) findViewById(R.id.btnThreeGo);
        threeGetCodeButton = (Button) findViewById(R.id.btnThreeGetCode);

        twoTitleLayout = (LinearLayout) findViewById(R.id.llTwoTitle);
        twoNoticeLayout = (LinearLayout) findViewById(R.id.llTwoNotice);
        twoPasswordLayout = (RelativeLayout) findViewById(R.id.rlTwoPassword);
        twoAgainPasswordLayout = (RelativeLayout) findViewById(R.id.rlTwoAgainPassword);
        threeTitleLayout = (LinearLayout) findViewById(R.id.llThreeTitle);
        threePhoneLayout = (LinearLayout) findViewById(R.id.llThreePhoneNumber);
        threeNoticeLayout = (LinearLayout) findViewById(R.id.llThreeNotice);
        threeCodeLayout = (RelativeLayout) findViewById(R.id.rlThreeCode);

        step1Text = (TextView) findViewById(R.id.tvStep1);
        step2Text = (TextView) findViewById(R.id.tvStep2);
        step3Text = (TextView) findViewById(R.id.tvStep3);
        oneCardNoCheckIcon = (ImageView) findViewById(R.id.ivOneCardNoCheck);
        oneCardIdCheckIcon = (ImageView) findViewById(R.id.ivOneCardIDCheck);
        oneCardNameCheckIcon = (ImageView) findViewById(R.id.ivOneCardNameCheck);
        oneCardPhoneCheckIcon = (ImageView) findViewById(R.id.ivOneCardPhoneCheck);
        twoPasswordCheckIcon = (ImageView) findViewById(R.id.ivTwoPasswordCheck);
        twoPasswordEyeIcon = (ImageView) findViewById(R.id.ivTwoPasswordEye);
        twoAgainPasswordCheckIcon = (ImageView) findViewById(R.id.ivTwoAgainPasswordCheck);
        twoAgainPasswordEyeIcon = (ImageView) findViewById(R.id.ivTwoAgainPasswordEye);
        twoAgainPasswordEyeLayout = (RelativeLayout) findViewById(R.id.rlTwoAgainPasswordEye);
        twoPasswordEyeLayout = (RelativeLayout) findViewById(R.id.rlTwoPasswordEye);
        threeNoticeText = (TextView) findViewById(R.id.tvThreeNotice);
        threeSelectView = findViewById(R.id.viewThreeSelect);

        // The step three header is registered too, but onClick has no branch for its id, so
        // tapping it does nothing.
        step1Container.setOnClickListener(this);
        step2Container.setOnClickListener(this);
        step3Container.setOnClickListener(this);
        oneNextButton.setOnClickListener(this);
        twoNextButton.setOnClickListener(this);
        threeGoButton.setOnClickListener(this);
        threeGetCodeButton.setOnClickListener(this);
        // Each eye icon and the layout around it lead to the same onClick branch, so a tap on
        // either toggles that field once.
        twoAgainPasswordEyeIcon.setOnClickListener(this);
        twoPasswordEyeIcon.setOnClickListener(this);
        twoPasswordEyeLayout.setOnClickListener(this);
        twoAgainPasswordEyeLayout.setOnClickListener(this);
        threeNoticeText.setOnClickListener(this);
        threeSelectView.setOnClickListener(this);
        // The close button goes through the overridden finish, so it plays the same exit animation
        // as every other way out.
        setRightButton(R.mipmap.close_cha, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initListeners() {

        // Pixel size of the default display, taken before any animation or keyboard check needs
        // it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        oneEnText.setTypeface(FontManager.getUbuntuMedium());
        twoEnText.setTypeface(FontManager.getUbuntuMedium());
        threeEnText.setTypeface(FontManager.getUbuntuMedium());

        // Step one starts highlighted; showStepOne, showStepTwo and the step transitions swap
        // these header colours later.
        step1Text.setTextColor(getResources().getColor(R.color.colorWhite));

        // The span styles the notice from character index 7 to its end with meCurrentPoint. If the
        // string resource had fewer than 7 characters, start would pass end and setSpan would
        // throw.
        SpannableString spannableString = new SpannableString(getString(R.string.yies_instant_step3_notice));
        //设置字体颜色
        spannableString.setSpan(new TextAppearanceSpan(YiApplication.getInstance(), R.style.meCurrentPoint), 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        threeNoticeText.setText(spannableString);
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // The "0" pattern drops the fraction with DecimalFormat's default half-even rounding, so
        // an amount of "2999.7" shows as 3000.
        threeGoButton.setText(String.format(getString(R.string.yies_instant_step3_submit), decimalFormat.format(NumberUtils.parseDoubleOrDefault(instantPayNum))));

        // Runs after every layout pass and guesses the keyboard state from how much of the root
        // view the visible window frame covers.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Filled with the part of the window not hidden by the keyboard or system bars.
                Rect r = new Rect();
                //获取当前界面可视部分
                rootLayout.getWindowVisibleDisplayFrame(r);

                //获取根布局的高度
                int screenHeight = rootLayout.getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                // The local screenHeight hides the field, so the threshold uses the display height
                // field. With a 1920-pixel display the threshold is 288: a visible bottom of 1200
                // gives a difference of 720 and counts as open, while a difference of 0 counts as
                // closed.
                if (heightDifference > InstantActivity.this.screenHeight * 0.15) {
                    // 键盘已打开

                } else {
                    //键盘消失
                    if (currentStep == 1) {
                        // The && chain stops at the first failing check, so only the fields up to
                        // that one get their check icons refreshed here.
                        oneNextButton.setSelected(checkCardNo() && checkCardName() && checkIdNumber() && checkPhoneNumber());
                    } else if (currentStep == 2) {
                        twoNextButton.setSelected(checkPassword() && checkPasswordMatch());
                    } else if (currentStep == 3) {
                        // The step three button looks active only when a code is typed and the
                        // agreement box is ticked, the same two conditions the submit click
                        // enforces.
                        threeGoButton.setSelected(hasThreeCode() && threeSelectView.isSelected());
                    }
                }
            }
        });

        // Each focus listener below follows one rule: gaining focus hides the field's check icon,
        // and losing focus runs its check, which shows the icon as passed or failed.
        oneCardNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkCardNo();
                } else {
                    oneCardNoCheckIcon.setVisibility(View.GONE);
                }
            }
        });

        oneCardNameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkCardName();
                } else {
                    oneCardNameCheckIcon.setVisibility(View.GONE);
                }
            }
        });

        oneCardIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkIdNumber();
                } else {
                    oneCardIdCheckIcon.setVisibility(View.GONE);
                }
            }
        });

        oneCardPhoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkPhoneNumber();
                } else {
                    oneCardPhoneCheckIcon.setVisibility(View.GONE);
                }
            }
        });

        // Only the format of the first password is checked here; whether the two entries match is
        // checked on the second field.
        twoPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkPassword();
                } else {
                    twoPasswordCheckIcon.setVisibility(View.GONE);
                }
            }
        });

        // Compares with whatever the first field holds when focus leaves, so editing the first
        // password later does not refresh this icon until the next check.
        twoAgainPasswordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkPasswordMatch();
                } else {
                    twoAgainPasswordCheckIcon.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 启动定时器
     */
    private void startCountDown() {
        // Cancels an older countdown first; otherwise two timers would write to the same button
        // text and the earlier one would re-enable it too soon.
        if (timer != null) {
            timer.cancel();
        }
        // Sixty-second countdown with one tick per second; the caller disables the button before
        // starting it.
        timer = new CountDownTimer(60000, 1000) {//倒计时60s
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left come before the label text, so 59000 ms left shows 59
                // followed by the string.
                threeGetCodeButton.setText(millisUntilFinished / 1000 + getString(R.string.yies_login_reset));
            }

            @Override
            public void onFinish() {
                // Restores the label and re-enables the button so the user can ask for a code
                // again.
                threeGetCodeButton.setText(getString(R.string.yies_login_get_code));
                threeGetCodeButton.setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * 获取默认数据
     */
    @Override
    public void getDefaultData() {
        super.getDefaultData();
        // The loan id comes back as a StringEvent handled by NewLoanResult; until then loanId is
        // null.
        ApiRequests.getInstance().requestLoanId();
    }

    /**
     * view事件
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.llStep1) {
            // The step one header works only from steps two and three; on step one it does
            // nothing.
            if (currentStep != 2 && currentStep != 3) {
                return;
            }
            // Step one's fields keep what was typed, so the user can edit and press Next again.
            showStepOne();

            currentStep = 1;
        } else if (i == R.id.llStep2) {
            // The step two header works only from step three. The flag tells the next step-three
            // animation how step two was reached.
            if (currentStep == 3) {
                isBackNavigation = true;
                showStepTwo();
                currentStep = 2;
            } else {
                return;
            }

        } else if (i == R.id.btnOneNext) {
            // The same short-circuit applies as in the keyboard listener, so the toast appears and
            // only the first bad field's icon is refreshed.
            if (checkCardNo() && checkCardName() && checkIdNumber() && checkPhoneNumber()) {
                // Clears step two so that every move forward from step one starts with empty
                // password fields, unticked icons and an inactive button.
                twoPasswordInput.setText("");
                twoAgainPasswordInput.setText("");
                twoNextButton.setSelected(false);
                twoPasswordCheckIcon.setVisibility(View.GONE);
                twoAgainPasswordCheckIcon.setVisibility(View.GONE);
                animateToStepTwo();

                // The step header background and colours are set by hand here, since
                // animateToStepTwo changes only the step layouts.
                stepContainer.setBackgroundResource(R.mipmap.instant_step_bg2);
                step1Text.setTextColor(getResources().getColor(R.color.text_color_light));
                step2Text.setTextColor(getResources().getColor(R.color.colorWhite));

                currentStep = 2;

            } else {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instant_input_failure));
            }
        } else if (i == R.id.btnTwoNext) {
            // currentStep stays at 2 here; the move to step three happens only when the reply
            // reaches InitNewLoanResult.
            if (checkPassword() && checkPasswordMatch()) {

                submitCardDetails();

            } else {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instant_input_failure));
            }
        } else if (i == R.id.ivTwoPasswordEye || i == R.id.rlTwoPasswordEye) {
            // The eye icon's selected state picks which of two input types the field gets, then
            // flips, so each tap switches the field between hidden and shown text.
            twoPasswordInput.setInputType(twoPasswordEyeIcon.isSelected() ? 129 : 144);
            twoPasswordEyeIcon.setSelected(!twoPasswordEyeIcon.isSelected());
        } else if (i == R.id.ivTwoAgainPasswordEye || i == R.id.rlTwoAgainPasswordEye) {
            twoAgainPasswordInput.setInputType(twoAgainPasswordEyeIcon.isSelected() ? 129 : 144);
            twoAgainPasswordEyeIcon.setSelected(!twoAgainPasswordEyeIcon.isSelected());
        } else if (i == R.id.btnThreeGo) {
            // The code is checked before the agreement box, so an empty code shows the general
            // failure toast even if the box is ticked.
            if (!hasThreeCode()) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instant_input_failure));
            } else if (!threeSelectView.isSelected()) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instant_step3_notice_select));
            } else {
                String code = threeCodeInput.getText().toString();
                // Sends the code with loanId and applyNo; the outcome comes back as a ResultEvent
                // handled by BindCardResult.
                ApiRequests.getInstance().requestResultEntity(loanId, code, applyNo);
            }
        } else if (i == R.id.tvThreeNotice) {
            startActivity(new Intent(mActivity, InstantQuestionActivity.class));
        } else if (i == R.id.viewThreeSelect) {
            // Ticks or unticks the agreement box and at once refreshes whether the submit button
            // looks active.
            threeSelectView.setSelected(!threeSelectView.isSelected());
            threeGoButton.setSelected(threeSelectView.isSelected() && hasThreeCode());
        } else if (i == R.id.btnThreeGetCode) {

            // Sends the step one and two details again to ask for a new code; the button is
            // disabled and the countdown restarted only when ResetInitNewLoanResult gets an
            // applyNo.
            saveCardDetails();

        }
    }

    /**
     * 认证获取验证码
     */
    private void submitCardDetails() {
        // Reads all fields at call time, so what step one and two show right now is what gets
        // sent; the reply arrives in InitNewLoanResult.
        String idcard = oneCardIdInput.getText().toString();
        String cardName = oneCardNameInput.getText().toString();
        String cardNo = oneCardNoInput.getBankCardText();
        String cardPhone = oneCardPhoneInput.getText().toString();
        String password = twoPasswordInput.getText().toString();
        ApiRequests.getInstance().requestLoanResult(loanId, idcard, cardName, cardNo, cardPhone, password);
    }

    /**
     * 重新获取验证码
     */
    private void saveCardDetails() {
        // Sends the same five values as submitCardDetails but through requestLoanStatus, whose
        // reply is handled by ResetInitNewLoanResult.
        String idcard = oneCardIdInput.getText().toString();
        String cardName = oneCardNameInput.getText().toString();
        String cardNo = oneCardNoInput.getBankCardText();
        String cardPhone = oneCardPhoneInput.getText().toString();
        String password = twoPasswordInput.getText().toString();
        ApiRequests.getInstance().requestLoanStatus(loanId, idcard, cardName, cardNo, cardPhone, password);
    }

    /**
     * 显示第一步
     */
    private void showStepOne() {
        // Switches layouts and header colours at once, without animation.
        stepOneLayout.setVisibility(View.VISIBLE);
        stepTwoLayout.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.GONE);
        stepContainer.setBackgroundResource(R.mipmap.instant_step_bg1);
        step1Text.setTextColor(getResources().getColor(R.color.colorWhite));
        step2Text.setTextColor(getResources().getColor(R.color.text_color_light));
        step3Text.setTextColor(getResources().getColor(R.color.text_color_light));
    }

    /**
     * 显示第二步
     */
    private void showStepTwo() {
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        stepThreeLayout.setVisibility(View.GONE);
        stepContainer.setBackgroundResource(R.mipmap.instant_step_bg2);
        step1Text.setTextColor(getResources().getColor(R.color.text_color_light));
        step2Text.setTextColor(getResources().getColor(R.color.colorWhite));
        step3Text.setTextColor(getResources().getColor(R.color.text_color_light));
        // animateToStepThree leaves the step two views shifted a full screen width to the left, so
        // they are put back at zero before step two is shown again.
        twoTitleLayout.setTranslationX(0);
        twoPasswordLayout.setTranslationX(0);
        twoAgainPasswordLayout.setTranslationX(0);
        twoNoticeLayout.setTranslationX(0);
        twoNextButton.setTranslationX(0);
    }

    /**
     * 动画展示第二步
     */
    private void animateToStepTwo() {
        stepOneLayout.setVisibility(View.GONE);
        stepTwoLayout.setVisibility(View.VISIBLE);
        stepThreeLayout.setVisibility(View.GONE);
        // A rebound chain with tension 40 and friction 8 for the control spring, and 70 and 10 for
        // the springs that follow. Only the control spring gets an end value, and each later
        // spring trails the one before it, so the views arrive one after another from top to
        // bottom.
        final SpringChain chain = SpringChain.create(40, 8, 70, 10);
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                twoTitleLayout.setTranslationX(value);
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                twoPasswordLayout.setTranslationX(value);
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                twoAgainPasswordLayout.setTranslationX(value);
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                twoNoticeLayout.setTranslationX(value);
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                twoNextButton.setTranslationX(value);
            }
        });

        // Every spring, including the control one, starts at screenWidth, so all five views begin
        // just off the right edge before the chain pulls them to zero.
        List<Spring> springs = chain.getAllSprings();
        for (int i = 0; i < springs.size(); i++) {
            Spring spring = springs.get(i);
            //start every spring off screen to the right
            spring.setCurrentValue(screenWidth);
        }

        //pull the chain back on screen
        chain.setControlSpringIndex(0).getControlSpring().setEndValue(0);
    }

    /**
     * 动画展示第三步
     */
    private void animateToStepThree() {
        stepOneLayout.setVisibility(View.GONE);
        stepThreeLayout.setVisibility(View.VISIBLE);
        // Unlike step two, this chain runs from 0 to 1 and each listener scales the value to
        // pixels. The step two layout stays visible so that its views can slide out while step
        // three's views slide in.
        final SpringChain chain = SpringChain.create(40, 8, 70, 10);
        //each listener slides a step three view in and, unless going back, the matching step two view out
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // With screenWidth 1080 and a spring value of 0.25, value2 is 270, so the step
                // three view sits at 810 and the step two view at -270.
                float value2 = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, screenWidth);
                threeTitleLayout.setTranslationX(screenWidth - value2);
                if (!isBackNavigation) {
                    twoTitleLayout.setTranslationX(0 - value2);
                }
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                float value2 = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, screenWidth);
                threePhoneLayout.setTranslationX(screenWidth - value2);
                if (!isBackNavigation) {
                    twoPasswordLayout.setTranslationX(0 - value2);
                }
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                float value2 = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, screenWidth);
                threeCodeLayout.setTranslationX(screenWidth - value2);
                if (!isBackNavigation) {
                    twoAgainPasswordLayout.setTranslationX(0 - value2);
                }
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                // The reversed ranges give the same result as the other listeners: a value v maps
                // to v times screenWidth, so value 0.25 again gives 270.
                float value2 = (float) SpringUtil.mapValueFromRangeToRange(value, 1, 0, screenWidth, 0);
                threeNoticeLayout.setTranslationX(screenWidth - value2);
                if (!isBackNavigation) {
                    twoNoticeLayout.setTranslationX(0 - value2);
                }
            }
        });
        chain.addSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float value = (float) spring.getCurrentValue();
                float value2 = (float) SpringUtil.mapValueFromRangeToRange(value, 0, 1, 0, screenWidth);
                threeGoButton.setTranslationX(screenWidth - value2);
                if (!isBackNavigation) {
                    twoNextButton.setTranslationX(0 - value2);
                }
            }
        });

        //drive the chain from 0 to 1
        chain.setControlSpringIndex(0).getControlSpring().setEndValue(1);
    }

    /**
     * Like the other checks, shows or hides its icon as a side effect: an empty field hides it,
     * and any other input shows it, selected only when the input passes.
     */
    boolean checkCardNo() {
        String cardNo = oneCardNoInput.getBankCardText();

        if (cardNo.length() == 0) {
            oneCardNoCheckIcon.setVisibility(View.GONE);
            return false;
        }

        oneCardNoCheckIcon.setVisibility(View.VISIBLE);
        boolean isCorrect = false;
        // Only the length is checked, so 9 characters fail with the icon shown unselected and 10
        // or more pass.
        if (cardNo.length() >= 10) {
            isCorrect = true;
        }
        oneCardNoCheckIcon.setSelected(isCorrect);
        return isCorrect;
    }

    /**
     * Any non-empty name passes; only the icon's visibility depends on the input.
     */
    boolean checkCardName() {
        String cardName = oneCardNameInput.getText().toString();

        if (cardName.length() == 0) {
            oneCardNameCheckIcon.setVisibility(View.GONE);
            return false;
        }

        oneCardNameCheckIcon.setVisibility(View.VISIBLE);
        boolean isCorrect = true;
        oneCardNameCheckIcon.setSelected(isCorrect);
        return isCorrect;
    }

    /**
     * Whether the ID passes is decided entirely by CommonUtils.isValidIdCard.
     */
    boolean checkIdNumber() {
        String idNumber = oneCardIdInput.getText().toString();

        if (idNumber.length() == 0) {
            oneCardIdCheckIcon.setVisibility(View.GONE);
            return false;
        }

        oneCardIdCheckIcon.setVisibility(View.VISIBLE);
        boolean isCorrect = CommonUtils.isValidIdCard(idNumber);
        oneCardIdCheckIcon.setSelected(isCorrect);
        return isCorrect;
    }


    boolean checkPhoneNumber() {
        String phoneNumber = oneCardPhoneInput.getText().toString();

        if (phoneNumber.length() == 0) {
            oneCardPhoneCheckIcon.setVisibility(View.GONE);
            return false;
        }

        oneCardPhoneCheckIcon.setVisibility(View.VISIBLE);
        boolean isCorrect = CommonUtils.isValidPhoneNumber(phoneNumber);
        oneCardPhoneCheckIcon.setSelected(isCorrect);
        return isCorrect;
    }

    boolean checkPassword() {
        String password = twoPasswordInput.getText().toString();

        if (password.length() == 0) {
            twoPasswordCheckIcon.setVisibility(View.GONE);
            return false;
        }

        twoPasswordCheckIcon.setVisibility(View.VISIBLE);
        // matches() must cover the whole input: 8 to 20 ASCII letters or digits with at least one
        // capital, one small letter and one digit. "Abcdefg1" passes, "abcdefg1" fails with no
        // capital, and "Abcdefg1!" fails on the symbol.
        Pattern patternPassword = Pattern.compile("(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])[a-zA-Z0-9]{8,20}");
        Matcher matcherPassword = patternPassword.matcher(password);
        boolean isCorrect = matcherPassword.matches();
        twoPasswordCheckIcon.setSelected(isCorrect);
        return isCorrect;

    }

    /**
     * Needs both fields filled, then compares them exactly and case-sensitively; it does not check
     * the first password's format.
     */
    boolean checkPasswordMatch() {
        String again = twoAgainPasswordInput.getText().toString();
        String password = twoPasswordInput.getText().toString();

        if (again.length() == 0 || password.length() == 0) {
            twoAgainPasswordCheckIcon.setVisibility(View.GONE);
            return false;
        }

        twoAgainPasswordCheckIcon.setVisibility(View.VISIBLE);

        boolean isCorrect = again.equals(password);
        twoAgainPasswordCheckIcon.setSelected(isCorrect);
        return isCorrect;
    }

    /**
     * Only checks that the code is not empty; unlike the other checks it has no icon to update.
     */
    boolean hasThreeCode() {
        String code = threeCodeInput.getText().toString();
        if (code.length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread for each StringEvent. Success stores the loan id before calling
     * endNetAssessData; failure calls refreshData instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NewLoanResult(StringEvent stringEvent) {
        if (stringEvent.isSuccess()) {
            loanId = stringEvent.getText();
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    /**
     * Reply to the step two submit. A non-empty applyNo moves to step three, ret_code 2 or 5 opens
     * the finish screen with payState 2, and any other code only shows ret_msg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InitNewLoanResult(LoanResultEvent loanResultEvent) {
        if (loanResultEvent.isSuccess()) {
            NewLoanResultBean loanResult = loanResultEvent.getLoanResult();
            if (!TextUtils.isEmpty(loanResult.applyNo)) {
                //申请成功
                applyNo = loanResult.applyNo;
                // Shows the phone number typed in step one as the number the code was sent to.
                threePhoneText.setText(oneCardPhoneInput.getText().toString());
                threeCodeInput.setText("");
                threeGoButton.setSelected(false);
                // Reset before animating so the step two views slide out even after an earlier
                // back move from step three.
                isBackNavigation = false;
                animateToStepThree();
                // The first code counts as sent with this reply, so the resend button is locked
                // for the countdown straight away.
                threeGetCodeButton.setEnabled(false);
                startCountDown();
                stepContainer.setBackgroundResource(R.mipmap.instant_step_bg3);
                step2Text.setTextColor(getResources().getColor(R.color.text_color_light));
                step3Text.setTextColor(getResources().getColor(R.color.colorWhite));
                currentStep = 3;
            } else {
                //申请失败
                int retCode = NumberUtils.parseIntOrDefault(loanResult.ret_code);
                if (retCode == 2 || retCode == 5) {
                    Intent intent = new Intent(mActivity, InstantPayFinishAcitivity.class);
                    intent.putExtra("payState", 2);
                    intent.putExtra("payMsg", loanResult.ret_msg);
                    startActivity(intent);
                    // RESULT_OK is set before finish so the activity that started this one
                    // receives it.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showSlotToastWithContext(mActivity, loanResult.ret_msg);
                }
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, loanResultEvent.getMessage());
        }
    }

    /**
     * Reply to the resend button. On success only applyNo and the countdown change; step, fields
     * and layouts stay as they are. Failures are handled as in InitNewLoanResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ResetInitNewLoanResult(LoanDetailEvent loanDetailEvent) {
        if (loanDetailEvent.isSuccess()) {
            NewLoanResultBean loanResult = loanDetailEvent.getLoanDetail();
            if (!TextUtils.isEmpty(loanResult.applyNo)) {
                //申请成功
                applyNo = loanResult.applyNo;
                threeGetCodeButton.setEnabled(false);
                startCountDown();
            } else {
                //申请失败
                int retCode = NumberUtils.parseIntOrDefault(loanResult.ret_code);
                switch (retCode) {
                    case 2:
                    case 5:
                        Intent intent = new Intent(mActivity, InstantPayFinishAcitivity.class);
                        intent.putExtra("payState", 2);
                        intent.putExtra("payMsg", loanResult.ret_msg);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        ToastUtils.showSlotToastWithContext(mActivity, loanResult.ret_msg);
                        break;
                }
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, loanDetailEvent.getMessage());
        }
    }

    /**
     * Reply to the final submit. A successful event with a null entity opens the finish screen
     * with payState 1 and no message. Codes 2 and 5 open it with payState 2 and the message;
     * anything else only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BindCardResult(ResultEvent resultEvent) {
        if (resultEvent.isSuccess()) {
            ResultEntity entity = resultEvent.getResultEntity();
            if (entity == null) {
                Intent intent = new Intent(mActivity, InstantPayFinishAcitivity.class);
                intent.putExtra("payState", 1);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                switch (entity.code) {
                    case 2:
                    case 5:
                        Intent intent = new Intent(mActivity, InstantPayFinishAcitivity.class);
                        intent.putExtra("payState", 2);
                        intent.putExtra("payMsg", entity.msg);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        ToastUtils.showSlotToastWithContext(mActivity, entity.msg);
                        break;
                }
            }
        } else {
            ToastUtils.showSlotToastWithContext(mActivity, resultEvent.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instant);
        instantPayNum = getIntent().getStringExtra("instantPayNum");
        // finish() does not return, so the setup below still runs in this call even when the
        // amount is missing or parses to -1.
        if (TextUtils.isEmpty(instantPayNum) || NumberUtils.parseDoubleOrDefault(instantPayNum) == -1) finish();
        initViews();
        initListeners();
        getDefaultData();
        // Registration comes after the loan id request has been sent, and the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no reply reaches this activity during teardown; cancelling the
        // timer stops ticks from writing to the button afterwards.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes down one step from step three or two and returns true to use up the key; only
        // on step one does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentStep == 3) {
                isBackNavigation = true;
                showStepTwo();
                currentStep = 2;
                return true;
            } else if (currentStep == 2) {
                showStepOne();
                currentStep = 1;
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 是否右滑返回
     */
    @Override
    public boolean isSwipeBackEnable() {
        // Returns false, so this screen says swipe-back is off; steps are left through the back
        // key, the step headers or the close button.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies after every finish, so all exits, including the finish-screen paths, use the
        // fade-in and slide-to-bottom animations.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_bottom_out);
    }

}
