package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. count: the number passed with it.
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
