package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. count: the number passed with it; flag: a flag passed with it.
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
