/*
 * Moves the four-box code entry from the second box to the third once a character is typed.
 */
package com.valnoza.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcherSecond implements TextWatcher {

    final LoginInputCodeGroup group;

    LoginCodeWatcherSecond(LoginInputCodeGroup custom) {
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
        // Only a single inserted character moves on. The second box stays disabled until the
        // delete-key listener enables it again.
        if (count == 1) {
            // edittext3可输入
            group.thirdInput.setEnabled(true);
            group.thirdInput.requestFocus();

            // edittext2不可操作
            group.secondInput.setEnabled(false);

            // 修改输入框的背景
            group.secondInput.setSelected(true);
            group.thirdInput.setSelected(true);
        }
    }

}
