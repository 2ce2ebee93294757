/*
 * Binds one section-title bean to a list row. The title text is always set, and the no-comment
 * notice is shown or hidden from the bean's flag. The rating block appears only for type 2 with a
 * positive score. Type 3 alone gets a 16dp bottom padding under the title.
 */
package com.valnoza.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnoza.R;
import com.valnoza.core.YiApplication;
import com.valnoza.ui.bean.ProductDetailTitleSectionBean;
import com.valnoza.ui.view.Stars;
import com.valnoza.utils.CommonUtils;

public class ProductSectionTitleHolder extends RecyclerView.ViewHolder {

    private LinearLayout commentUpLayout;
    private TextView commentUpCountView;
    private TextView sectionTitleView;
    private Stars commentUpStars;
    private TextView noCommentView;


    /**
     * Looks up the five child views once, so that each bind reuses them instead of searching the
     * layout again.
     */
    public ProductSectionTitleHolder(View convertView) {
        super(convertView);
        commentUpLayout = (LinearLayout) convertView.findViewById(R.id.llHeaderCommentUp);
        commentUpCountView = (TextView) convertView.findViewById(R.id.tvHeaderCommentNumUp);
        sectionTitleView = (TextView) convertView.findViewById(R.id.tvSectionTitle);
        commentUpStars = (Stars) convertView.findViewById(R.id.rbHeaderCommentUp);
        noCommentView = (TextView) convertView.findViewById(R.id.tvNoComment);
    }

    public void bindData(ProductDetailTitleSectionBean data) {
        sectionTitleView.setText(data.title);
        noCommentView.setVisibility(data.noComment ? View.VISIBLE : View.GONE);

        // Every branch sets the rating block's visibility, so a recycled row never keeps the
        // previous row's state. For example, type 2 with score 0 hides it, and type 1 hides it
        // whatever the score is.
        if (data.type == 2) {
            if (!(data.feedBackScore <= 0)) {
                commentUpLayout.setVisibility(View.VISIBLE);
                commentUpStars.setRating(data.feedBackScore);
                commentUpCountView.setText(data.feedBackCount);
            } else {
                commentUpLayout.setVisibility(View.GONE);
            }
        } else {
            commentUpLayout.setVisibility(View.GONE);
        }
        if (data.type == 3) {
            // Padding is reset to zero in the other branch for the same recycling reason. Without
            // that reset, a row reused after type 3 would keep its 16dp gap.
            int bottomPadding = CommonUtils.dip2px(YiApplication.getInstance(), 16f);
            sectionTitleView.setPadding(0, 0, 0, bottomPadding);
        } else {
            sectionTitleView.setPadding(0, 0, 0, 0);
        }
    }
}
