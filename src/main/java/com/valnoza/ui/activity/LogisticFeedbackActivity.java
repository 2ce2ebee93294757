/*
 * Lets the user pick one of three reasons, enter or scan a mail number in a dialog, and send both
 * with the order id through ApiRequests.confirmBoxReceived. The three reason rows act as a single
 * choice stored in selectedReason, and the submit button opens the dialog only once a reason is
 * set. The dialog's scan icon asks for camera permission and starts CaptureActivity with request
 * code 256, and onActivityResult copies the scanned text into the dialog's input. The outcome
 * arrives through EventBus as a StatusEvent: success returns RESULT_OK and closes the screen,
 * failure shows the message as a toast.
 */
package com.valnoza.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.hugo.android.scanner.CaptureActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.base.PermissionActivity;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.event.other.StatusEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LogisticFeedbackActivity extends BaseActivity implements View.OnClickListener {

    private TextView submitFeedbackView;
    private RelativeLayout reasonLayout1,reasonLayout2,reasonLayout3;
    private EditText mailNoInput;
    String orderId;
    /**
     * -1 means no reason chosen yet; the rows set it to 1, 2 or 3, and that value is sent as the
     * reason.
     */
    int selectedReason=-1;
    /**
     * Rebuilt on every submit tap, and mailNoInput is re-pointed at the newest dialog's field each
     * time.
     */
    private MaterialDialog mailNoDialog;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_feedback_layout);
        orderId=getIntent().getStringExtra("orderId");
        // Registered here and unregistered in onDestroy, so StatusEvents are received only while
        // the screen exists.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping a row that is already selected leaves it selected and selectedReason unchanged,
        // while the other two rows are always cleared, so at most one row is selected. Example:
        // row 1 then row 2 gives row 2 selected, row 1 cleared, selectedReason 2.
        if (v.getId() == R.id.rlReason1) {
            if(!reasonLayout1.isSelected()){
                reasonLayout1.setSelected(true);
                selectedReason=1;
            }
            reasonLayout2.setSelected(false);
            reasonLayout3.setSelected(false);
        }else if (v.getId() == R.id.rlReason2) {
            if(!reasonLayout2.isSelected()){
                reasonLayout2.setSelected(true);
                selectedReason=2;
            }
            reasonLayout1.setSelected(false);
            reasonLayout3.setSelected(false);
        }else if (v.getId() == R.id.rlReason3) {
            if(!reasonLayout3.isSelected()){
                reasonLayout3.setSelected(true);
                selectedReason=3;
            }
            reasonLayout1.setSelected(false);
            reasonLayout2.setSelected(false);
        }
    }

    /**
     * EventBus dispatches by type, so any posted StatusEvent lands here; MAIN delivery lets
     * setResult, finish and the toast run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogisticFeedbackEvent(StatusEvent statusEvent) {
        if(statusEvent.isSuccess()){
            this.setResult(RESULT_OK);
            this.finish();
        }else{
            ToastUtils.showToast(this,statusEvent.getMessage());
        }
    }

    void showMailNoDialog(){

        // autoDismiss(false) stops the buttons from closing the dialog on their own, which is why
        // both callbacks call dismiss themselves.
        mailNoDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.yier_mail_no)).titleGravity(GravityEnum.CENTER)
                .customView(R.layout.ll_mail_number, false)
                .positiveText(getString(R.string.yies_yes)).positiveColor(getResources().getColor(R.color.main_primary))
                .negativeText(getString(R.string.yies_no)).negativeColor(getResources().getColor(R.color.text_color_deep))
                .autoDismiss(false)
                .build();
        // Both views come from the ll_mail_number custom layout, not from the activity layout.
        mailNoInput = (EditText) mailNoDialog.getCustomView().findViewById(R.id.etInput);
        ImageView scannerButton=(ImageView) mailNoDialog.getCustomView().findViewById(R.id.etScanner);
        scannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
        mailNoDialog.getBuilder().callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onNegative(MaterialDialog dialog) {
                mailNoDialog.dismiss();
            }

            @Override
            public void onPositive(MaterialDialog dialog) {
                String mailNo=mailNoInput.getText().toString();
                // An empty number shows an error toast and sends nothing; the dialog is dismissed
                // on both paths, so retrying means tapping submit again.
                if(TextUtils.isEmpty(mailNo)){
                    ToastUtils.showToast(LogisticFeedbackActivity.this.mActivity,getString(R.string.yier_logistic_give_feedback_mailno_err));
                }else{
                    // The server reply comes back later as a StatusEvent handled by
                    // onLogisticFeedbackEvent.
                    ApiRequests.getInstance().confirmBoxReceived(orderId,selectedReason,mailNo);
                }
                dialog.dismiss();
            }
        });
        mailNoDialog.show();
        mailNoInput.requestFocus();

    }

    private void initViews() {
        setTitle("");
        submitFeedbackView=findViewById(R.id.submit_feedback);
        reasonLayout1=findViewById(R.id.rlReason1);
        reasonLayout2=findViewById(R.id.rlReason2);
        reasonLayout3=findViewById(R.id.rlReason3);
        reasonLayout1.setOnClickListener(this);
        reasonLayout2.setOnClickListener(this);
        reasonLayout3.setOnClickListener(this);
        submitFeedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a reason row is chosen are ignored.
                if(selectedReason!=-1){
                    showMailNoDialog();
                }
            }
        });
        setLeftButton(R.mipmap.arrow_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogisticFeedbackActivity.this.finish();
            }
        });
        this.setRightButton(R.mipmap.new_service, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openConsultWithTitle(mActivity, "物流信息页");
            }
        });
    }

    void requestCameraPermission() {
        String[] permission = {Manifest.permission.CAMERA};
        // Request code 1 is shared with the settings prompt below, which lets onActivityResult
        // recognise a return from it.
        performCodeWithPermission(getString(R.string.yies_permission_camera), 1, permission, new PermissionActivity.PermissionCallback() {
            @Override
            public void hasPermission(List<String> allPerms) {
                // 256 is the code onActivityResult matches to read the "scannerResult" extra.
                mActivity.startActivityForResult(new Intent(mActivity, CaptureActivity.class), 256);
                mActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void noPermission(List<String> deniedPerms, List<String> grantedPerms, Boolean foreverDenied) {
                // On denial only a tip dialog is shown; its button just dismisses it and the
                // scanner is not started.
                alertAppSetPermission(getString(R.string.yies_permission_camera_tip), 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result with code 1 repeats the permission request regardless of resultCode, which
        // either opens the scanner or shows the tip again.
        if(requestCode == 1){
            requestCameraPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 256: // scanner result
                        if (data != null) {
                            String scannerResult = data.getStringExtra("scannerResult");
                            // mailNoInput is null until the dialog has been shown once; a scan
                            // replaces whatever was typed.
                            if(!TextUtils.isEmpty(scannerResult)&&mailNoInput!=null){
                                mailNoInput.setText(scannerResult);
                            }
                        }
                        break;
                }
        }
    }


}
