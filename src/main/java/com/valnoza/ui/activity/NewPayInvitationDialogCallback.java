/*
 * Button callback for the invitation code dialog. The positive button reads the text of the
 * et_input field in the custom view and passes it to bindInvitation. The negative button closes
 * the dialog.
 */
package com.valnoza.ui.activity;

import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;

class NewPayInvitationDialogCallback extends MaterialDialog.ButtonCallback {

    final NewPayActivity activity;

    NewPayInvitationDialogCallback(NewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
        super.onNegative(dialog);
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        EditText invitationCodeEditText = (EditText) dialog.getCustomView().findViewById(R.id.et_input);
        // Passed on as typed: an empty field gives an empty string, and nothing is trimmed or
        // checked first.
        String invitationCode = invitationCodeEditText.getText().toString();
        activity.bindInvitation(invitationCode);
    }
}
