/*
 * Click handler that takes one view out of a FrameLayout. The layout, the view and a
 * NewPay2TipLayoutListener are fixed at construction, and each click calls layout.removeView(view)
 * on that pair.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

        class NewPay2TipRemoveClickListener implements View.OnClickListener {

            final NewPay2TipLayoutListener listener;
            final FrameLayout layout;
            final View view;

            NewPay2TipRemoveClickListener(NewPay2TipLayoutListener listener, FrameLayout layout, View view) {
                this.listener = listener;
                this.layout = layout;
                this.view = view;
            }

            @Override
            public void onClick(View v) {
                layout.removeView(view);
            }

        }
