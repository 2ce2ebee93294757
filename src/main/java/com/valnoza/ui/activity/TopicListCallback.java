/*
 * Loads the style topics for NewStyleCollectionActivity, rebuilds the card deck from them and ends
 * the loading state. On failure it calls refreshData.
 */
package com.valnoza.ui.activity;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.RecoTopicStyleBean;
import com.valnoza.utils.CommonUtils;

class TopicListCallback extends ResultSubscriber {
    final NewStyleCollectionActivity activity;

    TopicListCallback(NewStyleCollectionActivity newStyleCollectionActivity) {
        this.activity = newStyleCollectionActivity;
    }

    @Override
    protected void onError(ResultException resultException) {
        this.activity.refreshData();
    }

    @Override
    public void onNext(Object obj) {
        handleTopicList((RecoTopicStyleBean) obj);
    }

    public void handleTopicList(RecoTopicStyleBean recoTopicStyleBean) {
        // The list is cleared before the empty check, so an empty reply leaves no topics and the
        // counter shows "0/0".
        this.activity.topics.clear();
        if (CommonUtils.isNotEmpty(recoTopicStyleBean.recoTopic)) {
            this.activity.topics.addAll(recoTopicStyleBean.recoTopic);
        }
        this.activity.countText.setText("0/" + this.activity.topics.size());
        // A new adapter is built on every reply, over the activity's own topics list.
        this.activity.cardsView.setAdapter(new TopicCardAdapter(this.activity, this.activity.topics));
        this.activity.endNetAssessData();
    }
}
