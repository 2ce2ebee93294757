/*
 * Supplies NewStyleCollectionActivity's swipe deck with one card per topic. It uses a fixed item
 * layout, shows up to four stacked cards, and sizes each card's image area to the space left on
 * screen before loading the topic image.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnoza.R;
import com.valnoza.ui.bean.RecoTopicStyleBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.ResourceUtils;
import com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter;

import java.util.List;

class TopicCardAdapter extends SwipeCardsAdapter {
    final NewStyleCollectionActivity activity;
    /**
     * The list passed in is kept by reference, so it reflects later changes made to that same list
     * object.
     */
    private List<RecoTopicStyleBean.RecoTopicBean> topics;

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter
    public int getVisibleCount() {
        return 4;
    }

    public TopicCardAdapter(NewStyleCollectionActivity newStyleCollectionActivity, List list) {
        this.activity = newStyleCollectionActivity;
        this.topics = list;
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter
    public int getLayoutId() {
        return R.layout.style_collection_topic_item;
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter
    public int getCount() {
        return this.topics.size();
    }

    @Override // com.valnoza.widget.huxq17.swipecardsview.SwipeCardsAdapter
    public void bindCardView(int i, View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.card_img_layout);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // The image height is the screen height minus 84 dp, the status bar and a further 152 dp.
        // For example, at density 3 with a 1920 px screen and a 72 px status bar, it is 1920 - 252
        // - 72 - 456 = 1140 px.
        layoutParams.height = (ResourceUtils.getScreenHeight() - CommonUtils.dp2px(this.activity.mActivity, 84.0f)) - CommonUtils.getStatusBarHeight(this.activity.mActivity);
        layoutParams.height -= CommonUtils.dp2px(this.activity.mActivity, 152.0f);
        relativeLayout.setLayoutParams(layoutParams);
        ImageLoader2.loadImage(this.activity.mActivity, this.topics.get(i).recoTopicImage, this.activity.imageOptions, (ImageView) view.findViewById(R.id.iv_recommend_topic));
    }
}
