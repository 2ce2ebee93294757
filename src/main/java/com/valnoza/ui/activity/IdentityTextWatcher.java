/*
 * Rechecks the ID number on every text change in SudiyiIdentityActivity. It uses the same hint
 * texts and colors as IdentityFocusListener but tolerates partial input.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnoza.utils.CommonUtils;

class IdentityTextWatcher implements TextWatcher {
    final SudiyiIdentityActivity activity;

    IdentityTextWatcher(SudiyiIdentityActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String idNumber = s.toString();
        // The error hint appears only when a value of 18 or more characters fails isIdCard. A
        // partly typed number, such as 17 digits, keeps the neutral grey label.
        if (TextUtils.isEmpty(idNumber) || idNumber.length() < 18 || CommonUtils.isIdCard(idNumber)) {
            this.activity.idCodeHint.setText("身份证号");
            this.activity.idCodeHint.setTextColor(Color.parseColor("#999999"));
        } else {
            this.activity.idCodeHint.setText("请输入正确的身份证号");
            this.activity.idCodeHint.setTextColor(Color.parseColor("#ff544b"));
        }
        // Submit is enabled only for a non-empty value that passes isIdCard, independent of the
        // length rule above.
        if (TextUtils.isEmpty(s.toString()) || !CommonUtils.isIdCard(s.toString())) {
            this.activity.submitButton.setEnabled(false);
        } else {
            this.activity.submitButton.setEnabled(true);
        }
    }

    public void afterTextChanged(Editable s) {
    }
}
