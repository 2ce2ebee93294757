/*
 * Toggles a filter item's isSelect flag in the selected-filters list and then notifies the
 * ShortListSelectedAdapter's clickListener with the position captured at construction. The flag
 * changes before the callback runs, so the listener reads the updated value. For example, a
 * selected item (true) becomes false before onItemClick is called. If no listener is set, the flip
 * still happens. The Sensors Data click aspect is called in a finally block on every click.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.FilterListItemBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShortListSelectedToggleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final FilterListItemBean item;
    /**
     * Fixed when the listener is created and not looked up again at click time.
     */
    final int position;
    final ShortListSelectedAdapter adapter;

    ShortListSelectedToggleClickListener(ShortListSelectedAdapter shortListSelectedAdapter, FilterListItemBean filterListItemBean, int i) {
        this.adapter = shortListSelectedAdapter;
        this.item = filterListItemBean;
        this.position = i;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShortListSelectedAdapter.java", ShortListSelectedToggleClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ShortListSelectedToggleClickListener", "android.view.View", "v", "", "void"), 54);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                FilterListItemBean filterListItemBean = this.item;
                // Mutates the bean in place, so the adapter's list sees the change without a copy.
                filterListItemBean.isSelect = !filterListItemBean.isSelect;
                // The callback is skipped when the adapter has no listener.
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.onItemClick(view, this.position);
                }
            } finally {
                // Runs after the toggle and callback, even if the callback threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The throwable leaves without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
