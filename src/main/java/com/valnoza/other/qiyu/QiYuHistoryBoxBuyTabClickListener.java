/*
 * Click handler for a tab that moves the pager to page 1. It does this only while that tab view is
 * not already selected, so clicking the current tab changes nothing.
 */
package com.valnoza.other.qiyu;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

final class QiYuHistoryBoxBuyTabClickListener implements View.OnClickListener {
    final TextView tab;
    final ViewPager pager;

    QiYuHistoryBoxBuyTabClickListener(TextView tabView, ViewPager viewPager) {
        this.tab = tabView;
        this.pager = viewPager;
    }

    @Override
    public void onClick(View view) {
        if(!this.tab.isSelected()) {
            this.pager.setCurrentItem(1);
        }

    }
}
