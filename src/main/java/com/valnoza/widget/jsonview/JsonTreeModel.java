package com.valnoza.widget.jsonview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The JSON behind JsonAdapter, flattened into rows: an opening row for each object or array, a
 * row per plain value and a closing row per expanded container. The parsed JSON stays the source
 * of truth; every change is made there and the rows are rebuilt. Collapsed containers are
 * remembered by identity, so edits keep what the user folded.
 */
class JsonTreeModel {
    private final JsonAdapter adapter;
    private final List<JsonNode> rows = new ArrayList<>();
    /** The JSONObject/JSONArray that holds each row's entry (key = node.key). */
    private final Map<JsonNode, Object> holders = new IdentityHashMap<>();
    /** The JSONObject/JSONArray of each container row, opening or closing. */
    private final Map<JsonNode, Object> containers = new IdentityHashMap<>();
    private final Map<Object, Boolean> collapsed = new IdentityHashMap<>();
    /** Parent of the top row: not shown, never a container. */
    private final JsonNode top = new JsonNode(false, null, -1);
    private Object root;
    private String rawText;

    JsonTreeModel(JsonAdapter adapter) {
        this.adapter = adapter;
        this.top.hidden = true;
        this.top.visible = false;
    }

    void setJson(String json) {
        rawText = json;
        root = null;
        collapsed.clear();
        try {
            Object value = new JSONTokener(json == null ? "" : json).nextValue();
            if (value instanceof JSONObject || value instanceof JSONArray) {
                root = value;
            }
        } catch (JSONException e) {
            // Not JSON: the text is shown as one plain row.
        }
        rebuild();
    }

    int getNodeCount() {
        return rows.size();
    }

    JsonNode getNode(int position) {
        return rows.get(position);
    }

    CharSequence getLabelText(JsonNode node) {
        StringBuilder label = new StringBuilder(JsonUtils.indent(Math.max(node.depth, 0)));
        Object json = containers.get(node);
        if (node.closing) {
            label.append(json instanceof JSONArray ? "]" : "}");
            if (!node.lastInGroup) {
                label.append(",");
            }
            return label.toString();
        }
        if (node.key != null && holders.get(node) instanceof JSONObject) {
            label.append("\"").append(node.key).append("\" : ");
        }
        if (node.container) {
            boolean isArray = json instanceof JSONArray;
            label.append(isArray ? "[" : "{");
            if (!node.expanded) {
                label.append(" ... ").append(isArray ? "]" : "}");
                if (!node.lastInGroup) {
                    label.append(",");
                }
            }
        }
        return label.toString();
    }

