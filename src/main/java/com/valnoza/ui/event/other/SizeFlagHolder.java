/*
 * Holds an integer size and a boolean flag, both set at construction and with no getters.
 */
package com.valnoza.ui.event.other;

public class SizeFlagHolder {
    private int size;
    private boolean enabled;

    public SizeFlagHolder(int size, boolean enabled) {
        this.size = size;
        this.enabled = enabled;
    }
}
