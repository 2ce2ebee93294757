/*
 * Applies one page of category products to GownFragment, choosing the behaviour from the type
 * fixed at construction. A first load replaces the list, toggles the empty-state layout, scrolls
 * to the top, starts auto loading and shows or hides the protocol prompt. A next-page load appends
 * and ends the load-more state. A pull to refresh replaces the list, may hide the back-to-top
 * button, and stops the refresh indicator and loading view. Errors only clear each type's pending
 * indicator and leave the list as it was.
 */
package com.valnoza.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;

import com.valnoza.R;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.CategoryInfoBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeHelper;

/**
 * GownFragment
 */
class GownProductCallback extends ResultSubscriber<CategoryInfoBean> {

    final GownFragment fragment;
    // 1: first load, 3: load next page, 2: pull to refresh
    final int type;

    GownProductCallback(GownFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onNext(CategoryInfoBean bean) {
        handleResult(bean);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void handleResult(CategoryInfoBean bean) {
        // pageBean is replaced in each branch, so it always describes the most recent page
        // received.
        if (type == 1) {
            fragment.pageBean = bean.pageInfo;
            fragment.productList.clear();
            // A null productList leaves the list empty after the clear, which then makes
            // dateLayout visible.
            if (bean.productList != null) {
                fragment.productList.addAll(bean.productList);
            }
            fragment.productAdapter.notifyDataSetChanged();

            // dateLayout shows only for an empty list: 0 products gives VISIBLE, 1 or more gives
            // GONE.
            fragment.dateLayout.setVisibility(CommonUtils.isNotEmpty(fragment.productList)
                    ? View.GONE : View.VISIBLE);
            fragment.productRecycler.loadMoreComplete();
            fragment.productRecycler.scrollToPosition(0);
            // The first load passes true here, while the refresh path passes false.
            fragment.scheduleAutoLoad(true);
            fragment.onCategoryLoaded(true);
            // The container is emptied before the new protocol view is added, so repeated first
            // loads don't stack prompts; its yes button goes to GownProtocolClickListener, which
            // holds this callback.
            if (bean.protocalInfo != null) {
                fragment.loginTipLayout.setVisibility(View.VISIBLE);
                fragment.loginContainer.removeAllViews();
                fragment.loginTipLayout.setClickable(true);
                View view = NoticeHelper.createProtocolView(fragment.mActivity, bean.protocalInfo);
                ((Button) view.findViewById(R.id.btn_yes)).setOnClickListener(new GownProtocolClickListener(this));
                fragment.loginContainer.addView(view);
            } else {
                fragment.loginContainer.removeAllViews();
                fragment.loginTipLayout.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            // Appending keeps the earlier pages; the adapter is notified even when the page
            // brought no items.
            fragment.pageBean = bean.pageInfo;
            if (bean.productList != null) {
                fragment.productList.addAll(bean.productList);
            }
            fragment.productAdapter.notifyDataSetChanged();
            fragment.productRecycler.loadMoreComplete();
        } else if (type == 2) {
            fragment.pageBean = bean.pageInfo;
            fragment.productList.clear();
            if (bean.productList != null) {
                fragment.productList.addAll(bean.productList);
            }
            fragment.productAdapter.notifyDataSetChanged();
            // With 4 or fewer items the back-to-top button is hidden; with 5 or more it keeps its
            // current visibility.
            if (fragment.productList.size() <= 4) {
                fragment.backToTopButton.setVisibility(View.GONE);
            }
            // Same rule as the first-load branch, written with a negation: an empty list shows
            // dateLayout.
            fragment.dateLayout.setVisibility(!CommonUtils.isNotEmpty(fragment.productList)
                    ? View.VISIBLE : View.GONE);
            fragment.scheduleAutoLoad(false);
            fragment.refreshLayout.setRefreshing(false);
            fragment.hideLoading();
        }
    }

    /**
     * A type other than 1, 2 or 3 does nothing here, just as it changes nothing on success.
     */
    @Override
    protected void onError(ResultException e) {
        if (type == 1) {
            // A failed first load reports false, matching the true sent after a successful first
            // load.
            fragment.onCategoryLoaded(false);
        } else if (type == 3) {
            fragment.productRecycler.loadMoreComplete();
        } else if (type == 2) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.hideLoading();
        }
    }
}
