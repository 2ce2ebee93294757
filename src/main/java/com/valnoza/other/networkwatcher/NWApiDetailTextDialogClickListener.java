/*
 * Shows the full text of an API detail field in a cancelable dialog when the text is longer than
 * 10 characters, and reports each click to the analytics click aspect. The dialog body is inflated
 * from item_apidetail_dialog, and its tv_content view receives the text held by the listener. The
 * hook runs in finally, so clicks are reported even if inflating or showing fails, and any
 * throwable propagates unchanged through rethrow.
 */
package com.valnoza.other.networkwatcher;

import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.R;

class NWApiDetailTextDialogClickListener implements View.OnClickListener {
    
    private static org.aspectj.lang.JoinPoint.StaticPart pointcut = null;
    
    static {
        initPointcut();
    }
    
    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("NWApiDetailActivity.java", NWApiDetailTextDialogClickListener.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiDetailTextDialogClickListener", "android.view.View", "view", "", "void"), 186);
    }
    
    final NWApiDetailActivity activity;
    final String content;

    NWApiDetailTextDialogClickListener(NWApiDetailActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        try {
            org.aspectj.lang.JoinPoint jp = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view);
            try {
                // Uses the same threshold as the preview listener: null text, or text of up to 10
                // characters, shows nothing.
                if (content != null && content.length() > 10) {
                    // Inflated with a null parent because the dialog supplies its own container
                    // through setView.
                    View contentView = LayoutInflater.from(activity.mActivity).inflate(R.layout.item_apidetail_dialog, null);
                    TextView contentText = (TextView) contentView.findViewById(R.id.tv_content);
                    contentText.setText(content);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity.mActivity);
                    builder.setCancelable(true);
                    builder.setView(contentView);
                    // A null listener means the button only dismisses the dialog.
                    builder.setPositiveButton("确认", null);
                    builder.show();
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