    CharSequence getValueText(JsonNode node) {
        if (node.container || node.hidden && node.value == null) {
            return "";
        }
        Object value = node.value;
        String text;
        int color;
        if (value instanceof String) {
            text = "\"" + value + "\"";
            color = JsonUtils.stringColor;
        } else if (value instanceof Number) {
            text = String.valueOf(value);
            color = JsonUtils.numberColor;
        } else if (value instanceof Boolean) {
            text = String.valueOf(value);
            color = JsonUtils.arrayColor;
        } else {
            text = String.valueOf(value);
            color = JsonUtils.nullColor;
        }
        if (!node.lastInGroup && node.key != null) {
            text = text + ",";
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** A tap on an opening row folds or unfolds that container. */
    void onNodeClick(JsonNode node) {
        if (node.container && !node.closing) {
            Object json = containers.get(node);
            if (collapsed.containsKey(json)) {
                collapsed.remove(json);
            } else {
                collapsed.put(json, Boolean.TRUE);
            }
            rebuild();
        }
    }

    /** Removes the row's entry (a value, or a whole container for its opening/closing row) from the JSON. */
    void toggleNode(JsonNode node) {
        Object holder = holders.get(node);
        if (holder instanceof JSONObject) {
            ((JSONObject) holder).remove(node.key);
        } else if (holder instanceof JSONArray) {
            int index = Integer.parseInt(node.key);
            JSONArray array = (JSONArray) holder;
            if (index >= 0 && index < array.length()) {
                array.remove(index);
            }
        } else {
            return;
        }
        rebuild();
    }

    void setNodeValue(JsonNode node, Object newValue) {
        Object holder = holders.get(node);
        try {
            if (holder instanceof JSONObject) {
                ((JSONObject) holder).put(node.key, newValue);
            } else if (holder instanceof JSONArray) {
                ((JSONArray) holder).put(Integer.parseInt(node.key), newValue);
            } else {
                return;
            }
        } catch (JSONException e) {
            return;
        }
        node.value = newValue;
        rebuild();
    }

    /** Adds (or replaces) a field in the container the node belongs to; an array gets the value appended. */
    void setNodeField(JsonNode node, String keyName, Object newValue) {
        Object json = containers.get(node);
        try {
            if (json instanceof JSONObject) {
                ((JSONObject) json).put(keyName, newValue);
            } else if (json instanceof JSONArray) {
                ((JSONArray) json).put(newValue);
            } else {
                return;
            }
        } catch (JSONException e) {
            return;
        }
        rebuild();
    }

    void expandAll() {
        collapsed.clear();
        rebuild();
    }

    /** Folds every container below the top one. */
    void collapseAll() {
        collapsed.clear();
        for (Map.Entry<JsonNode, Object> entry : containers.entrySet()) {
            if (entry.getValue() != root) {
                collapsed.put(entry.getValue(), Boolean.TRUE);
            }
        }
        rebuild();
    }

    String toJsonString() {
        return root != null ? root.toString() : rawText;
    }

    private void rebuild() {
        rows.clear();
        holders.clear();
        containers.clear();
        if (root != null) {
            addRows(root, null, "root", top, null, 0, true);
        } else if (rawText != null) {
            JsonNode node = new JsonNode(false, top, 0);
            node.value = rawText;
            node.rawValue = rawText;
            node.firstInGroup = true;
            node.lastInGroup = true;
            node.selectable = false;
            rows.add(node);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addRows(Object value, String key, Object rawValue, JsonNode parent, Object holder, int depth, boolean last) {
        boolean first = parent == top;
        if (value instanceof JSONObject || value instanceof JSONArray) {
            JsonNode open = new JsonNode(true, parent, depth);
            open.key = key;
            open.rawValue = rawValue;
            open.firstInGroup = first;
            open.lastInGroup = last;
            open.expanded = !collapsed.containsKey(value);
            containers.put(open, value);
            if (holder != null) {
                holders.put(open, holder);
            }
            rows.add(open);
            if (!open.expanded) {
                return;
            }
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                open.childCount = object.length();
                int i = 0;
                for (Iterator<String> keys = object.keys(); keys.hasNext(); i++) {
                    String name = keys.next();
                    addRows(object.opt(name), name, name, open, object, depth + 1, i == open.childCount - 1);
                }
            } else {
                JSONArray array = (JSONArray) value;
                open.childCount = array.length();
                for (int i = 0; i < open.childCount; i++) {
                    addRows(array.opt(i), String.valueOf(i), String.valueOf(i), open, array, depth + 1, i == open.childCount - 1);
                }
            }
            JsonNode close = new JsonNode(true, parent, depth);
            close.closing = true;
            close.key = key;
            close.rawValue = rawValue;
            close.firstInGroup = first;
            close.lastInGroup = last;
            close.expanded = true;
            containers.put(close, value);
            if (holder != null) {
                holders.put(close, holder);
            }
            rows.add(close);
        } else {
            JsonNode leaf = new JsonNode(false, parent, depth);
            leaf.key = key;
            leaf.rawValue = rawValue;
            leaf.value = value;
            leaf.lastInGroup = last;
            holders.put(leaf, holder);
            rows.add(leaf);
        }
    }
}
