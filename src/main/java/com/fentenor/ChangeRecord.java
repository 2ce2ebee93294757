package com.fentenor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A visual experiment's change to one view of a page:
 * {"page": activity names, "path": view path, "properties": {...}, "experiment_id": id}; a view
 * in a list also has "list_path", "row" and "item_path" (the path inside the row).
 */
public class ChangeRecord implements ListEntry {
    private String key;
    private String path;
    private String listPath;
    private int row = -1;
    private String itemPath;
    private String experimentId;
    private PropertyBean[] properties;

    public static ChangeRecord parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        ChangeRecord record = new ChangeRecord();
        record.key = object.optString("page");
        record.path = object.optString("path");
        record.listPath = object.optString("list_path");
        record.row = object.optInt("row", -1);
        record.itemPath = object.optString("item_path");
        record.experimentId = object.optString("experiment_id");
        record.properties = PropertyBean.parse(object.optJSONObject("properties"));
        return record;
    }

    /** The changes of page {@code target} in a payload {"changes": [...]}. */
    public static List<ChangeRecord> parseList(String target, JSONObject config) {
        List<ChangeRecord> list = new ArrayList<ChangeRecord>();
        JSONArray changes = config == null ? null : config.optJSONArray("changes");
        if (changes == null) {
            return list;
        }
        for (int i = 0; i < changes.length(); i++) {
            ChangeRecord record = parse(changes.optJSONObject(i));
            if (record != null && TextUtils.equals(record.key, target)) {
                list.add(record);
            }
        }
        return list;
    }

    @Override
    public String getKey() {
        return key;
    }

    /** The view's path; null for a view inside a list, which its list's renderer binds. */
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

    public String getExperimentId() {
        return experimentId;
    }

    public PropertyBean[] getProperties() {
        return properties;
    }

    public boolean isEmpty() {
        return properties == null || properties.length == 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChangeRecord{page=").append(key).append(", path=").append(path);
        if (isListItem()) {
            sb.append(", list=").append(listPath).append('#').append(row).append('/').append(itemPath);
        }
        if (properties != null) {
            for (PropertyBean p : properties) {
                sb.append(", ").append(p);
            }
        }
        return sb.append('}').toString();
    }
}
