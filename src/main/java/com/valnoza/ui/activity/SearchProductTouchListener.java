/*
 * Turns a tap on a keyword row into a search for that keyword, unless the finger left the row
 * first. ACTION_DOWN clears canHideClear, an ACTION_MOVE outside layout's bounds sets it, and
 * ACTION_UP searches only if it is still false. The search hides the keyboard and opens
 * SearchResultActivity. It also stores the keyword, shows it in searchEdit with the cursor at the
 * end, and saves it to history.
 */
package com.valnoza.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.valnoza.utils.CommonUtils;

class SearchProductTouchListener
        implements android.view.View.OnTouchListener
{

    final SearchProductActivity activity;
    final String keyword;
    final LinearLayout layout;

    SearchProductTouchListener(SearchProductActivity activity, String keyword, LinearLayout layout)
    {
        this.activity = activity;
        this.keyword = keyword;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        boolean flag = true;
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
            this.activity.canHideClear = false;
        else
        if(motionEvent.getAction() == MotionEvent.ACTION_UP)
        {
            if(!this.activity.canHideClear)
            {
                CommonUtils.hideSoftInput(this.activity.mActivity);
                // This is set before setText so SearchProductTextWatcher skips the suggestion
                // request that the new text would otherwise trigger.
                this.activity.suppressSuggest = true;
                SearchResultActivity.start3(this.activity.mActivity, keyword, this.activity.searchTypeId);
                this.activity.searchKeyword = keyword;
                this.activity.searchEdit.setText(this.activity.searchKeyword);
                this.activity.searchEdit.setSelection(this.activity.searchKeyword.length());
                this.activity.saveSearchHistory(keyword);
            }
        } else
        {
            if(motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            {
                int i = layout.getHeight();
                int j = layout.getWidth();
                float f = motionEvent.getX();
                float f1 = motionEvent.getY();
                // getX and getY are relative to the touched view and are compared with layout's
                // size. For a 300 by 80 layout, a move to (310, 40) or (-5, 40) sets canHideClear
                // and cancels the search.
                if(f < 0.0F || f > (float)j || f1 < 0.0F || f1 > (float)i)
                    this.activity.canHideClear = true;
            }
            // DOWN and UP return true, and returning true on DOWN is what keeps the rest of the
            // gesture coming to this listener; MOVE and other actions return false.
            flag = false;
        }
        return flag;
    }
}
