package com.valnoza.ui.event.result;

import java.util.List;
import java.util.Map;
/**
 * Event posted through EventBus. data: the result; tag: toString() of the screen that asked, so only that
 * screen reacts.
 */
public class AvailableDaysEvent {
    private Map<String,List<Integer>> data;
    private String tag;

    public AvailableDaysEvent(Map<String,List<Integer>> data, String tag) {
        this.data = data;
        this.tag = tag;
    }

    public Map<String,List<Integer>> getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }
}
