/*
 * Handles the buttons of the invite-code input dialog. Cancel dismisses the dialog. Confirm reads
 * the typed text and either saves it or replaces the dialog title with an error about emoji.
 */
package com.valnoza.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.utils.CommonUtils;

class SelfNumberInputCallback extends MaterialDialog.ButtonCallback {

    final SelfNumberActivity activity;

    SelfNumberInputCallback(SelfNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {

        String inputContent = ((EditText) dialog.getCustomView().findViewById(R.id.et_input)).getText().toString();
        // Empty input is ignored; onPositive never dismisses the dialog itself, and
        // SelfNumberSaveSubscriber closes it only after a successful save.
        if (!TextUtils.isEmpty(inputContent)) {
            if (CommonUtils.containsEmoji(inputContent)) {
                // Text with emoji is never sent; the title shows the error in red only when
                // inviteCodeDialog is set.
                if (activity.inviteCodeDialog != null) {
                    activity.inviteCodeDialog.setTitle("请不要输入表情符号");
                    activity.inviteCodeDialog.getTitleView().setTextColor(Color.parseColor("#ff544b"));
                }
            } else {
                activity.saveInviteCode(inputContent);
            }
        }
    }
}
