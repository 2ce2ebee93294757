/*
 * Opens the interactive JSON preview screen for one API record when its content is long enough,
 * and reports each click to the analytics click aspect. The listener holds the detail activity,
 * the content text and the record's identification. The text is only checked for length; the
 * identification alone travels to the new screen as an Intent extra. The aspect hook runs in
 * finally, so the click is reported whether or not the screen opens.
 */
package com.valnoza.other.networkwatcher;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

class NWApiDetailContentPreviewClickListener implements View.OnClickListener {
    
    private static org.aspectj.lang.JoinPoint.StaticPart pointcut = null;
    
    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NWApiDetailActivity.java", NWApiDetailContentPreviewClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiDetailContentPreviewClickListener", "android.view.View", "view", "", "void"), 150);
    }
    
    final NWApiDetailActivity activity;
    final String content;
    final long identification;

    NWApiDetailContentPreviewClickListener(NWApiDetailActivity activity, String content, long identification) {
        this.activity = activity;
        this.content = content;
        this.identification = identification;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view);
            try {
                String detail = this.content;
                // Null content, or content of 10 characters or fewer, does nothing: "{}" has 2
                // characters and opens no preview.
                if (detail != null && detail.length() > 10) {
                    Intent intent = new Intent(activity.mActivity, NWJsonInteractivePreviewActivity.class);
                    // The preview screen must read this same "Identification" key as a long.
                    intent.putExtra("Identification", this.identification);
                    activity.mActivity.startActivity(intent);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(jp);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
