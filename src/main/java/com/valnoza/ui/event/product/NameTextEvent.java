/*
 * Carries a success flag, a name string and a message stored in the base class.
 */
package com.valnoza.ui.event.product;

public class NameTextEvent extends BaseResultEvent {

    private String name;

    public NameTextEvent(boolean success, String name, String message) {
        super(success, message);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
