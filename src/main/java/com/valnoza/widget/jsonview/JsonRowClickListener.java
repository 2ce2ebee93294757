/*
 * Handles a tap on a JSON row by passing the row's node to the adapter's tree model. It then
 * reports the tap to the click-tracking aspect, using a join point built from a static part set up
 * once when the class loads.
 */
package com.valnoza.widget.jsonview;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class JsonRowClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final JsonAdapter adapter;
    final JsonNode node;

    static {
        initStaticPart();
    }

     JsonRowClickListener(JsonAdapter adapter, JsonNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("JsonAdapter.java", JsonRowClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.widget.jsonview.JsonRowClickListener", "android.view.View", "v", "", "void"), 47);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            try {
                // Unlike the long-press path, this call has no null check or catch. A null tree
                // model or a throwing handler propagates out of onClick after the aspect in the
                // finally block has run.
                this.adapter.treeModel.onNodeClick(this.node);
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
