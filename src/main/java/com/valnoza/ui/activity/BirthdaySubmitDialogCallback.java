/*
 * When the dialog's positive button is pressed, sends the birthday chosen in PersonInfoActivity to
 * the server and hands the reply to BirthdaySubmitSubscriber.
 */
package com.valnoza.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valnoza.network.api.ProductApi;

class BirthdaySubmitDialogCallback extends MaterialDialog.ButtonCallback {

    final PersonInfoActivity activity;
    final String birthday;

    BirthdaySubmitDialogCallback(PersonInfoActivity activity, String birthday) {
        this.activity = activity;
        this.birthday = birthday;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Only the third argument, the birthday, is set, and every other field is null. The
        // subscriber receives this callback so it can read both activity and birthday.
        ProductApi.getInstance()
                .updateBirthday(null, null,
                        birthday, null, null, null, null, null,
                        null, null, null, null,
                        activity.lifecycleDestroy(),
                        new BirthdaySubmitSubscriber(this));
    }
}
