/*
 * Fills SearchProductActivity's two tag sections from a SearchTagsBean reply. Each section's list
 * is cleared, refilled when the reply has tags, and its layout is hidden if the list ends up
 * empty; refreshTagViews then redraws both. A null reply changes nothing, and an error only shows
 * its message as a toast.
 */
package com.valnoza.ui.activity;

import android.content.Context;
import android.view.View;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.SearchTagsBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ToastUtil;

class SearchTagsCallback extends ResultSubscriber
{
    final SearchProductActivity activity;

    SearchTagsCallback(SearchProductActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    public void showSearchTags(SearchTagsBean searchTagsBeanSearchTagsBean)
    {
        if(searchTagsBeanSearchTagsBean != null)
        {
            activity.recommendList.clear();
            // The list is cleared before this check, so a reply without tags empties the section.
            // Example: a null hotSearchTag leaves recommendList empty, and recommendLayout becomes
            // GONE.
            if(CommonUtils.isNotEmpty(searchTagsBeanSearchTagsBean.hotSearchTag))
                activity.recommendList.addAll(searchTagsBeanSearchTagsBean.hotSearchTag);
            activity.recommendLayout.setVisibility(CommonUtils.isNotEmpty(activity.recommendList) ? View.VISIBLE : View.GONE);
            activity.hotList.clear();
            if(CommonUtils.isNotEmpty(searchTagsBeanSearchTagsBean.recommendSearchTag))
                activity.hotList.addAll(searchTagsBeanSearchTagsBean.recommendSearchTag);
            activity.hotLayout.setVisibility(CommonUtils.isNotEmpty(activity.hotList) ? View.VISIBLE : View.GONE);
            activity.refreshTagViews();
        }
    }

    @Override
    protected void onError(ResultException resultException)
    {
        ToastUtil.showAppToast(resultException.getMsg());
    }

    @Override
    public void onNext(Object obj)
    {
        showSearchTags((SearchTagsBean) obj);
    }
}
