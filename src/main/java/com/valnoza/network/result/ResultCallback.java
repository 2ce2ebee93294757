/*
 * Base subscriber for the API calls. It forwards each item to onSuccess and converts every error
 * into a ResultException passed to the subclass's abstract onError. When built with a Context, it
 * shows a loading dialog in onStart and dismisses it on completion or error. HTTP errors and
 * TimeOutException are also recorded through ApiRequests.saveHttpException.
 */
package com.valnoza.network.result;

import android.content.Context;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.network.ApiRequests;
import com.valnoza.network.TimeOutException;
import com.valnoza.ui.bean.HTTPStatus;
import com.valnoza.ui.bean.HttpExceptionBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.LoadingDialog;
import com.valnoza.widget.huxq17.swipecardsview.LogUtils;

import retrofit2.HttpException;

import rx.Subscriber;

public abstract class ResultCallback<T> extends Subscriber<T> {

    /**
     * A non-null Context is what enables the loading dialog. It is cleared together with the
     * dialog, so each instance shows the dialog at most once.
     */
    private Context mContext = null;

    private LoadingDialog loadingDialog = null;

    protected abstract void onError(ResultException ex);

    public ResultCallback() {
    }

    public ResultCallback(Context context) {
        mContext = context;
    }

    /**
     * Receives each result. Subclasses override either this or onNext; onNext hands results here.
     */
    public void onSuccess(T result) {
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onCompleted() {
        // The dialog and the context reference are dropped together, so the Context is not held
        // after the stream ends.
        if (mContext != null && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mContext = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mContext != null && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            mContext = null;
        }
        // The fixed text is the fallback when the throwable has no message. HTTP errors always use
        // the fixed text instead of their own message.
        String errorMsg = "网络错误,请稍后重试";
        if (e.getMessage() != null) {
            errorMsg = e.getMessage();
        }
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            // Forbidden and unauthorized statuses skip logging the response message; every status
            // still logs its type name below.
            switch (HTTPStatus.getType(exception.code())) {
                case FORBIDDEN:
                case UNAUTHORIZED:
                    break;
                default:
                    LogUtils.log(exception.message());
                    break;
            }
            LogUtils.log("HTTPStatus : " + HTTPStatus.getType(exception.code()).getName());
            // The subclass hears of the error before the record below is saved.
            onError(new ResultException(e, "网络错误,请稍后重试"));
            HttpExceptionBean httpExceptionBean = null;
            // With no network the record stores -2 in place of the HTTP status; otherwise it
            // stores the status, for example 404.
            if (!CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                httpExceptionBean = new HttpExceptionBean(-2, exception.response().raw().request().url().toString(), System.currentTimeMillis() + "", CommonUtils.getDeviceInfo(YiApplication.getInstance()));
            } else {
                httpExceptionBean = new HttpExceptionBean(exception.code(), exception.response().raw().request().url().toString(), System.currentTimeMillis() + "", CommonUtils.getDeviceInfo(YiApplication.getInstance()));
            }
            ApiRequests.getInstance().saveHttpException(httpExceptionBean);
        } else if (e instanceof TimeOutException) {
            TimeOutException timeOutException = (TimeOutException) e;
            // Timeouts are recorded as -2 without a network and -1 with one, using the request URL
            // carried by the exception.
            if (!CommonUtils.isNetworkAvailable(YiApplication.getInstance())) {
                ApiRequests.getInstance().saveHttpException(new HttpExceptionBean(-2, timeOutException.getRequestUrl(), System.currentTimeMillis() + "", CommonUtils.getDeviceInfo(YiApplication.getInstance())));
            } else {
                ApiRequests.getInstance().saveHttpException(new HttpExceptionBean(-1, timeOutException.getRequestUrl(), System.currentTimeMillis() + "", CommonUtils.getDeviceInfo(YiApplication.getInstance())));
            }

            onError(new ResultException(e, errorMsg));
        } else if (e instanceof ErrorCodeException) {
            ErrorCodeException errorCodeException = (ErrorCodeException) e;
            // Server error codes keep their numeric code, so subclasses can tell a code such as
            // 10002 apart from a transport failure.
            onError(new ResultException(e, errorCodeException.getErrorCode(), errorCodeException.getMessage()));
        } else {
            onError(new ResultException(e, errorMsg));
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Shows the dialog only when a Context was given and no dialog is already showing.
        if (mContext != null && loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext, R.style.centerDlg, true);
            loadingDialog.show();
        }
    }
}
