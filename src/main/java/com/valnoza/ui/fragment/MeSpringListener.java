/*
 * Drives the Me page's body top margin from a spring. Each update maps the spring value onto
 * scrollRange, and at rest scrollRange becomes the maximum scroll value.
 */
package com.valnoza.ui.fragment;

class MeSpringListener extends com.facebook.rebound.SimpleSpringListener {

    final MeFragment fragment;
    final int scrollRange;

    MeSpringListener(MeFragment fragment, int scrollRange) {
        this.fragment = fragment;
        this.scrollRange = scrollRange;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        super.onSpringUpdate(spring);
        // For example, a value of 0.5 with a range of 400 gives 200, so the margin becomes -200;
        // the int cast truncates any fraction.
        int overPullFactor = (int) (spring.getCurrentValue() * scrollRange);
        fragment.zoomScrollView.setBodyTopMargin(-overPullFactor);
    }

    @Override
    public void onSpringAtRest(com.facebook.rebound.Spring spring) {
        super.onSpringAtRest(spring);
        fragment.zoomScrollView.setMaxScrollvalue(scrollRange);
    }
}
