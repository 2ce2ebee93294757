/*
 * Supplies tag data and tag views to SuperTagImageView and receives its tag click and tag
 * direction callbacks.
 */
package com.valnoza.widget.imagetag;

import android.view.View;
import android.view.ViewGroup;

/**
 * TagAdapter
 */
public interface TagAdapter {

    /**
     * 获取标签和文字信息
     */
    TagData getTagData();

    /**
     * 获取到View
     */
    View getTagView(int position, ViewGroup view);

    void onTagClicked(String tagText, int position);

    void onTagDirectionChanged(View view, SuperTagImageView.TagDirection direction);

}
