/*
 * When the stream emits, stores the HttpExceptionBean given at construction through
 * HttpExceptionDao, then emits null; the incoming string is ignored.
 */
package com.valnoza.network;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.ui.database.HttpExceptionDao;

import rx.functions.Func1;

class ShowExceptionFunc implements Func1<String, Void> {

    final ApiRequester service;
    final HttpExceptionBean bean;

    ShowExceptionFunc(ApiRequester service, HttpExceptionBean bean) {
        this.service = service;
        this.bean = bean;
    }

    @Override
    public Void call(String s) {
        try {
            HttpExceptionDao.getInstance().saveHttpException(bean);
        } catch (Exception e) {
            // A failed save only prints its stack trace, so the stream continues even if nothing
            // was stored.
            ThrowableExtension.printStackTrace(e);
        }

        return null;
    }
}
