package com.fentenor;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The experiments of the last flag answer, kept in the SDK's preferences: the current list
 * ("experiments") and the ids of the visual (auto) experiments among them.
 */
public class ExperimentStorage {
    private static final String KEY_EXPERIMENTS = "experiments";
    private static final String KEY_AUTO_IDS = "adhoc_auto_experiment_ids";
    private static final String VISUAL_FLAG = "__visualexperiment__";

    private JSONArray experiments = new JSONArray();

    ExperimentStorage() {
    }

    private static class Holder {
        static final ExperimentStorage INSTANCE = new ExperimentStorage();
    }

    public static ExperimentStorage getInstance() {
        return Holder.INSTANCE;
    }

    /** Loads the stored list. */
    public synchronized void init() {
        experiments = read(KEY_EXPERIMENTS);
    }

    /**
     * Stores the experiments of a parsed flag answer (null changes nothing). With
     * {@code visualOnly} only the ids of the visual experiments are updated.
     */
    public synchronized void saveFlags(JSONObject flagsResponse, boolean visualOnly) {
        if (flagsResponse == null) {
            return;
        }
        JSONArray list = flagsResponse.optJSONArray("experiments");
        if (list == null) {
            list = new JSONArray();
        }
        JSONArray autoIds = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject experiment = list.optJSONObject(i);
            if (experiment != null && isVisual(experiment)) {
                autoIds.put(experiment.optString("id"));
            }
        }
        PreferenceHelper.putString(KEY_AUTO_IDS, autoIds.toString());
        if (!visualOnly) {
            experiments = list;
            PreferenceHelper.putString(KEY_EXPERIMENTS, list.toString());
        }
    }

    /** A copy of the current experiments. */
    public synchronized JSONArray getCurrentExperiments() {
        if (experiments.length() == 0) {
            experiments = read(KEY_EXPERIMENTS);
        }
        try {
            return new JSONArray(experiments.toString());
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** The ids of the current experiments, for event reports. */
    public synchronized JSONArray getCurrentExperimentIds() {
        JSONArray ids = new JSONArray();
        JSONArray list = getCurrentExperiments();
        for (int i = 0; i < list.length(); i++) {
            JSONObject experiment = list.optJSONObject(i);
            if (experiment != null) {
                ids.put(experiment.optString("id"));
            }
        }
        return ids;
    }

    public synchronized JSONArray getAutoExperimentIds() {
        return read(KEY_AUTO_IDS);
    }

    /** Drops from the current list every experiment that carries the given flag. */
    public synchronized void remove(String flagName) {
        JSONArray kept = new JSONArray();
        JSONArray list = getCurrentExperiments();
        for (int i = 0; i < list.length(); i++) {
            JSONObject experiment = list.optJSONObject(i);
            if (experiment == null || !hasFlag(experiment, flagName)) {
                kept.put(experiment);
            }
        }
        experiments = kept;
        PreferenceHelper.putString(KEY_EXPERIMENTS, kept.toString());
    }

    private static boolean isVisual(JSONObject experiment) {
        return hasFlag(experiment, VISUAL_FLAG);
    }

    private static boolean hasFlag(JSONObject experiment, String flagName) {
        JSONArray flags = experiment.optJSONArray("flags");
        return flags != null && flagName != null && flags.toString().contains("\"" + flagName + "\"");
    }

    private static JSONArray read(String key) {
        String saved = PreferenceHelper.getString(key, "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                return new JSONArray(saved);
            } catch (JSONException e) {
                AdhocLog.w(e);
            }
        }
        return new JSONArray();
    }
}
