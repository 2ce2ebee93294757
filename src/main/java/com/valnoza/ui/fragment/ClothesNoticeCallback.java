/*
 * Handles a notice request from NewClothesHelper. Errors are ignored. A loaded notice is shown
 * only when the page index given to the constructor is 0 or below, so later pages never show it.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.NoticeBean;
import com.valnoza.utils.NoticeHelper;

class ClothesNoticeCallback extends ResultSubscriber {
    final NewClothesHelper helper;
    final int pageIndex;

    ClothesNoticeCallback(NewClothesHelper helper, int i)
    {
        this.helper = helper;
        pageIndex = i;
    }

    @Override
    protected void onError(ResultException resultException)
    {
    }

    public void onNoticeLoaded(NoticeBean noticeBean)
    {
        if(pageIndex <= 0)
        {
            NoticeHelper.showNotice(helper.activity, noticeBean, String.valueOf(79));
        }
    }

    @Override
    public void onNext(Object o)
    {
        onNoticeLoaded((NoticeBean) o);
    }
}
