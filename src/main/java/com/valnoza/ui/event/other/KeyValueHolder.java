/*
 * Holds a key and a value fixed at construction, but only the value has a getter.
 */
package com.valnoza.ui.event.other;

public class KeyValueHolder {
    private String key;
    private String value;

    public KeyValueHolder(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
