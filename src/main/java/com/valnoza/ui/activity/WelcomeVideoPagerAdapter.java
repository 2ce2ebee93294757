/*
 * Feeds the welcome pager one inflated page per guideImages entry, each showing that drawable in
 * pic_view.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnoza.R;

class WelcomeVideoPagerAdapter extends PagerAdapter {

    final WelcomeVideoActivity activity;

    WelcomeVideoPagerAdapter(WelcomeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check matches a
        // page to its object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view the pager no longer keeps, undoing the addView done in
        // instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity.mActivity, R.layout.item_welcome, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.pic_view);
        // position indexes guideImages directly; getCount keeps it within that array's length.
        imageView.setImageResource(activity.guideImages[position]);
        container.addView(view);
        return view;
    }
}
