/*
 * Static settings and helpers for the JSON view: a mutable enabled flag and color values, an
 * indentation builder, and removal of an array element by index.
 */
package com.valnoza.widget.jsonview;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class JsonViewUtils {
    public static boolean enabled = false;
    public static int colorString = -7198823;
    public static int colorNumber = -12929718;
    public static int colorKey = -14308638;
    public static int colorNull = -10038571;
    public static int colorBracket = -1091275;
    public static int colorBoolean = -556158;
    public static int colorComment = -11905697;
    public static int colorRed = -65536;

    /**
     * Adds six spaces per level, so depth 2 gives 12 spaces, and a depth of zero or less gives an
     * empty string.
     */
    public static String indent(int depth) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < depth; k++)
            sb.append("      ");
        return sb.toString();
    }

    private static List<Object> toNonNullList(JSONArray array) {
        int len = array.length();
        List<Object> values = new ArrayList<>(len);
        for (int j = 0; j < len; j++) {
            // opt returns Java null for a null slot, while JSONObject.NULL is a real object and so
            // is kept.
            Object v = array.opt(j);
            if (v != null) {
                values.add(v);
            }
        }
        return values;
    }

    // Returns a new array without the element at the given index
    public static JSONArray removeItemAt(int index, JSONArray array) {
        // Nulls are dropped first, so the index counts only non-null elements: in [a, null, b]
        // index 1 removes b.
        List<Object> values = toNonNullList(array);
        // The int argument selects List.remove(int), which throws IndexOutOfBoundsException for an
        // index outside the list.
        values.remove(index);
        JSONArray result = new JSONArray();
        for (Object v : values)
            result.put(v);
        return result;
    }
}
