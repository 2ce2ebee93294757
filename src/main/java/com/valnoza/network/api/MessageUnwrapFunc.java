/*
 * RxJava mapping step for responses without a payload: success yields the server msg string, and
 * failure codes get the same logout, toast and exception handling as DataUnwrapFunc.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultEntity;
import com.valnoza.utils.LogoutUtils;
import com.valnoza.utils.ToastUtil;

import rx.functions.Func1;

/**
 * Returns the message of a {@link ResultEntity} response, or throws an {@link ErrorCodeException}
 * when the code is not 100.
 */
final class MessageUnwrapFunc implements Func1<ResultEntity, String> {
    public String unwrapMessage(ResultEntity resultEntity) {
        if (resultEntity.code == 100) {
            return resultEntity.msg;
        } else if (resultEntity.code == 10002) {
            // Code 10002 logs out and opens the home screen before throwing.
            LogoutUtils.logoutAndOpenHome();
            throw new ErrorCodeException(resultEntity.msg, resultEntity.code);
        } else if (resultEntity.code == 10001) {
            // Code 10001 logs out and opens the login screen before throwing.
            LogoutUtils.logoutAndOpenLogin();
            throw new ErrorCodeException(resultEntity.msg, resultEntity.code);
        } else if (resultEntity.code == 10000) {
            // Code 10000 shows a fixed toast; any other code only throws, carrying msg and code to
            // the subscriber's error path.
            ToastUtil.showAppToast("请求非法");
            throw new ErrorCodeException(resultEntity.msg, resultEntity.code);
        } else {
            throw new ErrorCodeException(resultEntity.msg, resultEntity.code);
        }
    }

    @Override
    public String call(ResultEntity resultEntity) {
        return this.unwrapMessage(resultEntity);
    }
}
