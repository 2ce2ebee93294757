/*
 * Empties the shared record of watched requests when the floating clear control is clicked, then
 * resets the list screen's title to a zero count and redraws the list. It builds one static join
 * point description when the class loads, and reports every click to the analytics aspect after
 * the work, whether or not the work threw.
 */
package com.valnoza.other.networkwatcher;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.core.AppConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Floating button: clears the recorded requests.
 */
class NWApiListClearClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final NWApiListActivity activity;

    static {
        createJoinPoint();
    }

    NWApiListClearClickListener(NWApiListActivity activity) {
        this.activity = activity;
    }

    private static void createJoinPoint() {
        Factory jPF = new Factory("NWApiListActivity.java", NWApiListClearClickListener.class);
        staticPart = jPF.makeSJP("method-execution",
                jPF.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiListClearClickListener", "android.view.View", "v",
                "", "void"), 74);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, v);
            try {
                // The static collection on AppConfig is emptied first; the title then hard-codes a
                // count of zero to match, rather than reading the collection's size.
                AppConfig.networkWatcherEntities.clear();
                activity.setTitle("接口列表[count:0]");
                activity.refreshList();
            } finally {
                // report the click to the analytics aspect
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
