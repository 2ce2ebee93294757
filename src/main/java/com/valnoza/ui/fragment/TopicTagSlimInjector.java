/*
 * Binds each topic tag in NewHomePopularityLookFragment's tag bar through SlimAdapter: its name
 * goes into the title, its selected flag into the bottom line, and a click on the bottom line
 * switches the selected tag. Switching resets every tag's cached comments, page info and
 * selection, starts a new comment request per tag with TopicTagFeedbackCallback, then marks the
 * clicked tag, points the comment adapter at its list and shows loading.
 */
package com.valnoza.ui.fragment;

import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.TopicTagBean;
import com.valnoza.utils.CommonUtils;

class TopicTagSlimInjector implements net.idik.lib.slimadapter.SlimInjector {

    final NewHomePopularityLookFragment fragment;

    TopicTagSlimInjector(NewHomePopularityLookFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onInject(Object data, net.idik.lib.slimadapter.viewinjector.IViewInjector injector) {
        TopicTagBean topicTagBean = (TopicTagBean) data;
        injector.text(R.id.tv_common_title, topicTagBean.topicName);
        injector.selected(R.id.bv_bottom_line, topicTagBean.selected);
        injector.clicked(R.id.bv_bottom_line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tag that is already selected returns early, so no tag is reset and
                // no request is sent.
                if (fragment.selectedTopicTag.equals(topicTagBean)) return;
                for(TopicTagBean tagBean : fragment.topicTagBeans) {
                    tagBean.productCommentBeans.clear();
                    tagBean.pageInfo = null;
                    tagBean.selected = false;
                    tagBean.requestComments(new TopicTagFeedbackCallback(new CommentRefreshListener(fragment), tagBean));
                }
                fragment.selectedTopicTag = topicTagBean;
                fragment.showLoading();
                topicTagBean.selected = true;
                fragment.commentAdapter.data(fragment.selectedTopicTag.productCommentBeans);
                fragment.slimAdapter.notifyDataSetChanged();
                if (CommonUtils.isNotEmpty(topicTagBean.productCommentBeans)) { //如果有数据
                    // Load-more is enabled only when totalCount exceeds the cached count: 25 total
                    // with 10 cached turns it on, 10 of 10 turns it off.
                    if (fragment.selectedTopicTag.pageInfo.totalCount > topicTagBean.productCommentBeans.size()) {
                        fragment.feedList.setMoreEnabled(true);
                    } else {
                        fragment.feedList.setMoreEnabled(false);
                    }
                    fragment.smartRefreshLayout.finishRefresh();
                } else {
                    fragment.feedList.setMoreEnabled(false);
                }

                // With four or fewer cached comments the refresh is finished here too, whichever
                // branch ran above.
                if (fragment.selectedTopicTag.productCommentBeans.size() <= 4) {
                    fragment.smartRefreshLayout.finishRefresh(); //结束刷新
                }
            }
        });
    }
}
