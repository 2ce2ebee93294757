/*
 * Holds tag texts and their percent offsets as parallel lists read by position. It also keeps the
 * container width and height that the offsets refer to, which SuperTagImageView uses to map each
 * offset onto the displayed image.
 */
package com.valnoza.widget.imagetag;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag的数据
 */
public class TagData {

    //tags文字信息
    private List<String> tagTexts;

    private List<PercentOffset> tagOffsets;

    private int containerWidth;

    private int containerHeight;

    /**
     * Builds data for one tag, so getTagCount returns 1; only this constructor fills the lists.
     */
    public TagData(String tagText, PercentOffset tagOffset, int containerWidth, int containerHeight) {
        tagTexts = new ArrayList<>();
        tagTexts.add(tagText);

        tagOffsets = new ArrayList<>();
        tagOffsets.add(tagOffset);

        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    /**
     * 获取总共有多少个tags
     *
     * @return tag数量
     */
    public int getTagCount() {
        // Index-based getters below throw for positions outside 0..getTagCount()-1.
        return tagTexts == null ? 0 : tagTexts.size();
    }

    public PercentOffset getTagOffset(int position) {
        return tagOffsets.get(position);
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public String getTagText(int position) {
        return tagTexts.get(position);
    }

    public int getContainerHeight() {
        return containerHeight;
    }
}
