/*
 * Shows guide bubbles in NewBoxFragment as the user scrolls, based on the first box in use. If
 * that box can be bought and has no comment, it highlights the comment button and wires listeners
 * on the comment and buy views. If its appointmentStatus is 2, it shows the confirm tip. Each
 * guide is marked both in a fragment flag and in DefaultInfoPrefs, and the flag stops it from
 * repeating on later scrolls.
 */
package com.valnoza.ui.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import com.valnoza.R;
import com.valnoza.ui.bean.BoxDetailInfoBean;
import com.valnoza.ui.prefs.DefaultInfoPrefs;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.GuideUtils;
import com.valnoza.widget.BubbleTextView;

class BoxScrollListener implements NestedScrollView.OnScrollChangeListener {
    final NewBoxFragment fragment;

    BoxScrollListener(NewBoxFragment newBoxFragment)
    {
        fragment = newBoxFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int i, int j, int k, int l)
    {
        // The scroll offsets are ignored. The guide also waits for the tagged view to exist, so a
        // scroll before the list is built just tries again on the next scroll.
        if(fragment.boxAllInfo != null && CommonUtils.isNotEmpty(fragment.boxAllInfo.boxesInUse) && CommonUtils.isNotEmpty(fragment.boxAllInfo.boxesInUse.get(0).detailInfo) && !fragment.shareGuideShown && !fragment.buyGuideShown)
        {
            View tagView = fragment.mView.findViewWithTag("suitcaseShareBuy");
            if(tagView != null)
            {
                BoxDetailInfoBean boxDetailInfoBean = fragment.boxAllInfo.boxesInUse.get(0).detailInfo.get(0);
                if(boxDetailInfoBean.isCanBuy == 1 && boxDetailInfoBean.hasComment == 0)
                {
                    View view = tagView.findViewById(R.id.v_suitcase_do_buy);
                    View commentView = tagView.findViewById(R.id.v_suitcase_comment);
                    GuideUtils.showGuideFor(commentView);
                    DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseShare", true);
                    fragment.shareGuideShown = true;
                    commentView.setOnClickListener(new NewBoxFragment$1$1(this, commentView, view));
                    view.setOnClickListener(new NewBoxFragment$1$2(this, view));
                }
            }
        }
        // Checked separately from the share guide, so both guides can appear on the same scroll.
        if(fragment.boxAllInfo != null && CommonUtils.isNotEmpty(fragment.boxAllInfo.boxesInUse) && !fragment.confirmGuideShown && fragment.boxAllInfo.boxesInUse.get(0).appointmentStatus == 2)
        {
            View tagView = fragment.mView.findViewWithTag("confirmTip");
            if(tagView != null)
            {
                BubbleTextView tipView = (BubbleTextView)tagView.findViewById(R.id.tv_suitcase_tip_content);
                tipView.setText(fragment.getString(R.string.bag_label_conf3));
                GuideUtils.showGuideFor(tipView);
                DefaultInfoPrefs.getInstance().putBoolean("guideSuitcaseConfirm", true);
                fragment.confirmGuideShown = true;
            }
        }
    }
}
