package com.valnoza.widget.itemview;

import android.view.View;

class BoxInstanceView$1 implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceView$1(BoxInstanceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.suitcaseThreeTipBubble.setVisibility(View.GONE);
    }
}
