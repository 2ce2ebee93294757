/*
 * Passes an edit click on a suitcase entry to the adapter's newSuitcaseEditListener, with the
 * position captured when the listener was built. The adapter is reached through the
 * VendorViewHolder each time, and a null listener makes the click a no-op apart from analytics.
 * The finally block always hands the click's join point to the Sensors Data aspect, and any
 * throwable is rethrown unchanged.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShoppingCarNewSuitcaseEditClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final int position;
    /**
     * Holder through which the adapter's newSuitcaseEditListener is read on each click.
     */
    final VendorViewHolder holder;

    ShoppingCarNewSuitcaseEditClickListener(VendorViewHolder vendorViewHolder, int i) {
        this.holder = vendorViewHolder;
        this.position = i;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShoppingCarAdapter.java", ShoppingCarNewSuitcaseEditClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ShoppingCarNewSuitcaseEditClickListener", "android.view.View", "v", "", "void"), 301);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Checked on every click because the adapter's field may be null or change after
                // binding.
                if (this.holder.adapter.newSuitcaseEditListener != null) {
                    this.holder.adapter.newSuitcaseEditListener.onItemClick(view, this.position);
                }
            } finally {
                // The analytics hook runs even if the edit callback throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The caught throwable is rethrown without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
