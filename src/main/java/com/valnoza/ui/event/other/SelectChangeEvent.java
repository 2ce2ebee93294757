package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class SelectChangeEvent {
    private int count;
    private boolean flag;

    public SelectChangeEvent(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }

    public int getFilterType() {
        return count;
    }

    public boolean isSelected() {
        return flag;
    }
}
