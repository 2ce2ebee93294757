/*
 * Handles a tap on a search suggestion by making its keyword the activity's current search. It
 * opens the result screen for that keyword and the activity's search type, puts the keyword into
 * the search box with the caret at the end, and saves it to the search history. As with the other
 * click listeners, each click is reported to the analytics click aspect through a join point built
 * from a descriptor made once for the class.
 */
package com.valnoza.ui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SearchSuggestItemClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;
    final String keyword;
    final SearchSuggestInjector injector;

    static {
        initJoinPointStaticPart();
    }

    SearchSuggestItemClickListener(SearchSuggestInjector injector, String keyword) {
        this.injector = injector;
        this.keyword = keyword;
    }

    private static void initJoinPointStaticPart() {
        Factory factory = new Factory("SearchProductActivity.java", SearchSuggestItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.valnoza.ui.activity.SearchProductActivity$3$1", "android.view.View", "v", "", "void"), 213);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);

            try {
                // Set before the search box text is changed below, so anything reading the flag
                // during that change already sees it.
                injector.activity.suppressSuggest = true;
                injector.activity.searchKeyword = keyword;
                SearchResultActivity.start3(injector.activity.mActivity, keyword, injector.activity.searchTypeId);
                injector.activity.searchEdit.setText(injector.activity.searchKeyword);
                // The caret goes after the last character; for the keyword "shoes" the selection
                // index is 5.
                injector.activity.searchEdit.setSelection(injector.activity.searchKeyword.length());
                injector.activity.saveSearchHistory(keyword);
            } finally {
                // Placed in finally so the analytics report still happens when navigation or
                // saving throws.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }

    }

    /**
     * Casting to an erased type parameter rethrows any Throwable without wrapping it or declaring
     * it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
