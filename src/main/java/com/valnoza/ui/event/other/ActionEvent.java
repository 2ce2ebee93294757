/*
 * Result event holding only a success flag and an error text, both passed straight to
 * BaseResultEvent.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

public class ActionEvent extends BaseResultEvent {
    public ActionEvent(boolean success,String error) {
        super(success,error);
    }
}
