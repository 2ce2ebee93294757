package com.fentenor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A click stat of a visual experiment: clicks on one view of a page are tracked as an event.
 * {"page", "path", "event"}; a view in a list also has "list_path", "row" and "item_path".
 */
public class ListStatItem implements ListEntry {
    private String key;
    private String path;
    private String listPath;
    private int row = -1;
    private String itemPath;
    private String eventName;

    public static ListStatItem parse(JSONObject object) {
        if (object == null || TextUtils.isEmpty(object.optString("event"))) {
            return null;
        }
        ListStatItem item = new ListStatItem();
        item.key = object.optString("page");
        item.path = object.optString("path");
        item.listPath = object.optString("list_path");
        item.row = object.optInt("row", -1);
        item.itemPath = object.optString("item_path");
        item.eventName = object.optString("event");
        return item;
    }

    /** The stats of page {@code target} in a payload {"stats": [...]}. */
    public static List<ListStatItem> parseList(String target, JSONObject config) {
        List<ListStatItem> list = new ArrayList<ListStatItem>();
        JSONArray stats = config == null ? null : config.optJSONArray("stats");
        if (stats == null) {
            return list;
        }
        for (int i = 0; i < stats.length(); i++) {
            ListStatItem item = parse(stats.optJSONObject(i));
            if (item != null && TextUtils.equals(item.key, target)) {
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public String getKey() {
        return key;
    }

    /** The view's path; null for a view inside a list. */
    public String getTarget() {
        return isListItem() ? null : path;
    }

    public boolean isListItem() {
        return !TextUtils.isEmpty(listPath);
    }

    @Override
    public String getViewPath() {
        return listPath == null ? "" : listPath;
    }

    @Override
    public int getRow() {
        return row;
    }

    @Override
    public String getItemPath() {
        return itemPath;
    }

    public String getEventName() {
        return eventName;
    }
}
