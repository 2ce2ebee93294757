package com.valnoza.ui.view;

class SellFilterLinearLayoutForSearch$1$1 implements android.view.View.OnClickListener {
    final SellSearchFilterBinder binder;

    SellFilterLinearLayoutForSearch$1$1(final SellSearchFilterBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(android.view.View view) {
        if (this.binder.search.moreBrandListener != null) {
            this.binder.search.moreBrandListener.onClick(view);
        }
    }
}
