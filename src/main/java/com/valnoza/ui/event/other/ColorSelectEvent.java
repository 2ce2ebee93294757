package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class ColorSelectEvent {
    private int count;
    private boolean flag;

    public ColorSelectEvent(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
