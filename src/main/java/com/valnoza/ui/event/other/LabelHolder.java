/*
 * Carries one label string in a public, mutable field.
 */
package com.valnoza.ui.event.other;

public class LabelHolder {
    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}
