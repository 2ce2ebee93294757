/*
 * Supplies rows for the tab titles held by SearchProductActivity and highlights the title that
 * matches the current typeText. getItem returns null and getItemId returns 0 for every row, so
 * callers must look titles up in tabTitles by position, as SearchProductItemClickListener does.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnoza.R;

class SearchHistoryAdapter extends BaseAdapter
{

    final SearchProductActivity activity;

    SearchHistoryAdapter(SearchProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.tabTitles.size();
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        // Each call inflates a fresh row and ignores the recycled view, so no state from an
        // earlier row, such as a hidden divider, carries over.
        view = activity.mActivity.getLayoutInflater().inflate(2130969075, null);
        TextView textView = (TextView)view.findViewById(R.id.title_view);
        View view1 = view.findViewById(R.id.iv_line);
        textView.setText((CharSequence) activity.tabTitles.get(i));
        // The title equal to typeText's text gets one colour, and every other title gets the
        // other.
        if(activity.typeText.getText().toString().equals((String)activity.tabTitles.get(i)))
            textView.setTextColor(activity.mActivity.getResources().getColor(2131624030));
        else
            textView.setTextColor(activity.mActivity.getResources().getColor(2131624100));
        // Only the last row hides its iv_line divider.
        if(i == activity.tabTitles.size() - 1)
            view1.setVisibility(View.GONE);
        return view;
    }
}
