package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class CategoryFilterEvent {
    private int count;

    public CategoryFilterEvent(int count) {
        this.count = count;
    }

    public int getAction() {
        return count;
    }

    public int getTarget() {
        return count;
    }

    public int getValue() {
        return count;
    }
}
