/*
 * Keeps tag texts and their locations in two lists that share positions, plus one width and height
 * for the whole group. The constructor puts exactly one entry in each list, so getTextCount starts
 * at 1.
 */
package com.valnoza.widget.imagetag;

import java.util.ArrayList;
import java.util.List;

public class TagGroup {
    private List<String> texts;

    private List<TagLocation> locations;

    /**
     * One size is stored for the group, not one per text.
     */
    private int tagWidth;
    private int tagHeight;

    public TagGroup(String text, TagLocation location, int tagWidth, int tagHeight) {
        this.texts = new ArrayList<>();
        texts.add(text);
        this.locations = new ArrayList<>();
        locations.add(location);
        this.tagWidth = tagWidth;
        this.tagHeight = tagHeight;
    }

    public int getTextCount() {
        return texts==null?0:texts.size();
    }

    public TagLocation getLocation(int position) {
        return locations.get(position);
    }

    public int getTagWidth() {
        return tagWidth;
    }

    /**
     * The position must be below getTextCount, or List.get throws IndexOutOfBoundsException.
     */
    public String getText(int position) {
        return texts.get(position);
    }

    public int getTagHeight() {
        return tagHeight;
    }
}
