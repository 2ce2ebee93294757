/*
 * Base subscriber for network calls. It can show a loading dialog, turns every failure into a
 * ResultException for subclasses, and reports HTTP errors and timeouts through ApiRequester. The
 * dialog exists only when a Context was passed. onStart creates it, and onCompleted or the
 * Throwable onError dismisses it and drops the Context. Subclasses implement onNext and the
 * ResultException onError. Overriding the Throwable onError without calling super skips the
 * cleanup and the reporting.
 */
package com.valnoza.network.result;

import android.content.Context;

import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequester;
import com.valnoza.network.TimeOutException;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadingDialog;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 网络回调的一些异常处理
 */
public abstract class ResultSubscriber<T> extends Subscriber<T> {
    /**
     * HTTP Status-Code 401: Unauthorized.
     */
    private static final int    UNAUTHORIZED             = 401;
    /**
     * HTTP Status-Code 403: Forbidden.
     */
    private static final int    FORBIDDEN                = 403;
    /**
     * HTTP Status-Code 404: Not Found.
     */
    private static final int    NOT_FOUND                = 404;
    /**
     * HTTP Status-Code 408: Request Timeout.
     */
    private static final int    REQUEST_TIMEOUT          = 408;
    /**
     * HTTP Status-Code 500: Internal Server Error.
     */
    private static final int    INTERNAL_SERVER_ERROR    = 500;
    /**
     * HTTP Status-Code 502: Bad Gateway.
     */
    private static final int    BAD_GATEWAY              = 502;
    /**
     * HTTP Status-Code 503: Service Unavailable.
     */
    private static final int    SERVICE_UNAVAILABLE      = 503;
    /**
     * HTTP Status-Code 504: Gateway Timeout.
     */
    private static final int    GATEWAY_TIMEOUT          = 504;

    /**
     * Set only by the Context constructor. It is cleared on dismissal so the subscriber stops
     * holding it.
     */
    private Context       mContext      = null;
    private LoadingDialog loadingDialog = null;

    public ResultSubscriber() {
    }

    public ResultSubscriber(Context context) {
        this.mContext = context;
    }

    /**
     * 网络连接完成，关闭进度条，回收 mContext
     */
    @Override
    public void onCompleted() {
        // With no Context nothing happens. Clearing both fields turns a later terminal call into a
        // no-op.
        if (mContext != null && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mContext = null;
        }
    }

    /**
     * 处理转换后的错误
     */
    protected abstract void onError(ResultException exception);

    /**
     * 将异常转换为 {@link ResultException}，HTTP 异常和超时会上报
     */
    @Override
    public void onError(Throwable e) {

        if (mContext != null && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mContext = null;
        }

        // Falls back to a fixed message when the exception has none, e.g. a NullPointerException
        // thrown without text.
        String msg;
        if ((msg = e.getMessage()) == null) {
            msg = "网络错误,请稍后重试";
        }

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every status code is handled the same way: subclasses get the fixed message rather
            // than the exception's own, and the report follows.
            switch (httpException.code()) {
                default:
                    onError(new ResultException(e, "网络错误,请稍后重试"));
                    // When offline, -2 replaces the status. For example, a 503 with no network is
                    // reported as -2, while the same 503 online is reported as 503. The URL comes
                    // from the raw response's request.
                    if (!CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                        ApiRequester.getInstance().reportHttpException(new HttpExceptionBean(-2, httpException.response().raw().request().url().toString(), System.currentTimeMillis() + "", CommonUtils.getNetworkInfo(YiApplication.getInstance())));
                    } else {
                        ApiRequester.getInstance().reportHttpException(new HttpExceptionBean(httpException.code(), httpException.response().raw().request().url().toString(), System.currentTimeMillis() + "", CommonUtils.getNetworkInfo(YiApplication.getInstance())));
                    }
                    break;
            }
        }
        else if (e instanceof TimeOutException) {
            TimeOutException timeOutException = (TimeOutException) e;
            // Timeouts are reported before subclasses hear of them: as -2 when offline and -1
            // otherwise.
            if (!CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                ApiRequester.getInstance().reportHttpException(new HttpExceptionBean(-2, timeOutException.getRequestUrl(), System.currentTimeMillis() + "", CommonUtils.getNetworkInfo(YiApplication.getInstance())));
            } else {
                ApiRequester.getInstance().reportHttpException(new HttpExceptionBean(-1, timeOutException.getRequestUrl(), System.currentTimeMillis() + "", CommonUtils.getNetworkInfo(YiApplication.getInstance())));
            }
            onError(new ResultException(e, msg));
        }
        else if (e instanceof ErrorCodeException) {
            ErrorCodeException errorCodeException = (ErrorCodeException) e;
            // Server error codes keep their own code and message and are not reported.
            onError(new ResultException(e, errorCodeException.getErrorCode(), errorCodeException.getMessage()));
        }
        else {
            // Any other failure, e.g. a parse error, gets its own message or the fallback, and is
            // not reported.
            onError(new ResultException(e, msg));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //显示进度条
        if (mContext != null && loadingDialog == null) {
            // Runs on the thread that calls subscribe, before the request starts. A subscriber
            // without a Context never shows a dialog, and an existing dialog is not replaced.
            this.loadingDialog = new LoadingDialog(mContext, 2131427768, false);
            this.loadingDialog.show();
        }
    }
}
