/*
 * Holds shared display settings for the JSON view as mutable statics. It also has an indent helper
 * and a way to drop one element from a JSONArray by copying the array into a list and back.
 */
package com.valnoza.widget.jsonview;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class JsonUtils {
    public static int arrayColor = -556158;
    public static int booleanColor = -10038571;
    public static boolean enabled = false;
    public static int errorColor = -65536;
    public static int keyColor = -7198823;
    public static int nullColor = -1091275;
    public static int numberColor = -14308638;
    public static int objectColor = -11905697;
    public static int stringColor = -12929718;

    public static String indent(int level) {
        StringBuilder builder = new StringBuilder();

        // Each level adds six spaces; a zero or negative level yields an empty string.
        for(int i = 0; i < level; ++i) {
            builder.append("      ");
        }

        return builder.toString();
    }

    private static List<Object> toList(JSONArray array) {
        int length = array.length();
        ArrayList<Object> list = new ArrayList<>(length);

        for(int i = 0; i < length; ++i) {
            Object item = array.opt(i);
            // opt gives null for a slot with no value, and such slots are left out of the list.
            if(item != null) {
                list.add(item);
            }
        }

        return list;
    }

    public static JSONArray removeItem(int i, JSONArray array) {
        List<Object> list = toList(array);
        // Removal is by position; an index outside 0..size-1 throws IndexOutOfBoundsException. For
        // example, removing index 1 from [a, b, c] leaves [a, c].
        list.remove(i);
        // A new array is built instead of editing the input, so the caller must use the returned
        // array.
        JSONArray result = new JSONArray();
        Iterator<Object> iterator = list.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            result.put(item);
        }

        return result;
    }
}
