/*
 * Wraps one boolean, set at construction and read through getEnabled.
 */
package com.valnoza.ui.event.other;

public class EnabledHolder {
    private boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
