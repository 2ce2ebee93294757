/*
 * Forwards a click to the binder's search moreBrandListener when one is set. With no listener set,
 * the click does nothing.
 */
package com.valnoza.ui.view;

class SellFilterLinearLayoutForSearchMoreBrandClickListener implements android.view.View.OnClickListener {
    final SellSearchFilterBinder binder;

    SellFilterLinearLayoutForSearchMoreBrandClickListener(final SellSearchFilterBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(android.view.View view) {
        if (this.binder.search.moreBrandListener != null) {
            this.binder.search.moreBrandListener.onClick(view);
        }
    }
}
