/*
 * Applies one page of editorials to the topic fragment, with pageType choosing how: types 1 and 2
 * replace the list and type 3 appends to it. Each case stores the response's pageInfo, which
 * HomeTopicLoadMoreListener reads to pick the next page. Each case then notifies the adapter and
 * ends its loading state: endNetAssessData for type 1, the load-more footer for type 3, and the
 * refresh header for type 2.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.EditorialsPageBean;
import com.valnoza.utils.CommonUtils;

class EditorialsPageCallback extends ResultSubscriber {

    final HomeTopicFragment fragment;
    final int pageType;

    EditorialsPageCallback(HomeTopicFragment fragment, int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    public void handleEditorialsPage(EditorialsPageBean bean) {
        if (pageType == 1) {
            fragment.pageInfo = bean.pageInfo;
            fragment.topics.clear();
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                fragment.topics.addAll(bean.editorials);
            } else {
                // An empty first page shows only the empty marker and stops further loading.
                fragment.topics.add(fragment.emptyMarker);
                fragment.topicList.setNoMoreData();
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.endNetAssessData();
            return;
        }
        // Load-more keeps the current topics. An empty page adds nothing and does not set
        // no-more-data; that is left to the page check in the load-more listener.
        if (pageType == 3) {
            fragment.pageInfo = bean.pageInfo;
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                fragment.topics.addAll(bean.editorials);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.topicList.finishLoadMore();
            return;
        }
        if (pageType == 2) {
            fragment.pageInfo = bean.pageInfo;
            fragment.topics.clear();
            if (CommonUtils.isNotEmpty(bean.editorials)) {
                // After a refresh that returns results, no-more-data is cleared so the footer can
                // load again.
                fragment.topicList.resetNoMoreData();
                fragment.topics.addAll(bean.editorials);
            } else {
                fragment.topics.add(fragment.emptyMarker);
                fragment.topicList.setNoMoreData();
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onError(ResultException e) {
        // A failed type 1 request goes to refreshData, while types 2 and 3 only end their loading
        // indicator and keep the shown list.
        if (pageType == 1) {
            fragment.refreshData();
            return;
        }
        if (pageType == 3) {
            fragment.topicList.finishLoadMore();
        } else if (pageType == 2) {
            fragment.refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onNext(Object obj) {
        handleEditorialsPage((EditorialsPageBean) obj);
    }
}
