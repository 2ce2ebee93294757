/*
 * Shows hot search tags as tappable chips in a flex layout. Tags come from the host
 * SearchProductActivity in loadData, or from a TagsTitleEvent when the list is still empty.
 * Tapping a chip hides the keyboard, then either opens the gown search result for that tag
 * (searchType 1) or requests a share URL tagged with the activity's toString(). initView registers
 * the fragment with EventBus and onDestroy unregisters it.
 */
package com.valnoza.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.valnoza.R;
import com.valnoza.base.LazyFragment;
import com.valnoza.network.ApiRequests;
import com.valnoza.ui.activity.SearchProductActivity;
import com.valnoza.ui.event.other.TagsTitleEvent;
import com.valnoza.utils.ActivityNavigator;
import com.valnoza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchProductFragment extends LazyFragment {

    private FlexboxLayout tagLayout;
    private RelativeLayout hotTagContainer;
    private List<String> tagList;
    int searchType;

    /**
     * Only events whose title equals this activity's toString(), the same string passed to
     * requestShareUrl below, are handled; tags are added only while the list is empty, so a
     * repeated event doesn't duplicate them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchTagResult(TagsTitleEvent event) {
        if(!mActivity.toString().equals(event.getTitle())){return;}
        if (event.isSuccess() && !CommonUtils.isNotEmpty(tagList)) {
            tagList.addAll(event.getTags());
            renderTags();
        }
    }

    /**
     * An empty list hides both the chips and their container; otherwise old chips are removed and
     * one chip is inflated per tag, with each click listener capturing its own tag.
     */
    public void renderTags() {
        if (!CommonUtils.isNotEmpty(tagList)) {
            tagLayout.setVisibility(View.GONE);
            hotTagContainer.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        hotTagContainer.setVisibility(View.VISIBLE);
        tagLayout.removeAllViews();
        for (final String tag : tagList) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.ll_searchproduct_hottag, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
            LinearLayout llTag = (LinearLayout)view.findViewById(R.id.llTag);
            tvTag.setText(tag);
            tagLayout.addView(view);
            llTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.hideKeyboard(mActivity);
                    if (searchType == 1) {
                        ActivityNavigator.openSearchGownResult(mActivity, tag);
                    }else {
                        ApiRequests.getInstance().requestShareUrl(tag,mActivity.toString());
                    }
                }
            });
        }
    }

    @Override
    public int getResID() {
        return R.layout.fm_searchproduct;
    }

    @Override
    public void initView() {
        tagLayout = (FlexboxLayout) mView.findViewById(R.id.flHotTag);
        hotTagContainer = (RelativeLayout) mView.findViewById(R.id.rlHotTag);
        tagList = new ArrayList<>();
        // A missing SearchType argument defaults to 0, which sends taps to the share-URL branch.
        searchType = getArguments().getInt("SearchType", 0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadData() {
        tagList.clear();
        tagList.addAll(((SearchProductActivity) mActivity).getHotSearchTags());
        renderTags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
