/*
 * Shows an instant-pay record screen: a header with a start time and an amount, above a list of
 * installment rows. The data is requested through ApiRequests and comes back as EventBus events.
 * onCreate builds the views, requests the data through getDefaultData and registers for events.
 * RepaymentPlanResult fills the shared records list and header, and refreshStatusView then
 * restyles the header and the action button from the header's status fields. onClick reads the
 * same fields to open the password dialog, start InstantActivity for a result, or reload. A
 * repayment sent from the dialog returns as RepayResult, which shows the outcome, then closes the
 * dialog and reloads after two seconds.
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.adapter.InstantRecordAdapter;
import com.valnoza.ui.bean.InstantRecordBean;
import com.valnoza.ui.bean.InstantRecordHeaderBean;
import com.valnoza.ui.bean.InstantRecordRootBean;
import com.valnoza.ui.event.other.RefreshEvent;
import com.valnoza.ui.event.product.InstantRecordEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.NumberUtils;
import com.valnoza.utils.ToastUtils;
import com.valnoza.widget.progresswheel.ProgressWheel;
import com.valnoza.widget.progresswheel.ProgressWheelHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时达记录页
 */

public class InstantRecordActivity extends BaseActivity implements View.OnClickListener {
    private TextView startTimeView;
    private TextView howMuchView;
    private RelativeLayout emptyLayout;
    private TextView emptyTipView;
    private ListView recordList;
    private Button refreshButton;
    private ImageView emptyImage;
    /**
     * Built on the first showPasswordDialog call and reused afterwards; the dialog's child view
     * fields below stay null until then.
     */
    MaterialDialog passwordDialog;
    /**
     * Latest header from the server; null until the first load that returns data, and both
     * refreshStatusView and onClick return early while it is null.
     */
    private InstantRecordHeaderBean header;
    private ProgressWheel waitWheel;
    private ProgressWheelHelper progressWheelHelper;
    LinearLayout inputLayout;
    RelativeLayout waitLayout;
    RelativeLayout resultLayout;
    private ImageView resultImage;
    private TextView resultTipView;
    EditText passwordEdit;
    private Button cancelButton;
    private Button okButton;
    /**
     * Backing list handed to recordAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, followed by notifyDataSetChanged.
     */
    private List<InstantRecordBean> records;
    private InstantRecordAdapter recordAdapter;

    /**
     * Must run after setContentView and before initUi, which uses recordList and emptyLayout.
     */
    private void initViews() {
        startTimeView = (TextView) findViewById(R.id.tvStartTime);
        howMuchView = (TextView) findViewById(R.id.tvHowmuch);
        emptyLayout = (RelativeLayout) findViewById(R.id.rlInstantEmpty);
        recordList = (ListView) findViewById(R.id.lvInstantRecord);
        emptyImage = (ImageView) findViewById(R.id.ivInstantEmpty);
        emptyTipView = (TextView) findViewById(R.id.tvInstantEmpty);
        refreshButton = (Button) findViewById(R.id.btnInstantRefresh);

        refreshButton.setOnClickListener(this);
    }

