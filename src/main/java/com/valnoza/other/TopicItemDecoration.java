/*
 * Gives horizontal insets only to topic items whose partType is "1". Left and right insets are
 * mirrored by the parity of locationPos, so alternating items get opposite spacing.
 */
package com.valnoza.other;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.valnoza.ui.bean.TopicPartBean;

import java.util.List;

public class TopicItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The list is stored by reference, not copied, and its indexes must match the adapter's
     * positions.
     */
    private List<TopicPartBean> topicParts;
    private int leftOffset;
    private int rightOffset;

    public TopicItemDecoration(List<TopicPartBean> topicParts, int leftOffset, int rightOffset) {
        this.topicParts = topicParts;
        this.leftOffset = leftOffset;
        this.rightOffset = rightOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any exception, such as an out-of-range index for RecyclerView.NO_POSITION (-1), leaves
        // outRect unchanged.
        try {
            int position = parent.getChildAdapterPosition(view);
            TopicPartBean topicPart = topicParts.get(position);
            if ("1".equals(topicPart.partType)) {
                // For example, locationPos 2 gets left = leftOffset, while locationPos 3 gets left
                // = rightOffset.
                if (topicPart.locationPos % 2 == 0) {
                    outRect.left = leftOffset;
                    outRect.right = rightOffset;
                } else {
                    outRect.right = leftOffset;
                    outRect.left = rightOffset;
                }
            }
        } catch (Exception e) {
        }
    }
}
