/*
 * Moves the four-box code entry from the first box to the second once a character is typed.
 */
package com.valnoza.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcherFirst implements TextWatcher {

    final LoginInputCodeGroup group;

    LoginCodeWatcherFirst(LoginInputCodeGroup custom) {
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
        // count is the number of characters just inserted. One typed digit gives 1, a deletion
        // gives 0 and changes nothing, and a paste of several characters is ignored.
        if (count == 1) {
            // edittext2可输入
            group.secondInput.setEnabled(true);
            group.secondInput.requestFocus();

            // edittext1不可操作
            group.firstInput.setEnabled(false);

            // 修改输入框的背景
            group.firstInput.setSelected(true);
            group.secondInput.setSelected(true);
            // Here the listener receives null, not a code. Only the fourth box's watcher passes
            // the joined digits.
            if (group.codeListener != null) {
                group.codeListener.onCodeComplete(null);
            }
        }
    }

}
