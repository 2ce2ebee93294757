/*
 * Reacts to a change of a product's washing rating. It shows the defect area for ratings above
 * zero and up to three, stores the whole-star score on the product, and refreshes the activity's
 * points text and submit button from getScoredPoints().
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.FeedbackProductBean;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 清洗评分监听
 */
class WashingRatingListener implements MaterialRatingBar.OnRatingChangeListener {

    WashingRatingListener(RevertSuccessProductInjector injector, LinearLayout defectLayout, FeedbackProductBean product) {
        this.injector = injector;
        this.layout = defectLayout;
        this.bean = product;
    }

    final LinearLayout layout;
    final FeedbackProductBean bean;
    final RevertSuccessProductInjector injector;

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // Example: 2.5 and 3 show the area, while 3.5 and 0 hide it.
        if (ratingBar.getRating() <= 3.0F && ratingBar.getRating() > 0.0F)
            layout.setVisibility(View.VISIBLE);
        else
            layout.setVisibility(View.GONE);

        // The cast truncates, so 2.5 is stored as 2.
        bean.washingScore = (int) ratingBar.getRating();

        injector.activity.tipText.setText(injector.activity.getString(
                R.string.feedback_product_points, injector.activity.getScoredPoints()));
        injector.activity.submitView.setSelected(injector.activity.getScoredPoints() > 0);
        // Submit stays selected and enabled only while the combined points are positive.
        injector.activity.submitView.setEnabled(injector.activity.getScoredPoints() > 0);


    }
}
