/*
 * Carries a success flag, a base-class message and a tag string, and the constructor takes the
 * message before the tag.
 */
package com.valnoza.ui.event.product;

public class TagTextEvent extends BaseResultEvent {

    private String tag;

    public TagTextEvent(boolean success, String message, String tag) {
        super(success, message);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
