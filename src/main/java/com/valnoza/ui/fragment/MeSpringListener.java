package com.valnoza.ui.fragment;

class MeSpringListener extends com.facebook.rebound.i {

    final MeFragment fragment;
    final int scrollRange;

    MeSpringListener(MeFragment fragment, int scrollRange) {
        this.fragment = fragment;
        this.scrollRange = scrollRange;
    }

    @Override
    public void a(com.facebook.rebound.j spring) {
        super.a(spring);
        // b() is scaled by scrollRange and truncated. For example 0.5 × 400 gives a top margin of
        // -200.
        int overPullFactor = (int) (spring.b() * scrollRange);
        fragment.zoomScrollView.setBodyTopMargin(-overPullFactor);
    }

    @Override
    public void b(com.facebook.rebound.j spring) {
        super.b(spring);
        // Restores the maximum scroll to scrollRange.
        fragment.zoomScrollView.setMaxScrollvalue(scrollRange);
    }
}
