/*
 * Shows a paged carousel of brands under the shared header, with a circle indicator tied to the
 * pager. The adapter is created once in the constructor over a list this holder owns. bindBrand
 * refills that same list and notifies the adapter instead of replacing it.
 */
package com.valnoza.ui.adapter.home;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valnoza.R;
import com.valnoza.ui.adapter.HomeBrandAdapter;
import com.valnoza.ui.bean.HomeBrandBean;
import com.valnoza.ui.bean.HomeItemBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.widget.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌布局
 */

public class TypeBrandHolder extends HomeCommonHolder {
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private List<HomeBrandBean> brands;
    private HomeBrandAdapter brandAdapter;

    public TypeBrandHolder(Activity activity, View itemView) {
        super(itemView);
        viewPager = (ViewPager) itemView.findViewById(R.id.vpBrand);
        indicator = (CirclePageIndicator) itemView.findViewById(R.id.cpiBrand);
        // The adapter keeps this list instance, so later binds must mutate it in place rather than
        // reassign the field.
        brands = new ArrayList<HomeBrandBean>();
        brandAdapter = new HomeBrandAdapter(activity, brands);
        viewPager.setAdapter(brandAdapter);
    }

    protected void bindBrand(Activity activity, final HomeItemBean brandBean) {

        // Passing false keeps the header visible whatever showTitle says.
        bindCommon(activity, brandBean, false);

        //品牌
        if (CommonUtils.isNotEmpty(brandBean.brandCollection)) {
            // The list is cleared and refilled, and the indicator is re-attached with the new
            // size. For example, 5 brands after 3 gives the indicator a count of 5.
            brands.clear();
            brands.addAll(brandBean.brandCollection);
            brandAdapter.notifyDataSetChanged();
            indicator.setViewPager(viewPager, brands.size());
            indicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        } else {
            // A null or empty brand collection hides both pager and indicator and leaves the old
            // list contents in place.
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
        }
    }
}
