/*
 * Finishes the account-withdraw request on AccountWithdrawActivity. A String response closes the
 * dialogs, opens the success screen with that string and finishes the activity with RESULT_OK. A
 * failure either keeps the code dialog open with an inline message or closes it and shows a toast.
 */
package com.valnoza.ui.activity;

import android.app.Activity;
import android.view.View;

import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.ToastUtil;

class AccountWithdrawSubscriber extends ResultSubscriber {

    final AccountWithdrawActivity activity;

    AccountWithdrawSubscriber(AccountWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * codeDialog may be null, so it is checked, while loadingDialog is dismissed unconditionally.
     * The result is set before finish so the caller receives RESULT_OK.
     */
    public void handleWithdrawSuccess(String username) {
        if(activity.codeDialog != null) {
            activity.codeDialog.dismiss();
        }
        activity.loadingDialog.dismiss();
        //跳转到申请完成界面
        AccountWithdrawSuccessActivity.start(activity.mActivity, username);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    protected void onError(ResultException e) {
        if(e.getCause() != null && e.getCause() instanceof ErrorCodeException){
            ErrorCodeException errorCodeException = (ErrorCodeException) e.getCause();
            // Error codes 105 and 106 leave codeDialog open and show the message in codeErrorText,
            // so the user can enter the code again. Any other code, or a cause that is not an
            // ErrorCodeException, closes the dialog and shows a toast instead.
            if(errorCodeException.getErrorCode() == 105 || errorCodeException.getErrorCode() == 106){
                if(activity.codeErrorText != null) {
                    activity.codeErrorText.setVisibility(View.VISIBLE);
                    activity.codeErrorText.setText(e.getMsg());
                }
            } else {
                if(activity.codeDialog != null) {
                    activity.codeDialog.dismiss();
                }
                ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
            }
        } else {
            if(activity.codeDialog != null) {
                activity.codeDialog.dismiss();
            }
            ToastUtil.showToastCompat(activity.mActivity, e.getMsg());
        }
        // The loading dialog is closed on every error path.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onNext(Object o) {
        String response = (String) o;
        handleWithdrawSuccess(response);
    }
}
