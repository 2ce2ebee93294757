/*
 * Opens the interactive JSON preview for one recorded request when that row's preview control is
 * clicked. Like the detail listener, it is bound to one entity and its adapter, launches from the
 * adapter's activity context and passes only the entry's identification. A static join point
 * description is created when the class loads, and each click is reported to the analytics aspect
 * in a finally block, even if starting the activity fails.
 */
package com.valnoza.other.networkwatcher;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the response preview of an entry.
 */
class NWApiListItemPreviewClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final NWApiListActivity.ApiListAdapter adapter;
    final NetworkWatcherEntity entity;

    static {
        createJoinPoint();
    }

    NWApiListItemPreviewClickListener(NWApiListActivity.ApiListAdapter adapter, NetworkWatcherEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    private static void createJoinPoint() {
        Factory jPF = new Factory("NWApiListActivity.java", NWApiListItemPreviewClickListener.class);
        staticPart = jPF.makeSJP("method-execution",
                jPF.makeMethodSig("1", "onClick", "com.valnoza.other.networkwatcher.NWApiListItemPreviewClickListener",
                "android.view.View", "v", "", "void"), 138);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, v);
            try {
                Intent intent = new Intent(adapter.activity.mActivity, NWJsonInteractivePreviewActivity.class);
                // This extra key is the same one the detail listener uses, so both screens receive
                // the same identifier for a given entry.
                intent.putExtra("Identification", entity.identification);
                adapter.activity.mActivity.startActivity(intent);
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
