package com.valnoza.ui.view;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 我的页面一个item
 */
public class MeCardView extends FrameLayout implements View.OnClickListener {

    private ResetCallback presenter;

    /**
     * Every click, whatever view it comes from, is forwarded to the presenter's onReset when a presenter is present.
     */
    @Override
    public void onClick(View v) {
        if (presenter != null) {
            presenter.onReset();
        }
    }

    protected MeCardView() {
        super(null);
    }

}
