/*
 * Handles the buttons of the custom-input dialog on the invite screen. Cancel dismisses it.
 * Confirm reads the typed text, rejects empty or emoji input, and otherwise passes the text to
 * sendInviteCode.
 */
package com.valnoza.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

class InviteNicknameDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

    final InviteFriendFragment fragment;

    InviteNicknameDialogCallback(InviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The dialog's custom view must hold an et_custom_nickname EditText, or this lookup and
        // cast cannot yield the text.
        EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.et_custom_nickname);
        String text = editText.getText().toString();
        // Empty input returns with no message and sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Emoji input puts a red warning title on inviteCodeDialog, if set, and uploads nothing.
        if (CommonUtils.containsEmoji(text)) {
            if (fragment.inviteCodeDialog != null) {
                fragment.inviteCodeDialog.setTitle("请不要输入表情符号");
                fragment.inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
            }
            return;
        }
        fragment.sendInviteCode(text);
    }
}
