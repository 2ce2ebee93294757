package com.valnoza.ui.activity;

import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.ReviewTagBean;

/**
 * 标签点击
 */
class ReviewTagInjector implements net.idik.lib.slimadapter.j {
    ReviewTagInjector(RevertSuccessActivity activity) {
        this.activity = activity;
    }

    final RevertSuccessActivity activity;

    /**
     * A new click listener is built on every bind so it refers to this reviewTagBean rather than
     * the recycled row's bean.
     */
    public void bindReviewTag(ReviewTagBean reviewTagBean, net.idik.lib.slimadapter.b.b injector) {
        // isHide hides circleView while the tag text is still set.
        injector.e(R.id.circleView, reviewTagBean.isHide ? View.GONE : View.VISIBLE);
        injector.b(R.id.tag, reviewTagBean.tag);
        injector.c(R.id.circleView, reviewTagBean.hasSelected);
        injector.b(R.id.circleView, new ReviewTagClickListener(this,reviewTagBean,injector));
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.b.b injector) {
        ReviewTagBean reviewTagBean = (ReviewTagBean) data;
        bindReviewTag(reviewTagBean, injector);
    }
}
