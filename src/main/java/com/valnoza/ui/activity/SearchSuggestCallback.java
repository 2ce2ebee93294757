/*
 * Shows the suggestions returned for typed text in SearchProductActivity's resultList. A non-empty
 * reply replaces adapterData with each suggestion's t value and shows the list. A null or empty
 * reply, or an error, hides it. The activity is reached through the SearchProductTextWatcher that
 * sent the request.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SuggestBean;

import java.util.Iterator;

class SearchSuggestCallback extends ResultSubscriber
{

    final SearchProductTextWatcher listener;

    SearchSuggestCallback(SearchProductTextWatcher watcher, Context context)
    {
        super(context);
        this.listener = watcher;
    }

    public void showSuggestions(SuggestBean suggestBean)
    {
        // adapterData is cleared only when new suggestions arrive, so while the list is hidden the
        // old strings stay in it until the next non-empty reply.
        if (suggestBean != null && suggestBean.s != null && suggestBean.s.size() != 0)
        {
            listener.activity.adapterData.clear();
            Iterator iterator = suggestBean.s.iterator();
            while (iterator.hasNext())
            {
                SuggestBean.SBean sBean = (SuggestBean.SBean)iterator.next();
                listener.activity.adapterData.add(sBean.t);
            }
            listener.activity.adapter.notifyDataSetChanged();
            listener.activity.resultList.setVisibility(View.VISIBLE);
        }
        else
        {
            listener.activity.resultList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onError(ResultException resultException)
    {
        listener.activity.resultList.setVisibility(View.GONE);
    }

    @Override
    public void onNext(Object obj)
    {
        showSuggestions((SuggestBean)obj);
    }
}
