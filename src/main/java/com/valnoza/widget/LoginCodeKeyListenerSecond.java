/*
 * Handles the delete key in the four-box code entry by moving input back from the third box to the
 * second.
 */
package com.valnoza.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class LoginCodeKeyListenerSecond implements View.OnKeyListener {

    final LoginInputCodeGroup group;

    LoginCodeKeyListenerSecond(LoginInputCodeGroup custom) {
        this.group = custom;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DEL) { // 检测到删除动作
            // Acts only while the third box is empty. Otherwise it returns false, and the key is
            // handled as usual.
            if (TextUtils.isEmpty(group.thirdInput.getText()
                    .toString())) { // 输入框3内容为空

                // Clearing the text reports count 0 to text watchers, which is not the
                // single-character insert that moves focus forward.
                group.secondInput.setText("");
                group.secondInput.setEnabled(true);
                group.secondInput.requestFocus(); // 本输入框可用并转为输入焦点

                group.thirdInput.setEnabled(false); // 第三个输入框不可用
                group.thirdInput.setSelected(false);
                return true;
            }
        }
        return false;
    }

}
