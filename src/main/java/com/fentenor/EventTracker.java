/*
 * Declares entry points for recording a named number or a JSON array, plus a per-instance count
 * and timestamp that both start at zero.
 */
package com.fentenor;

import org.json.JSONArray;

public class EventTracker {
    private int count;
    private long timestamp;

    public EventTracker() {
        this.count = 0;
        this.timestamp = 0L;
    }

    public static void recordValue(String eventName, double number) throws org.json.JSONException {
    }


    public static void recordArray(JSONArray array) {
    }


    public void recordNumber(String name, Number number) {
    }
}
