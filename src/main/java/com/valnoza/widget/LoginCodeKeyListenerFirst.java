/*
 * Handles the delete key in the four-box code entry by moving input back from the second box to
 * the first.
 */
package com.valnoza.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class LoginCodeKeyListenerFirst implements View.OnKeyListener {

    final LoginInputCodeGroup group;

    LoginCodeKeyListenerFirst(LoginInputCodeGroup custom) {
        this.group = custom;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DEL) { // 检测到删除动作
            // Acts only while the second box is empty. Otherwise it returns false, so delete edits
            // the text as usual.
            if (TextUtils.isEmpty(group.secondInput.getText()
                    .toString())) { // 输入框2内容为空
                // setText("") reports count 0, so the code watchers, which act only on count 1, do
                // not move focus forward again.
                group.firstInput.setText("");
                group.firstInput.setEnabled(true);
                group.firstInput.requestFocus(); // 本输入框可用并转为输入焦点

                group.secondInput.setEnabled(false); // 第二个输入框不可用
                group.secondInput.setSelected(false);
                return true;
            }
        }
        return false;
    }

}
