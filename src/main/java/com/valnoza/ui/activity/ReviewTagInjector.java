/*
 * Binds one ReviewTagBean to a tag cell. It hides the circle when isHide is set, shows the tag
 * text, reflects hasSelected as the circle's selected state, and attaches a click listener that
 * holds this tag and injector.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.ReviewTagBean;

/**
 * 标签点击
 */
class ReviewTagInjector implements net.idik.lib.slimadapter.SlimInjector {
    ReviewTagInjector(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    public void bindReviewTag(ReviewTagBean reviewTagBean, IViewInjector injector) {
        injector.visibility(R.id.circleView, reviewTagBean.isHide ? View.GONE : View.VISIBLE);
        injector.text(R.id.tag, reviewTagBean.tag);
        injector.selected(R.id.circleView, reviewTagBean.hasSelected);
        injector.clicked(R.id.circleView, new ReviewTagClickListener(this,reviewTagBean,injector));
    }

    @Override
    public void onInject(Object data, IViewInjector injector) {
        // data must be a ReviewTagBean, or the cast throws.
        ReviewTagBean reviewTagBean = (ReviewTagBean) data;
        bindReviewTag(reviewTagBean, injector);
    }
}
