package com.valnoza.widget.itemview;

import android.view.View;

class BoxInstanceView$2 implements View.OnClickListener {
    final BoxInstanceView view;
    BoxInstanceView$2(BoxInstanceView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.suitcaseTipBubble.setVisibility(View.GONE);
    }
}
