/*
 * Binds a section header: it sets the title and the no-comment hint, shows the rating row only for
 * type 2 sections with a positive score, and gives type 3 titles 16 dp of bottom padding.
 */
package com.valnoza.ui.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.utils.CommonUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TitleSectionHolder extends RecyclerView.ViewHolder {

    private LinearLayout vRating;
    private TextView tvRatingCount;
    private TextView tvTitle;
    private MaterialRatingBar vRatingBar;
    private TextView tvNoComment;

    public TitleSectionHolder(View itemView) {
        super(itemView);
        vRating = (LinearLayout) itemView.findViewById(R.id.vRating);
        tvRatingCount = (TextView) itemView.findViewById(R.id.tvRatingCount);
        tvTitle = (TextView) itemView.findViewById(2131757294);
        vRatingBar = (MaterialRatingBar) itemView.findViewById(R.id.vRatingBar);
        tvNoComment = (TextView) itemView.findViewById(R.id.tvNoComment);
    }

    public void bind(ProductDetailTitleSectionBean sectionBean) {
        // Every view is set on every bind, so a recycled header keeps nothing from its last
        // section.
        tvTitle.setText(sectionBean.title);
        tvNoComment.setVisibility(sectionBean.noComment ? View.VISIBLE : View.GONE);
        // For type 2, a score of 0 or below hides the rating, so an unrated product shows no empty
        // stars; every other type always hides it.
        if (sectionBean.type == 2) {
            if (sectionBean.feedBackScore <= 0) {
                vRating.setVisibility(View.GONE);
            } else {
                vRating.setVisibility(View.VISIBLE);
                vRatingBar.setRating(sectionBean.feedBackScore);
                tvRatingCount.setText(sectionBean.feedBackCount);
            }
        } else {
            vRating.setVisibility(View.GONE);
        }
        // Padding is reset to zero for other types because a recycled title may still carry the
        // type 3 padding.
        if (sectionBean.type == 3) {
            tvTitle.setPadding(0, 0, 0, CommonUtils.dp2px(YiApplication.getInstance(), 16f));
        } else {
            tvTitle.setPadding(0, 0, 0, 0);
        }

    }
}
