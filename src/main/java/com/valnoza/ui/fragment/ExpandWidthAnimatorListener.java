/*
 * Second stage of a two-step animation: when the first animation ends, it slides recyclerView back
 * to translationX 0 over 400 ms. The recyclerView, params and targetWidth fields are read by
 * LayoutRestoreAnimatorListener, which applies the new width after the slide.
 */
package com.valnoza.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

class ExpandWidthAnimatorListener extends AnimatorListenerAdapter {
    final DressFragment fragment;
    final RecyclerView recyclerView;
    final ViewGroup.LayoutParams params;
    final int targetWidth;

    ExpandWidthAnimatorListener(DressFragment fragment, RecyclerView recyclerView, ViewGroup.LayoutParams params, int targetWidth) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.params = params;
        this.targetWidth = targetWidth;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The width changes only when this slide finishes, through the new listener, not when it
        // starts.
        recyclerView.animate()
                .translationX(0)
                .setListener(new LayoutRestoreAnimatorListener(this))
                .setDuration(400)
                .start();
    }
}