    private void initUi() {
        setTitle(getString(R.string.yies_instantrecord));
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.handleBack(mActivity, 1);
                finish();
            }
        });
        setRightButton(R.mipmap.instantrecord_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, InstantSettingActivity.class));
            }
        });

        progressWheelHelper = new ProgressWheelHelper(mActivity);
        records = new ArrayList<>();
        recordAdapter = new InstantRecordAdapter(mActivity, records);
        // The ListView shows emptyLayout whenever the adapter has no rows, so the tip and image
        // that refreshStatusView sets for statuses 4 and 5 are what an empty list displays.
        recordList.setEmptyView(emptyLayout);
        recordList.setAdapter(recordAdapter);
    }

    /**
     * Creates the non-cancelable dialog once, finds its three panels (input, wait, result) and
     * wires the buttons. Every call then resets to the input panel with an empty password, so a
     * reopened dialog does not show an earlier result or entry.
     */
    private void showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = new MaterialDialog.Builder(this).customView(R.layout.ll_inputpassword, true).cancelable(false).build();
            inputLayout = (LinearLayout) passwordDialog.getCustomView().findViewById(R.id.llInput);
            waitLayout = (RelativeLayout) passwordDialog.getCustomView().findViewById(R.id.rlWait);
            resultLayout = (RelativeLayout) passwordDialog.getCustomView().findViewById(R.id.rlResult);
            passwordEdit = (EditText) passwordDialog.getCustomView().findViewById(R.id.etPassword);
            cancelButton = (Button) passwordDialog.getCustomView().findViewById(R.id.btnCancel);
            okButton = (Button) passwordDialog.getCustomView().findViewById(R.id.btnOk);
            waitWheel = (ProgressWheel) passwordDialog.getCustomView().findViewById(R.id.pwWait);
            resultImage = (ImageView) passwordDialog.getCustomView().findViewById(R.id.ivResult);
            resultTipView = (TextView) passwordDialog.getCustomView().findViewById(R.id.tvResultTip);

            progressWheelHelper.attach(waitWheel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordDialog.dismiss();
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = passwordEdit.getText().toString();
                    // An empty password only shows a toast and keeps the input panel. Otherwise
                    // the repay request is sent and the wait panel is shown until RepayResult
                    // swaps in the result panel.
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instantrecord_password_empty));
                    } else {
                        ApiRequests.getInstance().repay(password);
                        inputLayout.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.VISIBLE);
                        resultLayout.setVisibility(View.GONE);
                    }
                }
            });
        }

        inputLayout.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        passwordEdit.setText("");
        passwordDialog.show();
    }

    /**
     * For downPayStatus 6, installStatus and payStatus pick the start-time colour and the button
     * label. installStatus 2 gives red with the pay label; installStatus 0 with payStatus 1 gives
     * the refresh label; any other pair gives the default text colour with the pay label. Statuses
     * 5 and 4 also set the empty-list tip and image. Any other status leaves colours and labels
     * unchanged, but the start-time text and the amount are still written.
     */
    private void refreshStatusView() {
        if (header == null) return;
        int downPayStatus = NumberUtils.parseIntOrDefault(header.downPayStatus);
        if (downPayStatus == 6) {
            int installStatus = NumberUtils.parseIntOrDefault(header.installStatus);
            int payStatus = NumberUtils.parseIntOrDefault(header.payStatus);
            if (installStatus == 2) {
                startTimeView.setTextColor(getResources().getColor(R.color.common_red));
                refreshButton.setText(getString(R.string.yies_instantrecord_pay));
            } else if (installStatus == 0 && payStatus == 1) {
                startTimeView.setTextColor(getResources().getColor(R.color.instant_start_time_4));
                refreshButton.setText(getString(R.string.yies_instantrecord_refresh));
            } else {
                startTimeView.setTextColor(getResources().getColor(R.color.text_color_deep));
                refreshButton.setText(getString(R.string.yies_instantrecord_pay));
            }
        } else if (downPayStatus == 5) {
            startTimeView.setTextColor(getResources().getColor(R.color.instant_start_time_4));
            emptyTipView.setText(getString(R.string.yies_instantrecord_record_wait));
            emptyImage.setBackgroundResource(R.mipmap.instant_wait);
            refreshButton.setText(getString(R.string.yies_instantrecord_refresh));
        } else if (downPayStatus == 4) {
            startTimeView.setTextColor(getResources().getColor(R.color.instant_start_time_4));
            emptyTipView.setText(getString(R.string.yies_instantrecord_record_empty));
            emptyImage.setBackgroundResource(R.mipmap.instantrecord_empty);
            refreshButton.setText(getString(R.string.yies_instantrecord_bind));
        }
        startTimeView.setText(header.displayString);
        // The amount is shown as received after a yuan sign, e.g. an amount of "120.00" displays
        // as ￥120.00.
        howMuchView.setText("￥" + header.amount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RepayResult(RefreshEvent event) {
        if (event.isSuccess()) {
            resultImage.setBackgroundResource(R.mipmap.instant_success);
            resultTipView.setText(getString(R.string.yies_instantrecord_success));
        } else {
            resultImage.setBackgroundResource(R.mipmap.instant_error);
            resultTipView.setText(getString(R.string.yies_instantrecord_error));
        }
        inputLayout.setVisibility(View.GONE);
        waitLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // A two-second timer whose ticks do nothing; when it finishes it closes the dialog and
        // calls getDefaultData, so the list and header show the state after the repayment.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                passwordDialog.dismiss();
                getDefaultData();
            }
        };
        countDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RepaymentPlanResult(InstantRecordEvent event) {
        if (event.isSuccess()) {
            InstantRecordRootBean dataBean = event.getRecord();
            if (dataBean == null) {
                ToastUtils.showSlotToastWithContext(mActivity, getString(R.string.yies_instantrecord_empty));
                finish();
            } else {
                records.clear();
                records.addAll(dataBean.installment);
                recordAdapter.notifyDataSetChanged();
                header = dataBean.header;
                refreshStatusView();
            }
            endNetAssessData();
        } else {
            refreshData();
        }
    }

    @Override
    public void getDefaultData() {
        super.getDefaultData();
        ApiRequests.getInstance().requestInstantRecord();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the InstantActivity started with request code 1297 closes
        // this screen; other results and request codes are ignored.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1297) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_instantrecord);
        initViews();
        initUi();
        getDefaultData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnInstantRefresh) {
            if (header == null) return;
            int downPayStatus = NumberUtils.parseIntOrDefault(header.downPayStatus);
            if (downPayStatus == 6) {
                int installStatus = NumberUtils.parseIntOrDefault(header.installStatus);
                int payStatus = NumberUtils.parseIntOrDefault(header.payStatus);
                if (!(installStatus == 0 && payStatus == 1)) {
                    // 支付
                    showPasswordDialog();
                    return;
                }
            } else if (downPayStatus == 5) {
                // 刷新
            } else if (downPayStatus == 4) {
                // 绑卡
                Intent intent = new Intent(mActivity, InstantActivity.class);
                // The header amount is passed under the instantPayNum key.
                intent.putExtra("instantPayNum", header.amount);
                startActivityForResult(intent, 1297);
                overridePendingTransition(R.anim.slide_bottom_in, android.R.anim.fade_out);
                return;
            } else {
                return;
            }

            getDefaultData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown so no further events reach this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
