/*
 * Parses a payload's "changes" and "stats" arrays into ChangeRecord and ListStatItem lists grouped
 * by each record's key, which callers query with a page name. Each load discards everything from
 * the previous one. The class has no locking of its own; RenderDataManager accesses it only inside
 * its synchronized methods.
 */
package com.fentenor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 渲染数据仓库
 */
class RenderDataStore {
    private Map<String, List<ChangeRecord>> changesByKey = new HashMap<>();
    private Map<String, List<ListStatItem>> statsByKey = new HashMap<>();

    private void clear() {
        changesByKey.clear();
        statsByKey.clear();
    }

    /**
     * Entries that ChangeRecord.parse turns into null, and records with an empty key, are dropped.
     * Records sharing a key are appended in array order, so two changes keyed "A" give one list of
     * two.
     */
    private void parseChanges(JSONObject payload) {
        JSONArray changes = payload.optJSONArray("changes");
        if (changes == null) {
            return;
        }

        int count = changes.length();
        for (int i = 0; i < count; i++) {
            JSONObject object = changes.optJSONObject(i);
            ChangeRecord change = ChangeRecord.parse(object);
            if (change == null) {
                continue;
            }

            String key = change.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            List<ChangeRecord> changeList = changesByKey.get(key);
            if (changeList == null) {
                changeList = new ArrayList<>();
                changesByKey.put(key, changeList);
            }

            changeList.add(change);
        }
    }

    /**
     * Uses the same grouping as parseChanges, applied to the "stats" array and ListStatItem.
     */
    private void parseStats(JSONObject payload) {
        JSONArray statsArray = payload.optJSONArray("stats");
        if (statsArray == null) {
            return;
        }

        int count = statsArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject object = statsArray.optJSONObject(i);
            ListStatItem stat = ListStatItem.parse(object);
            if (stat == null) {
                continue;
            }

            String key = stat.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }

            List<ListStatItem> statList = statsByKey.get(key);
            if (statList == null) {
                statList = new ArrayList<>();
                statsByKey.put(key, statList);
            }

            statList.add(stat);
        }
    }

    /**
     * An empty key gives a fresh empty list, but a key with no records gives null, so callers must
     * handle both.
     */
    public List<ChangeRecord> getChanges(String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>(0);
        }

        return changesByKey.get(key);
    }

    /**
     * Clearing comes first, so a null payload, or one with neither array, leaves the store empty.
     */
    public void load(JSONObject payload) {
        clear();
        if (payload == null) {
            return;
        }

        parseChanges(payload);
        parseStats(payload);
    }

    public boolean isEmpty() {
        return changesByKey.isEmpty() && statsByKey.isEmpty();
    }

    public List<ListStatItem> getStats(String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>(0);
        }

        return statsByKey.get(key);
    }
}
