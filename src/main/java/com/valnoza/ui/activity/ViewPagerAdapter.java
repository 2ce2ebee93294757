/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page object is the view itself:
 * instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the view again.
 */
package com.valnoza.ui.activity;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ViewPagerAdapter extends PagerAdapter {

    // 界面列表
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    // 获得当前界面数
    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never called with a position.
        if (views != null) {
            return views.size();
        }

        return 0;
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Adding a view that already has a parent throws, so showing a page again depends on
        // destroyItem having removed it first.
        View view = views.get(position);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
