/*
 * Debug screen where a tester joins an experiment by scanning a code, leaves it, or toggles the
 * editor. A scan result comes back from AdhocCaptureActivity through onActivityResult to
 * save2Server, whose asynchronous callbacks send messages to mHandler. handleMessage then updates
 * the status text, stores the experiment label under CURRENT_EXP_KEY and fetches fresh flags,
 * closing the screen when they report EXPERIMENT_OK. Leaving an experiment posts Runnables to the
 * same handler instead of messages. One ProgressDialog is reused by every request and is closed at
 * the start of each handled message.
 */
package com.fentenor.editor.testernew;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valnoza.R;
import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.adhocsdk.ExperimentFlags;
import com.fentenor.adhocsdk.OnAdHocReceivedData;
import com.fentenor.editor.AdhocEditorUtils;
import com.fentenor.editor.IAdhocDebug;
import com.fentenor.editor.testernew.share.AdhocShareUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdhocDebugActivity extends Activity implements Handler.Callback, View.OnClickListener {

    TextView mTvStatus;
    private TextView mTvScannerResult;
    private Button mBtnEditor;

    private ProgressDialog mProgressDialog;
    /**
     * Key in AdhocShareUtils storage for the current experiment's label; an empty value means
     * none, which initViews shows as "no experiments" and which deleteForceClient writes back.
     */
    static String CURRENT_EXP_KEY = "current_exp";
    private String mClientid;
    /**
     * Created in initViews with this activity as its callback, on the thread running onCreate, so
     * work posted from SDK callbacks runs where views may be touched.
     */
    Handler mHandler;

    /**
     * Message codes 0 to 3 are distinct and are all dispatched in handleMessage.
     */
    public static final int SUCCESS_JOIN_EXP = 1;
    public static final int FAIL_JOIN_EXP = 0;

    public static final int UPDATE_FLAG_SUCCESS = 2;
    public static final int UPDATE_FLAG_FAILED = 3;

    Context mContext;

    private static final String TAG = "AdhocDebugActivity";
    /**
     * Both callbacks hop onto mHandler before touching the dialog or views; on success the stored
     * label is cleared so the next launch shows no experiment.
     */
    private void deleteForceClient() {
        showLoadingDialog(getString(R.string.adhoc_dialog_loading));
        AdhocEditorUtils.exitDebugExperiment(new IAdhocDebug() {
            @Override
            public void onSuccess(String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                            AdhocShareUtils.getInstance().saveString(mContext,CURRENT_EXP_KEY,"");
                            mTvStatus.setText(R.string.adhoc_no_experiments);
                            AdhocToaster.toast(mContext,getString(R.string.adhoc_exit_experiment_success));
                        } catch (Exception e) {
                            AdhocT.e(e);
                        }
                    }
                });
            }

            @Override
            public void onFailed(final String reason) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismiss();
                            // The failure reason fills the placeholder in the localized format
                            // string.
                            String tip = String.format(getString(R.string.adhoc_exit_experiment_failed),reason);
                            AdhocToaster.toast(mContext,tip);
                        } catch (Exception e) {
                            AdhocT.e(e);
                        }
                    }
                });
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Without a client id the screen cannot work, so it shows a tip and closes itself; this uses
     * mContext, which initViews sets.
     */
    private void getClientId(){
        mClientid = AdhocTracker.getClientId();
        if(TextUtils.isEmpty(mClientid)){
            AdhocToaster.toast(mContext,getString(R.string.adhoc_client_id_empty_tips));
            finish();
        }
    }

    private String getStatusResult(String exp){
        return String.format(getString(R.string.adhoc_enter_experiment_tip),exp);
    }

    private void initViews() {
        mHandler = new Handler(this);
        mContext = getApplicationContext();
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvScannerResult = (TextView) findViewById(R.id.tv_scan_result);
        mBtnEditor = (Button) findViewById(R.id.btn_editor);
        mBtnEditor.setOnClickListener(this);
        refreshBtnEditorState();

        findViewById(R.id.btn_scan).setOnClickListener(this);
        findViewById(R.id.btn_quit_experiment).setOnClickListener(this);
        // Restores the last joined experiment label so the status survives restarts of the screen.
        String status = AdhocShareUtils.getInstance().getString(this,CURRENT_EXP_KEY);
        if(!TextUtils.isEmpty(status)){
            mTvStatus.setText(getStatusResult(status));
        }else{
            mTvStatus.setText(R.string.adhoc_no_experiments);
        }



    }

    /**
     * The button is hidden when isMin is true, but its label is still set from the current editing
     * state.
     */
    private void refreshBtnEditorState() {
        if (AdhocEditorUtils.isMin()) {
            mBtnEditor.setVisibility(View.GONE);
        }
        mBtnEditor.setText(AdhocEditorUtils.isEditing() ? R.string.adhoc_tester_editor_out : R.string.adhoc_tester_editor_in);
    }

    /**
     * The scanned text goes to the SDK, and the outcome comes back as a SUCCESS_JOIN_EXP or
     * FAIL_JOIN_EXP message.
     */
    private void save2Server(String jsonStr) {

            showLoadingDialog(getString(R.string.adhoc_dialog_loading));
            AdhocEditorUtils.intoDebugExperiment(jsonStr, new IAdhocDebug() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        String expName = json.optString("experiment_name");
                        String expId = json.optString("experiment_id");
                        // Name wins over id, and "unknown" is used when both are empty:
                        // {"experiment_name":"","experiment_id":"42"} gives "42", and {} gives
                        // "unknown".
                        String expStatus = TextUtils.isEmpty(expName) ? expId : expName;
                        String status = TextUtils.isEmpty(expStatus) ? "unknown" : expStatus;
                        Message msg = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString("exp", status);
                        msg.what = SUCCESS_JOIN_EXP;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        Bundle bundle = new Bundle();
                        bundle.putString("reson", getString(R.string.adhoc_failed_unknown));
                        Message msg = mHandler.obtainMessage();
                        msg.what = FAIL_JOIN_EXP;
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }

                }

                @Override
                public void onFailed(final String reason) {
                    Bundle bundle = new Bundle();
                    // The key "reson" must match the one handleMessage reads back.
                    bundle.putString("reson",reason);
                    Message msg = mHandler.obtainMessage();
                    msg.what = FAIL_JOIN_EXP;
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onStart() {

                }
            });

    }


    /**
     * Used when the user has already refused the camera once: OK asks again with the same request
     * code, and Cancel shows the no-permission toast.
     */
    private void secondDeniedPermissionAlert(final String permission, final int requestCode) {

       new AlertDialog.Builder(this).setTitle(R.string.adhoc_warning).setMessage(R.string.adhoc_camera_permission_tip_message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               AdhocUtil.requestPermission(AdhocDebugActivity.this, permission, requestCode);
           }
       }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
               showRequestCameraPermissionError();
           }
       }).create().show();

    }

    final void showRequestCameraPermissionError(){
        AdhocToaster.toast(AdhocDebugActivity.this ,getString(R.string.adhoc_camera_no_permission_tip));
    }

    /**
     * The result returns to onActivityResult, which does not check the request code.
     */
    private void startScanCode() {
        Intent intent = new Intent(AdhocDebugActivity.this, AdhocCaptureActivity.class);
        startActivityForResult(intent, SCAN_CODE);

    }

    /**
     * SCAN_CODE and REQUEST_CAMERA_CODE share the value 1 without clashing, because activity
     * results and permission results arrive through separate callbacks.
     */
    public static final int SCAN_CODE = 0x01;

    public static final int REQUEST_CAMERA_CODE = 0x01;

    /**
     * Skips the dialog when the activity is finishing or no request has created it yet.
     */
    public void dismiss() {
        if (!isFinishing() && mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Dismissing first closes the dialog opened by whichever request produced this message.
     * Returning false passes the message on to the plain Handler's own handleMessage, which does
     * nothing.
     */
    @Override
    public boolean handleMessage(Message msg) {
        dismiss();
        switch (msg.what) {
            // 加入实验
            case SUCCESS_JOIN_EXP:
                Bundle dataSuccess = msg.getData();
                // Falls back to an empty label when the message carries no data.
                String expStatus = "";
                if (dataSuccess != null) {
                    expStatus= dataSuccess.getString("exp");
                }
                mTvStatus.setText(getStatusResult(expStatus));

                AdhocShareUtils.getInstance().saveString(mContext,CURRENT_EXP_KEY,expStatus);
                AdhocToaster.toast(mContext,getString(R.string.adhoc_joined_experiment));

                // Opens the dialog a second time for the flag fetch; it is closed when the
                // UPDATE_FLAG_* message reaches the dismiss call above.
                showLoadingDialog(getString(R.string.adhoc_get_flag_tip_message));
                AdhocTracker.asyncGetFlag(new OnAdHocReceivedData() {
                    @Override
                    public void onReceivedData(ExperimentFlags experimentFlags) {
                        Log.e("AdhocDebugActivity", "onReceivedData: update success ");
                        // Only the exact state "EXPERIMENT_OK" counts as success, and the outcome
                        // goes through mHandler like the other callbacks.
                        boolean saveResult = experimentFlags.getFlagState().equals("EXPERIMENT_OK");
                        mHandler.sendEmptyMessage(saveResult?UPDATE_FLAG_SUCCESS:UPDATE_FLAG_FAILED);
                    }
                });

                break;
            case FAIL_JOIN_EXP:
                Bundle dataFailed = msg.getData();
                if(dataFailed!=null){
                    String failedResult = dataFailed.getString("reson");
                    String tip = String.format(getString(R.string.adhoc_join_experiment_failed),failedResult);
                    AdhocToaster.toast(mContext,tip);
                }else{
                    String tip = String.format(getString(R.string.adhoc_join_experiment_failed),getString(R.string.adhoc_failed_unknown));
                    AdhocToaster.toast(mContext,tip);
                }


                break;
            case UPDATE_FLAG_SUCCESS:
                AdhocToaster.toast(mContext,getString(R.string.adhoc_common_success));
                // A successful flag refresh ends the join flow by closing the screen.
                finish();
                break;
            case UPDATE_FLAG_FAILED:
                AdhocToaster.toast(mContext,getString(R.string.adhoc_commmon_failed));
                break;
        }
        return false;
    }


    /**
     * Only RESULT_OK results are forwarded, whatever their request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理扫描结果
        if (resultCode == RESULT_OK) {
            dealScanResut(resultCode, data);
        }

    }

    private void dealScanResut(int resultCode, Intent data) {
        if (data == null) {
            AdhocT.i("接受的数据为空");
        } else if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            AdhocT.e("dealScanResut: Qrcode =" + result);
            // Scan text is submitted only if it is non-empty and contains the substring "23462";
            // any other code is dropped without feedback.
            if (!TextUtils.isEmpty(result) && result.indexOf("23462") != -1) {
                save2Server(result);
            }

        } else if (resultCode == RESULT_CANCELED) {
            mTvScannerResult.setText("");
        }

    }

    @Override
    public void onClick(View v) {
    final int id =    v.getId();
    // Toggling the editor closes the screen right away, so the new label is seen only on the next
    // launch.
    if(id==R.id.btn_editor){
        AdhocEditorUtils.setEditing(!AdhocEditorUtils.isEditing());
        refreshBtnEditorState();
        finish();
    }else if(id==R.id.btn_scan){
        try {
            // Granted permission starts scanning directly; otherwise the rationale check below
            // decides between an explanatory dialog and a plain request.
            boolean hasCameraPermission = AdhocUtil.check(this, Manifest.permission.CAMERA);
            if(hasCameraPermission){
                startScanCode();
            }else{
                    //没申请到权限，或者没有权限
                final boolean isSecondDeniedPermission =  ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if(isSecondDeniedPermission){
                    secondDeniedPermissionAlert(Manifest.permission.CAMERA,REQUEST_CAMERA_CODE);
                }else{
                    AdhocUtil.requestPermission(this, Manifest.permission.CAMERA, REQUEST_CAMERA_CODE);
                }
            }
        }catch (Throwable e){
            //权限检查出错时直接进入扫描
            startScanCode();
        }

    }else if(id==R.id.btn_quit_experiment){
        deleteForceClient();
    }
    }

    /**
     * AdhocCacheUtils must be initialized before it is used, and initViews must run before
     * getClientId because the latter toasts through mContext.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adhoc_debug);
        AdhocCacheUtils.init(this);
        initViews();
        getClientId();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_CAMERA_CODE:
                // Only the first result is checked, because requestPermission always asks for a
                // single permission.
                if (permissions.length != 0 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    startScanCode();
                } else {
                    showRequestCameraPermissionError();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reuses one dialog and only replaces its message, so showing it again while it is open just
     * updates the text; nothing is shown once the activity is finishing.
     */
    public void showLoadingDialog(String message) {
        if (!isFinishing()) {
            if (null == mProgressDialog) {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }


    /**
     * 静态 handler
     */
     private static class AdhocHanlder extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
