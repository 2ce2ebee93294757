package com.valnoza.ui.event.other;

/**
 * Event posted through EventBus. count: the number passed with it; flag: a flag passed with it.
 */
public class ColorSelectEvent {
    private int count;
    private boolean flag;

    public ColorSelectEvent(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
