package com.valnoza.ui.event.other;

/**
 * EventBus event.
 */
public class BoxItemEditEvent {
    private int count;
    private int count2;
    private int count3;
    private boolean flag;
    private String text;
    private String tag;

    public BoxItemEditEvent(int count, int count2, int count3, boolean flag, String text, String tag) {
        this.count = count;
        this.count2 = count2;
        this.count3 = count3;
        this.flag = flag;
        this.text = text;
        this.tag = tag;
    }
}
