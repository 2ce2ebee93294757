/*
 * Handles a long press on a JSON row by passing the row's node to the adapter's node listener,
 * then reporting the press to the click-tracking aspect. The join point is built from a static
 * part set up once when the class loads. The aspect call sits in a finally block, so it runs
 * whether or not forwarding throws.
 */
package com.valnoza.widget.jsonview;

import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class JsonLongClickListener implements View.OnLongClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final JsonAdapter adapter;
    final JsonNode node;

    static {
        initStaticPart();
    }

     JsonLongClickListener(JsonAdapter adapter, JsonNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("JsonAdapter.java", JsonLongClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.valnoza.widget.jsonview.JsonAdapter$2", "android.view.View", "v", "", "boolean"), 53);
    }

    @Override
    public boolean onLongClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            try {
                // With no listener set, nothing is forwarded, but the press is still reported and
                // still consumed.
                if(this.adapter.nodeListener != null) {
                    try {
                        this.adapter.nodeListener.onNodeLongClick(this.node);
                    } catch (Exception exception) {
                        // A failing listener is only logged, so the press still returns true and
                        // the aspect still runs.
                        ThrowableExtension.printStackTrace(exception);
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewLongClickAOP(joinPoint);
            }
            return true;
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or by building the join point escapes unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring or wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
