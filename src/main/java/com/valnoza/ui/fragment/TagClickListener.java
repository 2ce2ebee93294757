/*
 * Serves two callers, chosen by the constructor. Built with a SearchProductFragment and a tag, it
 * handles clicks: it hides the keyboard, then either opens the gown search result for the tag or
 * requests a product route tagged with the activity's toString. Built with a DressFragment, it
 * handles onViewPositioned: it toggles the tag at the given position, recomputes the fragment's
 * tagID, and refreshes the header, the summary and the idle timer. Each constructor sets the other
 * caller's fields to null, and each entry point reads only its own caller's fields.
 */
package com.valnoza.ui.fragment;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.base.ViewPositionCallback;
import com.valnoza.ui.bean.CustomizedBean;
import com.valnoza.network.ApiRequester;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NavigationUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class TagClickListener implements View.OnClickListener, ViewPositionCallback {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final SearchProductFragment fragment;
    final String tag;
    final DressFragment dressFragment;

    // 埋点切面使用的静态连接点
    private static void preClinit() {
        Factory factory = new Factory("SearchProductFragment.java", TagClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.valnoza.ui.fragment.SearchProductFragment$1", "android.view.View", "v", "", "void"), 97);
    }

    TagClickListener(SearchProductFragment searchProductFragment, String str) {
        this.fragment = searchProductFragment;
        this.tag = str;
        this.dressFragment = null;
    }

    TagClickListener(DressFragment fragment) {
        this.dressFragment = fragment;
        this.fragment = null;
        this.tag = null;
    }

    @Override
    public void onViewPositioned(View itemAt, int viewPosition) {
        DressFragment fragment = this.dressFragment;
        // The position indexes tagItems directly, so it must be in range or get throws.
        CustomizedBean tag = fragment.tagItems.get(viewPosition);
        // resetSelectTag updates the selection across tagGroups and selectedOtherGroups, and its
        // boolean result decides whether both of filterLayout's group sets are cleared.
        boolean isClose = CustomizedBean.resetSelectTag(tag, fragment.tagGroups, fragment.selectedOtherGroups);
        if (isClose) {
            fragment.filterLayout.resetCommonGroups();
            fragment.filterLayout.resetOtherGroups();
        }
        // Recomputed from the full tag state after the toggle, so tagID reflects every current
        // selection and not only the tapped tag.
        fragment.categoryParam.tagID = CustomizedBean.getTagID(fragment.tagItems, fragment.tagGroups, fragment.selectedOtherGroups);
        // The header refresh, summary update and idle timer restart run on every positioned tap,
        // whether or not the groups were reset.
        fragment.tagHeaderAdapter.notifyDataSetChanged();
        fragment.updateFilterSummary();
        fragment.restartIdleTimer();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                CommonUtils.hideKeyboard((Context) this.fragment.mActivity);
                // A searchType of 1 opens a result screen directly, and any other value instead
                // sends a network request for the tag, tagged with the activity's toString.
                if (this.fragment.searchType == 1) {
                    NavigationUtils.openSearchGownResult(this.fragment.mActivity, this.tag);
                } else {
                    ApiRequester.getInstance().fetchProductRoute(this.tag, this.fragment.mActivity.toString());
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the keyboard call, the navigation, the request or
            // the aspect leave unchanged.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        preClinit();
    }
}
