/*
 * Reports the finished code once a character is typed into the fourth box.
 */
package com.valnoza.widget;

import android.text.Editable;
import android.text.TextWatcher;

class LoginCodeWatcherFourth implements TextWatcher {

    final LoginInputCodeGroup group;

    LoginCodeWatcherFourth(LoginInputCodeGroup custom) {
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
        // Joins the four boxes in order. For example, 1, 2, 3 and 4 give "1234". Without a
        // codeListener, nothing is built.
        if (count == 1 && group.codeListener != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(group.firstInput.getText().toString());
            sb.append(group.secondInput.getText().toString());
            sb.append(group.thirdInput.getText().toString());
            sb.append(group.fourthInput.getText().toString());
            group.codeListener.onCodeComplete(sb.toString());
        }

    }

}
