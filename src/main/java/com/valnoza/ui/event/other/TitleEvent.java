/*
 * Result event exposing its title as a public final field, fixed together with the success flag
 * and error.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class TitleEvent extends BaseResultEvent {
    public final String title;

    public TitleEvent(boolean success, String error, String title) {
        super(success, error);
        this.title = title;
    }
}
