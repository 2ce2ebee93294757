/*
 * Checks the phone field as the user types. It updates the tip text, the tip's color and whether
 * phoneNextIcon is enabled; only onTextChanged does any work.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.valnoza.utils.CommonUtils;

class PhoneInputWatcher implements TextWatcher {
    final NewLoginActivity activity;

    PhoneInputWatcher(NewLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence != null && charSequence.length() > 0) {
            // An 11-character value that CommonUtils.isPhoneNumber accepts enables the next icon.
            // Any other value starting with "1" keeps the same neutral tip but leaves the icon
            // disabled, so a partial number such as "138" is allowed while typing.
            if (charSequence.toString().length() == 11 && CommonUtils.isPhoneNumber(charSequence.toString())) {
                activity.phoneTipText.setText(activity.getString(2131297153));
                activity.phoneTipText.setTextColor(Color.parseColor("#afafaf"));
                activity.phoneNextIcon.setEnabled(true);
            } else if (charSequence.toString().startsWith("1")) {
                activity.phoneTipText.setText(activity.getString(2131297153));
                activity.phoneTipText.setTextColor(Color.parseColor("#afafaf"));
                activity.phoneNextIcon.setEnabled(false);
            } else {
                activity.phoneTipText.setText(activity.getString(2131297151));
                activity.phoneTipText.setTextColor(activity.getResources().getColor(2131624030));
                activity.phoneNextIcon.setEnabled(false);
                activity.phoneEditText.setText("");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
