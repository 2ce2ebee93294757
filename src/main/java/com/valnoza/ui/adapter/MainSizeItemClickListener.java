/*
 * Forwards a click on one size item to the adapter's select listener, together with the clicked
 * view and the position captured at construction. No state is changed here; the listener decides
 * what the selection means. The tracking aspect gets the click join point from a finally block,
 * even if the listener throws.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MainSizeItemClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ SkuAdapter adapter;
    final /* synthetic */ int position;

    static {
        initStaticParts();
    }

    /**
     * The adapter parameter is typed SkuAdapter. Its selectListener is read on every click, so a
     * listener set after binding still takes effect.
     */
    MainSizeItemClickListener(SkuAdapter mainSizeAdapter, int i) {
        this.adapter = mainSizeAdapter;
        this.position = i;
    }

    // Builds the join point descriptor used by the click-tracking advice
    private static void initStaticParts() {
        Factory factory = new Factory("MainSizeAdapter.java", MainSizeItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.MainSizeItemClickListener", "android.view.View", "v", "", "void"),
                57);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            try {
                // If selectListener is null, the click is tracked but otherwise ignored.
                if (this.adapter.selectListener != null) {
                    this.adapter.selectListener.onItemClick(view, this.position);
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
