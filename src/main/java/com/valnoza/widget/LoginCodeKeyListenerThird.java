/*
 * Handles the delete key in the four-box code entry by moving input back from the fourth box to
 * the third.
 */
package com.valnoza.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class LoginCodeKeyListenerThird implements View.OnKeyListener {

    final LoginInputCodeGroup group;

    LoginCodeKeyListenerThird(LoginInputCodeGroup custom) {
        this.group = custom;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DEL) { // 检测到删除动作
            // Acts only while the fourth box is empty. Otherwise it returns false, and delete is
            // not consumed.
            if (TextUtils.isEmpty(group.fourthInput.getText()
                    .toString())) { // 输入框4内容为空

                // Clearing the text reports count 0, so watchers that act only on count 1 leave
                // focus on this box.
                group.thirdInput.setText("");
                group.thirdInput.setEnabled(true);
                group.thirdInput.requestFocus(); // 本输入框可用并转为输入焦点

                group.fourthInput.setEnabled(false); // 第四个输入框不可用
                group.fourthInput.setSelected(false);
                return true;
            }
        }
        return false;
    }
}
