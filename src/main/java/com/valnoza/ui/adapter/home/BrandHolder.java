/*
 * Shows a row of brand pages under the shared title header, with a circle indicator below the
 * pager. The constructor creates one list and hands it to the pager adapter. bindBrands first
 * binds the header through bindCommon, then refills that same list in place and notifies the
 * adapter. When the item has no brands, the pager and the indicator are both hidden.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.adapter.HomeBrandPagerAdapter;
import com.valnoza.ui.bean.HomeBrandBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BrandHolder extends CommonHolder {
    private ViewPager brandPager;
    private CirclePageIndicator brandIndicator;
    private HomeBrandPagerAdapter brandAdapter;
    private List<HomeBrandBean> brands;

    public BrandHolder(Activity activity, View root) {
        super(root);
        brandPager = (ViewPager) root.findViewById(R.id.vp_home_brand);
        brandIndicator = (CirclePageIndicator) root.findViewById(R.id.cpi_home_brand);
        brands = new ArrayList<>();
        // The adapter is given this exact list instance, and bindBrands only clears and refills
        // it, so the field must never be reassigned.
        brandAdapter = new HomeBrandPagerAdapter(activity, brands);
        brandPager.setAdapter(brandAdapter);
    }

    /**
     * 绑定精选品牌项样式和事件
     *
     * @param activity 基础Activity
     * @param itemBean 精选项目
     */
    protected void bindBrands(Activity activity, HomeItemBean itemBean) {
        //绑定title
        bindCommon(activity, itemBean, false);


        // Brands from an earlier bind are replaced, not appended, before the adapter is notified.
        if (CommonUtils.isNotEmpty(itemBean.brandCollection)) {
            brands.clear();
            brands.addAll(itemBean.brandCollection);
            brandAdapter.notifyDataSetChanged();
            // The indicator is attached again on every bind with the new count, so the number of
            // dots follows the number of pages.
            brandIndicator.setViewPager(brandPager, brands.size());
            brandIndicator.setVisibility(View.VISIBLE);
            brandPager.setVisibility(View.VISIBLE);
        } else {
            // The list keeps whatever was bound before; only the two views are hidden.
            brandIndicator.setVisibility(View.GONE);
            brandPager.setVisibility(View.GONE);
        }
    }

}
