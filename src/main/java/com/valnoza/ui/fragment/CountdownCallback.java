/*
 * Receives a countdown value as a string. It flags the fragment's bottom sheet dialog as counting
 * down, if that dialog exists, and starts the shared CountDownHelper with the value parsed as a
 * long. Errors only show a toast.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.utils.CountDownHelper;
import com.valnoza.utils.NumberParser;
import com.valnoza.utils.ToastUtil;

//获取倒计时时间

class CountdownCallback extends ResultSubscriber{

    final SuitcaseFragment fragment;
    CountdownCallback(SuitcaseFragment fragment) {
        this.fragment = fragment;
    }

    public void handleCountdownResult(String s){
        // The sheet may not exist yet; the countdown helper still starts without it.
        if (fragment.bottomSheetDialog != null) {
            fragment.bottomSheetDialog.setCountingDown(true);
        }
        CountDownHelper.getInstance().start(NumberParser.parseLong(s));
    }

    @Override
    protected void onError(ResultException exception) {
        ToastUtil.showAppToast(exception.getMsg());
    }
    @Override
    public void onNext(Object s) {
        handleCountdownResult((String) s);
    }
}
