/*
 * Fetches search suggestions as the user types in SearchProductActivity. Non-empty text requests
 * suggestions from ProductApi, tied to the activity's lifecycle, and SearchSuggestCallback
 * displays them. Empty text hides associativeRecycler instead.
 */
package com.valnoza.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valnoza.network.api.ProductApi;

class SearchProductTextWatcher
        implements TextWatcher
{

    final SearchProductActivity activity;

    SearchProductTextWatcher(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        if ((text.length() > 0) && (!activity.suppressSuggest))
            ProductApi.getInstance().getSearchSuggest(text.toString(), activity.lifecycleDestroy(), new SearchSuggestCallback(this, activity.mActivity));
        else
            activity.associativeRecycler.setVisibility(View.GONE);
        // suppressSuggest skips exactly one change, because it is cleared after every change.
        // Setting it before a setText, as SearchProductTouchListener does, skips the request for
        // that text only.
        activity.suppressSuggest = false;
    }
}
