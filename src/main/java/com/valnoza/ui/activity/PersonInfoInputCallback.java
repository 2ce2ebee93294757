/*
 * Handles the nickname input dialog of PersonInfoActivity: the positive button sends the typed
 * text, and the negative button closes activity.nicknameDialog.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.R;
import com.valnoza.network.ApiRequester;
import com.valnoza.utils.ToastUtil;

class PersonInfoInputCallback extends MaterialDialog.ButtonCallback {

    final PersonInfoActivity activity;
    final EditText editText;

    PersonInfoInputCallback(PersonInfoActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        activity.nicknameDialog.dismiss();
    }

    /**
     * An empty field shows a toast and keeps the dialog open. Text made only of spaces is not
     * empty for TextUtils.isEmpty, so it is sent. The dialog closes only after fetchNotice has
     * been called.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        String nickname = editText.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToastCompat(activity.mActivity, activity.getString(R.string.serverError));
        } else {
            ApiRequester.getInstance().fetchNotice(nickname);
            dialog.dismiss();
        }
    }
}
