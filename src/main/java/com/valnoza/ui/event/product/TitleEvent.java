/*
 * Carries a success flag and a title string that has no getter of its own.
 */
package com.valnoza.ui.event.product;

public class TitleEvent extends BaseResultEvent {

    private String title;

    public TitleEvent(boolean success, String title) {
        super(success);
        this.title = title;
    }
}
