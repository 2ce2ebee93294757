/*
 * Shows the user's continuous monthly subscription and lets them apply to cancel it. onCreate
 * looks up the views and then calls getDefaultData, which fetches a MonthlyPaymentBean, stores it
 * in monthlyPayment and fills the views through refreshViews. A tap on the enabled cancel button
 * opens a confirmation dialog, and confirming it calls applyCancelContract. The reply to that
 * request leads either to a dialog that blocks cancellation because of unpaid items, or to a
 * message dialog that closes the screen. monthlyPayment is shared by refreshViews and
 * showCancelDialog and stays null until the first successful reply.
 */
package com.valnoza.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.core.AppConfig;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.ui.bean.ApplyCancelContractBean;
import com.valnoza.ui.bean.MonthlyPaymentBean;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.GlideImageLoader;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.ResizeImageView;

public class MonthlyGroupActivity extends BaseActivity implements View.OnClickListener {

    private TextView memberTypeView;
    private TextView nextMoneyView;
    private TextView payTypeView;
    private Button cancelButton;
    private ResizeImageView ruleImageView;

    /**
     * Holds the last successful reply; both refreshViews and showCancelDialog check it for null
     * before reading it.
     */
    MonthlyPaymentBean monthlyPayment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_monthlygroup);
        initViews();
        // Runs after initViews because its callback writes into the views looked up there.
        getDefaultData();
    }

    private void initViews() {
        setTitle(getString(R.string.yies_monthlygroup));
        memberTypeView = (TextView) findViewById(R.id.tvMemberType);
        nextMoneyView = (TextView) findViewById(R.id.tvNextMoney);
        payTypeView = (TextView) findViewById(R.id.tvPayType);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        ruleImageView = (ResizeImageView) findViewById(R.id.rivMonthlyGroup);
        cancelButton.setOnClickListener(this);

        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮
                finish();
            }
        });
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();

        // On success the bean is stored before refreshViews reads it. On failure refreshData from
        // the base class is called, and the views keep whatever the layout set.
        ApiRequest.getInstance().getMonthlyPayment(lifecycleDestroy(), new ResultCallback<MonthlyPaymentBean>() {
            @Override
            public void onNext(MonthlyPaymentBean monthlyPaymentBean) {
                monthlyPayment = monthlyPaymentBean;
                refreshViews();
                endNetAssessData();
            }

            @Override
            protected void onError(ResultException e) {
                refreshData();
            }
        });
    }

    void refreshViews() {
        if (monthlyPayment == null) {
            return;
        }
        cancelButton.setText(monthlyPayment.btnText);
        // The button is enabled only when btnStatus is exactly "1"; a null, empty or any other
        // value disables it, and onClick then ignores taps.
        cancelButton.setEnabled(!TextUtils.isEmpty(monthlyPayment.btnStatus) && "1".equals(monthlyPayment.btnStatus));
        memberTypeView.setText(monthlyPayment.contractType);
        nextMoneyView.setText(monthlyPayment.nextPayTime);
        payTypeView.setText(monthlyPayment.payWay);
        // Width and height arrive as strings. The ratio and image are applied only when both parse
        // to positive numbers, which also keeps the division away from a zero width; for example,
        // width "750" and height "300" give a ratio of 0.4.
        float width = NumberUtils.parseFloatOrDefault(monthlyPayment.ruleImageWidth);
        float height = NumberUtils.parseFloatOrDefault(monthlyPayment.ruleImageHigh);
        if (width > 0 && height > 0) {
            ruleImageView.setRatio(height / width);
            GlideImageLoader.loadBgImage(mActivity, monthlyPayment.ruleImageUrl, ruleImageView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            //取消按钮
            if(cancelButton.isEnabled()){
                showCancelDialog();
            }
        }
    }

    private void applyCancelContract() {
        ApiRequest.getInstance().applyCancelContract(lifecycleDestroy(), new ResultCallback<ApplyCancelContractBean>() {
            @Override
            public void onNext(ApplyCancelContractBean applyCancelContractBean) {
                // When bills are still unpaid, the blocking dialog is shown; otherwise the
                // server's nonFirstMonth text is shown, and acknowledging it closes the screen.
                if (applyCancelContractBean.hasNeedPayBill) {
                    showCannotCancelDialog();
                } else {
                    showMessageDialog(applyCancelContractBean.nonFirstMonth);
                }
            }

            @Override
            protected void onError(ResultException e) {
                // Failure only shows the error text; the screen stays open and the user can tap
                // cancel again to retry.
                ToastUtils.showToast(mActivity, e.getMsg());
            }
        });
    }

    /**
     * Back presses and outside touches are disabled, so the only way out is the positive button,
     * which finishes the activity.
     */
    void showMessageDialog(String message) {
        new MaterialDialog.Builder(mActivity)
                .content(message)
                .contentColor(getResources().getColor(R.color.text_deep))
                .contentGravity(GravityEnum.CENTER)
                .positiveColor(getResources().getColor(R.color.text_deep))
                .positiveText("我知道了")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * Builds the confirmation dialog from a custom layout. Yes dismisses it and then sends the
     * cancel request, No only dismisses it, and the service button opens the consult screen while
     * leaving the dialog open.
     */
    void showCancelDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.ll_monthle_cancel_dlg, false)
                .build();
        TextView noticeView = (TextView) dialog.getCustomView().findViewById(R.id.tvMonthlyNotice);
        Button customBtn = (Button) dialog.getCustomView().findViewById(R.id.btnService);
        Button yesBtn = (Button) dialog.getCustomView().findViewById(R.id.btnYes);
        Button noBtn = (Button) dialog.getCustomView().findViewById(R.id.btnNo);
        // Without payment data the notice line is hidden instead of showing empty text.
        noticeView.setVisibility(monthlyPayment != null ? View.VISIBLE : View.GONE);
        if(monthlyPayment != null){
            noticeView.setText(monthlyPayment.noticeText);
        }

        customBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.openConsultWithTitle(mActivity,"包月管理页");
            }
        });

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                applyCancelContract();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * The positive button goes to the account screen if the user is logged in, or to login
     * otherwise; back presses and outside touches cannot dismiss this dialog.
     */
    private void showCannotCancelDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("无法申请取消连续包月？")
                .content("你还有未支付的赔付项，请支付后再申请取消连续包月。")
                .contentColor(getResources().getColor(R.color.text_color_gray))
                .contentGravity(GravityEnum.CENTER)
                .positiveColor(getResources().getColor(R.color.main_primary))
                .positiveText("去支付赔付项")
                .negativeText("取消")
                .negativeColor(getResources().getColor(R.color.text_color_gray))
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (AppConfig.getInstance().isLoggedIn()){
                            ActivityNavigator.openAccount(mActivity);
                        } else {
                            ActivityNavigator.openLoginWithUrl(mActivity, null);
                        }
                    }
                })
                .show();
    }
}
