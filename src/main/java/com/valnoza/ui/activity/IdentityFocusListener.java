/*
 * Validates the ID-number field of SudiyiIdentityActivity when the field loses focus, updating the
 * hint below it and whether the submit button is enabled. Gaining focus does nothing.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.valnoza.utils.CommonUtils;

class IdentityFocusListener implements View.OnFocusChangeListener {
    final SudiyiIdentityActivity activity;

    IdentityFocusListener(SudiyiIdentityActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        String idNumber = this.activity.idCodeInput.getText().toString();
        if (!hasFocus) {
            // An empty field counts as fine for the hint, so the grey label shows, but the second
            // check still disables submit. Only a non-empty value that passes CommonUtils.isIdCard
            // enables it.
            if (TextUtils.isEmpty(idNumber) || CommonUtils.isIdCard(idNumber)) {
                this.activity.idCodeHint.setText("身份证号");
                this.activity.idCodeHint.setTextColor(Color.parseColor("#999999"));
            } else {
                this.activity.idCodeHint.setText("请输入正确的身份证号");
                this.activity.idCodeHint.setTextColor(Color.parseColor("#ff544b"));
            }
            if (TextUtils.isEmpty(idNumber) || !CommonUtils.isIdCard(idNumber)) {
                this.activity.submitButton.setEnabled(false);
            } else {
                this.activity.submitButton.setEnabled(true);
            }
        }
    }
}
