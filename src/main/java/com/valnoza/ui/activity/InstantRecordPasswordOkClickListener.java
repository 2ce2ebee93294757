/*
 * Submits the password typed into InstantRecordActivity. It reads passwordEdit and rejects an
 * empty value with a toast. Otherwise it asks the shared ApiRequester to fetch a question with
 * that password and switches the activity to its waiting view. The click is passed to the tracking
 * aspect in a finally block, so the early return and any thrown error are reported too.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.network.ApiRequester;
import com.valnoza.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class InstantRecordPasswordOkClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    final InstantRecordActivity activity;

    static {
        createJoinPoints();
    }

    InstantRecordPasswordOkClickListener(InstantRecordActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, v);
            try {
                String password = activity.passwordEdit.getText().toString();
                // The text from getText().toString() is not null, so this catches only the empty
                // string. In that case no request is sent.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToastCompat(activity.mActivity, activity.getString(2131297056));
                    // Returning inside the try still runs the finally block, so a rejected empty
                    // submission is still reported to the aspect.
                    return;
                }
                // The request is made before the layouts change. If fetchQuestion throws, the
                // input view stays on screen and the user can try again.
                ApiRequester.getInstance().fetchQuestion(password);
                // 8 and 0 are View.GONE and View.VISIBLE, so only waitLayout stays shown while the
                // fetch is pending.
                activity.inputLayout.setVisibility(8);
                activity.waitLayout.setVisibility(0);
                activity.resultLayout.setVisibility(8);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(clickPoint);
            }
        } catch (Throwable throwable) {
            // Any error, checked or not, reaches the caller as the original throwable.
            throw rethrow(throwable);
        }
    }

    // Join point used by the click tracking aspect.
    private static void createJoinPoints() {
        Factory factory = new Factory("InstantRecordActivity.java", InstantRecordPasswordOkClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.activity.InstantRecordPasswordOkClickListener", "android.view.View", "v", "", "void"), 164);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
