/*
 * Result event with a description string. getErrorMsg returns the inherited getMessage(), which
 * the constructor fills from its error argument.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class DescriptionEvent extends BaseResultEvent {
    private String description;

    public DescriptionEvent(boolean success, String error, String description) {
        super(success, error);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorMsg() {
        return getMessage();
    }
}
