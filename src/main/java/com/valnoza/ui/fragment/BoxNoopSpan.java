/*
 * Clickable text span tied to NewBoxFragment; its click handler is empty, so tapping the span runs
 * nothing.
 */
package com.valnoza.ui.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

class BoxNoopSpan extends ClickableSpan {
    final NewBoxFragment fragment;

    BoxNoopSpan(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onClick(View view)
    {
    }
}
