/*
 * RxJava mapping step that passes on only the payload of a successful response. Every other code
 * becomes an ErrorCodeException that carries the server msg and code.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.ErrorCodeException;
import com.valnoza.network.result.ResultEntityImpl;
import com.valnoza.utils.LogoutUtils;
import com.valnoza.utils.ToastUtil;

import rx.functions.Func1;

/**
 * Unwraps the data of a {@link ResultEntityImpl} response, or throws an {@link ErrorCodeException}
 * when the code is not 100.
 */
final class DataUnwrapFunc implements Func1<ResultEntityImpl<Object>, Object> {
    public Object unwrapData(ResultEntityImpl<Object> response) {
        if (response.code == 100) {
            // With code 100 the data is returned as it is, so null data reaches the subscriber as
            // null.
            return response.data;
        } else if (response.code == 10002) {
            // Code 10002 logs the user out and opens the home screen, and only then throws, so the
            // logout happens even if the error is handled later.
            LogoutUtils.logoutAndOpenHome();
            throw new ErrorCodeException(response.msg, response.code);
        } else if (response.code == 10001) {
            // Code 10001 also logs the user out, but opens the login screen instead of home.
            LogoutUtils.logoutAndOpenLogin();
            throw new ErrorCodeException(response.msg, response.code);
        } else if (response.code == 10000) {
            // Code 10000 shows a fixed toast before throwing; any other code just throws.
            ToastUtil.showAppToast("请求非法");
            throw new ErrorCodeException(response.msg, response.code);
        } else {
            throw new ErrorCodeException(response.msg, response.code);
        }
    }

    @Override
    public Object call(ResultEntityImpl<Object> objectResultEntityImpl) {
        return this.unwrapData(objectResultEntityImpl);
    }
}
