/*
 * Result event with a tags list and a title, neither of which the class itself assigns.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

import java.util.List;

public class TagsTitleEvent extends BaseResultEvent {
    private List<String> tags;
    private String title;

    public List<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Protected, so only subclasses or this package can create it, and the success flag starts
     * false.
     */
    protected TagsTitleEvent() {
        super(false);
    }
}
