/*
 * Supplies the welcome guide pages for a ViewPager. It inflates one page per resource ID in
 * activity.guideImages and adds or removes each page's view in the container as the pager asks.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;

/**
 * Pager over activity.guideImages, with one inflated image page per drawable resource.
 */
class WelcomePagerAdapter extends PagerAdapter {
    final NewWelcomeActivity activity;

    WelcomePagerAdapter(NewWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with a null parent and then added explicitly, so the container
        // owns the view until destroyItem removes it.
        View view = View.inflate(activity.mActivity, R.layout.viewpager_welcome, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_view_welcome);
        imageView.setImageResource(activity.guideImages[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
