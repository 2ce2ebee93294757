/*
 * Supplies the tag label for one lightbox image. It builds a tag group from the bean's text, its
 * position and the loaded bitmap's width and height, and inflates a view with a left and a right
 * text label. When the tag direction changes it switches which side is visible, and a click on the
 * tag opens the tag link.
 */
package com.valnoza.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnoza.R;
import com.valnoza.other.constant.UserPhotoReport;
import com.valnoza.ui.bean.ImageTagBean;
import com.valnoza.utils.CommonUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.widget.imagetag.SuperTagImageView;
import com.valnoza.widget.imagetag.TagAdapter;
import com.valnoza.widget.imagetag.TagGroup;
import com.valnoza.widget.imagetag.TagLocation;

class TagViewAdapter implements TagAdapter {
    final TagImageLoadCallback holder;
    final ImageTagBean bean;
    final Bitmap bitmap;

    TagViewAdapter(TagImageLoadCallback holder, ImageTagBean bean, Bitmap bitmap) {
        this.holder = holder;
        this.bean = bean;
        this.bitmap = bitmap;
    }

    @Override
    public View createTagView(int position, ViewGroup parent) {
        // Both labels get the same white 10sp text, so either side can be shown without rebinding.
        View tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_tag_view, parent, false);
        TextView rightTextView = (TextView) tagView.findViewById(R.id.tv_right_text);
        TextView leftTextView = (TextView) tagView.findViewById(R.id.tv_left_text);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        rightTextView.setText(getTagGroup().getText(position));
        leftTextView.setTextColor(Color.WHITE);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        leftTextView.setText(getTagGroup().getText(position));
        return tagView;
    }

    @Override
    public TagGroup getTagGroup() {
        // A new TagGroup is built on every call, so callers always get the bean's current values
        // and the bitmap's pixel width and height.
        return new TagGroup(bean.tag, new TagLocation(bean.xIndex, bean.yIndex),
                bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onTagDirectionChanged(View tagView, SuperTagImageView.TagDirection tagDirection) {
        RelativeLayout leftLayout = (RelativeLayout) tagView.findViewById(R.id.rl_left_layout);
        RelativeLayout rightLayout = (RelativeLayout) tagView.findViewById(R.id.rl_right_layout);
        TextView leftTextView = (TextView) tagView.findViewById(R.id.tv_left_text);
        ImageView leftIV = (ImageView) tagView.findViewById(R.id.tv_left_arrow);
        ImageView rightIV = (ImageView) tagView.findViewById(R.id.tv_right_arrow);
        // The direction is read from the image view, not from the tagDirection argument.
        if (holder.imageView.getTagDirection() == SuperTagImageView.TagDirection.LEFT) {
            //向左展开
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.INVISIBLE);
            leftIV.setTranslationX(0);

        } else {
            //向右展开
            leftLayout.setVisibility(View.INVISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            // The width is measured with leftTextView's paint, which has the same 10sp size as the
            // right label.
            float paintWidth = leftTextView.getPaint().measureText(getTagGroup().getText(holder.position));
            // The right arrow is pushed past the label width plus 11.5dp and 5.5dp; for example, a
            // 60px label at density 2 gives 60 + 23 + 11 = 94px.
            int tx = (int) paintWidth + CommonUtils.dip2px(holder.outer.activity.mActivity, 11.5f) + CommonUtils.dip2px(holder.outer.activity.mActivity, 5.5f);
            rightIV.setTranslationX(tx);
        }
    }

    @Override
    public void onTagClick(String tag, int position) {
        // The goods-click report fires only when the hosting activity is a
        // NewPersonalLookShowActivity, while the link opens in every case with the activity's
        // path.
        if (holder.outer.activity.mActivity instanceof NewPersonalLookShowActivity) {
            UserPhotoReport.reportCheckTheGoodsClick(3);
        }
        NoticeHelper.openUrlWithPath(holder.outer.activity.mActivity, bean.tagLink, holder.outer.activity.path);
    }
}
