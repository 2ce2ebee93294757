/*
 * Makes the clicked sort option the selected one in a ShortListSortAdapter and then reports its
 * position to the adapter's clickListener. Selection is kept as an isSelected flag on each
 * FilterListSortBean in adapter.sortItems: all are cleared before the clicked bean is set. The
 * callback therefore sees the final selection state. As in the sibling listeners, a finally block
 * passes the click's join point to the Sensors Data aspect.
 */
package com.valnoza.ui.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.FilterListSortBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ShortListSortSelectClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        initJoinPoints();
    }

    final FilterListSortBean item;
    /**
     * Position passed unchanged to the callback, captured at construction.
     */
    final int position;
    final ShortListSortAdapter adapter;

    ShortListSortSelectClickListener(ShortListSortAdapter shortListSortAdapter, FilterListSortBean filterListSortBean, int i) {
        this.adapter = shortListSortAdapter;
        this.item = filterListSortBean;
        this.position = i;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShortListSortAdapter.java", ShortListSortSelectClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.ShortListSortSelectClickListener", "android.view.View", "v", "", "void"), 58);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                // Clears every entry first so exactly one stays selected, provided the item
                // belongs to adapter.sortItems. If it does not, no listed sort remains selected.
                for (FilterListSortBean filterListSortBean : this.adapter.sortItems) {
                    // With an empty sortItems the loop does nothing, and only the clicked bean
                    // ends up selected.
                    filterListSortBean.isSelected = false;
                }
                // Set after the loop so the clearing pass cannot undo it when the item is in the
                // list.
                this.item.isSelected = true;
                // Called after the flags are final, so the listener can redraw from them directly.
                if (this.adapter.clickListener != null) {
                    this.adapter.clickListener.onItemClick(view, this.position);
                }
            } finally {
                // Reports the click even when the callback throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Any throwable is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked, since onClick cannot declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
