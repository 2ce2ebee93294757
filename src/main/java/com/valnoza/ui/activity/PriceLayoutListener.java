/*
 * Waits until the size list in ProductDetailActivity has been measured, then fits it beside the
 * jump view. If the list is wider than the space left, it is narrowed and a mask is shown.
 * Otherwise the mask is hidden and the jump view's parent is placed just after the list.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.valnoza.utils.ResourceUtils;
import com.valnoza.utils.ViewAnimUtils;

class PriceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductDetailActivity activity;

    PriceLayoutListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.sizeRecycler.getMeasuredWidth() != 0) {
            // The listener detaches at the first layout with a nonzero width, so the fitting runs
            // once.
            ViewAnimUtils.removeLayoutListener(activity.sizeRecycler, this);
            // Width left for the size list next to the title
            int i = ResourceUtils.getScreenWidth() - com.valnoza.utils.CommonUtils.dp2px(activity.mActivity, 28F) - activity.sizeDetailJump.getMeasuredWidth();
            if (activity.sizeRecycler.getMeasuredWidth() > i) {
                activity.sizeDetailMask.setVisibility(View.VISIBLE);
                android.view.ViewGroup.LayoutParams layoutParams = activity.sizeRecycler.getLayoutParams();
                // Example: with a 1080 px screen, 28 dp as 84 px and a 120 px jump view, i is 876;
                // a wider list is cut to 876 minus 10 dp.
                layoutParams.width = i - com.valnoza.utils.CommonUtils.dp2px(activity.mActivity, 10F);
                activity.sizeRecycler.setLayoutParams(layoutParams);
                ((View) activity.sizeDetailJump.getParent()).setTranslationX(i - com.valnoza.utils.CommonUtils.dp2px(activity.mActivity, 30F));
            } else {
                activity.sizeDetailMask.setVisibility(View.GONE);
                ((View) activity.sizeDetailJump.getParent()).setTranslationX(activity.sizeRecycler.getMeasuredWidth() - com.valnoza.utils.CommonUtils.dp2px(activity.mActivity, 6F));
            }
        }
    }
}
