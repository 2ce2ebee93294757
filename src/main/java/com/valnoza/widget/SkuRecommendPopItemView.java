/*
 * Draws one size cell for the overlay: a size label and a recommend tag from one inflated layout,
 * both set after construction through setText and setTagVisibility.
 */
package com.valnoza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnoza.R;

public class SkuRecommendPopItemView extends FrameLayout {

    private TextView sizeView;
    private TextView tagView;

    public SkuRecommendPopItemView(@NonNull Context context) {
        this(context, null);
    }

    public SkuRecommendPopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuRecommendPopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must provide tvSkuSize and tvRecommendTag, or the setters below work on null
        // views.
        LayoutInflater.from(context).inflate(R.layout.skur_ecommend_pop_item_view, this);
        sizeView = (TextView) findViewById(R.id.tvSkuSize);
        tagView = (TextView) findViewById(R.id.tvRecommendTag);
    }

    public void setTagVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden tag takes no space in the cell's layout.
        tagView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setText(String size) {
        sizeView.setText(size);
    }
}
