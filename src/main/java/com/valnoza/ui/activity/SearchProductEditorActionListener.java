/*
 * Handles the keyboard's Next and Search actions in SearchProductActivity's search box by opening
 * SearchResultActivity. An empty box falls back to the last searchKeyword if there is one. Typed
 * text is searched, stored as searchKeyword and saved to history. Returning true marks the action
 * as handled; other actions return false, so the default handling runs.
 */
package com.valnoza.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchProductEditorActionListener
        implements TextView.OnEditorActionListener
{

    final SearchProductActivity activity;

    SearchProductEditorActionListener(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent)
    {
        boolean flag;
        if(i == EditorInfo.IME_ACTION_NEXT || i == EditorInfo.IME_ACTION_SEARCH)
        {
            String s = textView.getText().toString();
            if(TextUtils.isEmpty(s))
            {
                // When both the box and searchKeyword are empty, nothing opens, but the action is
                // still reported as handled.
                if(!TextUtils.isEmpty(this.activity.searchKeyword))
                    SearchResultActivity.start3(this.activity.mActivity, this.activity.searchKeyword, this.activity.searchTypeId);
            } else
            {
                SearchResultActivity.start3(this.activity.mActivity, s, this.activity.searchTypeId);
                this.activity.searchKeyword = s;
                // Only a typed, non-empty keyword replaces searchKey and is passed to saveSearchHistory.
                this.activity.saveSearchHistory(s);
            }
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
