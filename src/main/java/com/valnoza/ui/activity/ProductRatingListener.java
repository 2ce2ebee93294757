/*
 * Reacts to a change of a product's star rating inside one feedback item. It shows or hides the
 * defect area and rebuilds the product's filtered tag list from its full tag list by rating band.
 * It then refreshes the tag grid, stores the whole-star score on the product, and updates the
 * activity's points text and submit button from getScoredPoints().
 */
package com.valnoza.ui.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.FeedbackProductBean;
import com.valnoza.ui.bean.ReviewTagBean;
import com.valnoza.utils.CommonUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商品评分监听
 */
class ProductRatingListener implements MaterialRatingBar.OnRatingChangeListener {

    ProductRatingListener(RevertSuccessProductInjector injector, LinearLayout defectLayout, FeedbackProductBean product, RecyclerView recommendList) {
        this.injector = injector;
        this.layout = defectLayout;
        this.bean = product;
        this.recyclerView = recommendList;
    }

    final LinearLayout layout;
    final FeedbackProductBean bean;
    final RevertSuccessProductInjector injector;
    final RecyclerView recyclerView;

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        if (ratingBar.getRating() > 0.0F)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        if (CommonUtils.isListNotEmpty(bean.productTags)) {
            // The filter list is rebuilt from scratch on every change, and is left untouched when
            // productTags is empty. Example: a rating of 4.5 keeps tags rated 4 or 5, while a
            // rating of 3 keeps tags rated 3 or below.
            bean.productTagsFilter.clear();
            //4星及以上只保留评分大于3的标签，否则只保留评分不大于3的标签
            for (ReviewTagBean reviewTagBean : bean.productTags) {
                if (ratingBar.getRating() >= 4.0F) {
                    if (reviewTagBean.rate > 3) {
                        bean.productTagsFilter.add(reviewTagBean);
                    }
                } else {
                    if (reviewTagBean.rate <= 3) {
                        bean.productTagsFilter.add(reviewTagBean);
                    }
                }
            }
        }

        // The tag grid was bound to productTagsFilter, so it is notified after that list changes.
        recyclerView.getAdapter().notifyDataSetChanged();

        // The cast drops any fraction, so a 3.5 rating is stored as 3.
        bean.productScore = (int) ratingBar.getRating();

        injector.activity.tipText.setText(injector.activity.getString(
                R.string.feedback_product_points, injector.activity.getScoredPoints()));
        // Submit is selected and enabled only while getScoredPoints() returns a positive total.
        injector.activity.submitView.setSelected(injector.activity.getScoredPoints() > 0);
        injector.activity.submitView.setEnabled(injector.activity.getScoredPoints() > 0);
    }
}
