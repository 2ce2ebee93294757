/*
 * Moves the four-box code entry from the third box to the fourth once a character is typed.
 */
package com.valnoza.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcherThird implements TextWatcher {

    final LoginInputCodeGroup group;

    LoginCodeWatcherThird(LoginInputCodeGroup custom) {
        this.group = custom;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Only a single inserted character moves on. The third box stays disabled until the
        // delete-key listener enables it again.
        if (count == 1) {
            // edittext4可输入
            group.fourthInput.setEnabled(true);
            group.fourthInput.requestFocus();
            // edittext3不可操作
            group.thirdInput.setEnabled(false);
            // 修改输入框的背景
            group.thirdInput.setSelected(true);
            group.fourthInput.setSelected(true);
        }
    }

}
