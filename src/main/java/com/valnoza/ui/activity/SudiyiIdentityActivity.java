/*
 * Collects a name and an ID number, checks the ID as it is typed and again when its field loses
 * focus, and sends both to the server through ApiRequest. Each check sets the hint label to a grey
 * normal state or a red error state, and enables the submit button only for an ID that CommonUtils
 * accepts. On submit, the fields are checked again before the request. Success returns "1" to the
 * caller, and server code 103 opens a dialog whose positive button returns "2".
 */
package com.valnoza.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.base.BaseActivity;
import com.valnoza.network.api.ApiRequest;
import com.valnoza.network.result.ResultCallback;
import com.valnoza.network.result.ResultException;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtils;

public class SudiyiIdentityActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout closeLayout;
    private EditText nameInput;
    EditText idCodeInput;
    TextView idCodeHint;
    Button submitButton;

    private void initViews() {
        closeLayout = (RelativeLayout) findViewById(R.id.rlClose);
        nameInput = (EditText) findViewById(R.id.etInputName);
        idCodeInput = (EditText) findViewById(R.id.etInputCode);
        idCodeHint = (TextView) findViewById(R.id.tvInputCode);
        submitButton = (Button) findViewById(R.id.btnSubmit);

        // Acts only when focus leaves the field. An empty field gets the neutral grey hint rather
        // than the error, but the button stays disabled because the empty check fails.
        idCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String idCode = idCodeInput.getText().toString();
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(idCode) && !CommonUtils.isValidIdCard(idCode)) {
                        idCodeHint.setText("请输入正确的身份证号");
                        idCodeHint.setTextColor(Color.parseColor("#ff544b"));
                    } else {
                        idCodeHint.setText("身份证号");
                        idCodeHint.setTextColor(Color.parseColor("#999999"));
                    }
                    // Uses the same enable rule as the text watcher, so the button state is the
                    // same whichever listener ran last.
                    submitButton.setEnabled(!TextUtils.isEmpty(idCode) && CommonUtils.isValidIdCard(idCode));
                }
            }
        });
        idCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint waits for 18 or more characters, but the button state below does not.
                // For example, a 10-character entry shows the grey hint and leaves the button
                // disabled, as long as CommonUtils rejects it.
                String idCode = s.toString();
                // Only flag the number as wrong once it reaches full ID length while typing
                if (!TextUtils.isEmpty(idCode) && idCode.length() >= 18 && !CommonUtils.isValidIdCard(idCode)) {
                    idCodeHint.setText("请输入正确的身份证号");
                    idCodeHint.setTextColor(Color.parseColor("#ff544b"));
                } else {
                    idCodeHint.setText("身份证号");
                    idCodeHint.setTextColor(Color.parseColor("#999999"));
                }
                // This is recomputed on every keystroke, so deleting one character from a valid ID
                // disables the button again at once.
                submitButton.setEnabled(!TextUtils.isEmpty(s.toString()) && CommonUtils.isValidIdCard(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        closeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Hands the outcome to the calling activity under the "resultParam" extra with RESULT_OK. The
     * caller tells outcomes apart only by the string, "1" or "2".
     */
    void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("resultParam", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void submitIdentity(String idCode, String name) {
        // On success the screen always closes with "1". Errors other than code 103 only show their
        // message in a toast, and the screen stays open so the user can retry.
        ApiRequest.getInstance().loadCombinedProducts(idCode, name, lifecycleDestroy(), new ResultCallback<String>() {
            @Override
            public void onNext(String s) {
                finishWithResult("1");
            }

            @Override
            protected void onError(ResultException e) {
                if (e.getCode() == 103) {
                    showAuthFailDialog();
                } else {
                    ToastUtils.showToast(mActivity, e.getMsg());
                }
            }
        });
    }

    /**
     * Taps outside the dialog and back presses do not close it, so the user must choose a button.
     * The negative button opens customer service without finishing this activity. The positive
     * button finishes it with "2".
     */
    void showAuthFailDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("实名认证失败")
                .titleColor(Color.parseColor("#111111"))
                .content("请重新预约其他快递归还或者联系客服进行实名认证")
                .contentColor(Color.parseColor("#666666"))
                .positiveText("重新预约")
                .positiveColor(Color.parseColor("#ff544b"))
                .negativeColor(Color.parseColor("#999999"))
                .negativeText("联系客服")
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        ActivityNavigator.openCustomerService(mActivity, "实名认证");
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        finishWithResult("2");
                    }
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        // Closing through rlClose calls finish without setResult, so the caller gets Android's
        // default RESULT_CANCELED and no "resultParam".
        switch (v.getId()) {
            case R.id.rlClose:
                finish();
                break;
            // The checks run in order: empty name, then empty ID, then invalid ID. The first one
            // that fails shows a toast and stops. The name is checked only here, because the
            // listeners in initViews watch only the ID field.
            case R.id.btnSubmit:
                String name = nameInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(mActivity, "请输入名字");
                    return;
                }
                String idCode = idCodeInput.getText().toString();
                if (TextUtils.isEmpty(idCode)) {
                    ToastUtils.showToast(mActivity, "请输入身份证号");
                    return;
                }
                if (!CommonUtils.isValidIdCard(idCode)) {
                    ToastUtils.showToast(mActivity, "请输入正确的身份证号");
                    return;
                }
                submitIdentity(idCode, name);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews looks up views by id, so it must run after this layout is set. Otherwise
        // findViewById returns null and setting the listeners would throw.
        setContentView(R.layout.ac_sudiyiidentity);
        HideTopbar();
        initViews();
    }
}
