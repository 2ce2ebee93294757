/*
 * RxJava subscriber base that shows a loading dialog in onStart and dismisses it when the stream
 * completes or fails. Subclasses supply onNext, and any override of onCompleted or onError must
 * call super or the dialog stays open. Either terminal callback drops both the dialog and the
 * context, so a later onStart on the same subscriber shows nothing.
 */
package com.valnoza.utils;

import android.content.Context;

import com.valnoza.R;
import com.valnoza.widget.LoadingDialog2;

import rx.Subscriber;

public abstract class DialogSubscriber<T> extends Subscriber<T> {
    private Context context = null;
    private LoadingDialog2 loadingDialog = null;

    public DialogSubscriber(Context context){
        this.context = context;
    }

    @Override
    public void onCompleted() {

        if(context == null || loadingDialog == null)
            return;

        loadingDialog.dismiss();
        loadingDialog = null;
        context = null;
    }

    @Override
    public void onError(Throwable e) {

        if(context == null || loadingDialog == null)
            return;

        loadingDialog.dismiss();
        loadingDialog = null;
        context = null;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (context == null || loadingDialog != null) {
            return;
        }

        loadingDialog = new LoadingDialog2(context, R.style.centerDlg, true);
        loadingDialog.show();
    }
}
