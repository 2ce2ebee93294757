package com.valnoza.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

        /**
         * Click handler of the Huabei guide tip.
         */
        class NewPay2TipLayoutListener$1 implements View.OnClickListener {

            final NewPay2TipLayoutListener outer;
            final FrameLayout layout;
            final View view;

            NewPay2TipLayoutListener$1(NewPay2TipLayoutListener outer, FrameLayout layout, View view) {
                this.outer = outer;
                this.layout = layout;
                this.view = view;
            }

            @Override
            public void onClick(View v) {
                // A tap removes the tip view from its container.
                layout.removeView(view);
            }

        }
