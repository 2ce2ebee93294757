package com.fentenor.adhocsdk;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The flags of the experiments this client is in, as the server answered them
 * ({"flags": {name: value}, "experiments": [...]}), and the state of the answer.
 */
public class ExperimentFlags {
    private final JSONObject response;
    private final JSONObject flags;
    private String flagState = "EXPERIMENT_NULL";

    public ExperimentFlags(JSONObject response) {
        this.response = response == null ? new JSONObject() : response;
        JSONObject f = this.response.optJSONObject("flags");
        this.flags = f == null ? new JSONObject() : f;
    }

    /** No experiments: every getFlag returns its default. */
    public static ExperimentFlags getNullExperimentflag() {
        return new ExperimentFlags(null);
    }

    public void setFlagState(String state) {
        this.flagState = state;
    }

    public String getFlagState() {
        return flagState;
    }

    public JSONObject getRawFlags() {
        return flags;
    }

    public JSONArray getExperiments() {
        JSONArray experiments = response.optJSONArray("experiments");
        return experiments == null ? new JSONArray() : experiments;
    }

    /**
     * The flag's value in the type of {@code def}; {@code def} when the flag is missing or of
     * another type.
     */
    @SuppressWarnings("unchecked")
    public <V> V getFlag(String name, V def) {
        if (name == null || def == null) {
            return def;
        }
        Object value = flags.opt(name);
        if (value == null || value == JSONObject.NULL) {
            return def;
        }
        try {
            if (def instanceof Boolean) {
                if (value instanceof Boolean) return (V) value;
                if (value instanceof String) {
                    String s = (String) value;
                    if ("true".equalsIgnoreCase(s) || "false".equalsIgnoreCase(s)) return (V) Boolean.valueOf(s);
                }
                if (value instanceof Number) return (V) Boolean.valueOf(((Number) value).intValue() != 0);
                return def;
            }
            if (def instanceof String) {
                return (V) String.valueOf(value);
            }
            if (def instanceof Number) {
                Number n = value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
                if (def instanceof Integer) return (V) Integer.valueOf(n.intValue());
                if (def instanceof Long) return (V) Long.valueOf(n.longValue());
                if (def instanceof Float) return (V) Float.valueOf(n.floatValue());
                if (def instanceof Double) return (V) Double.valueOf(n.doubleValue());
                if (def instanceof Short) return (V) Short.valueOf(n.shortValue());
                if (def instanceof Byte) return (V) Byte.valueOf(n.byteValue());
                return def;
            }
            if (def.getClass().isInstance(value)) {
                return (V) value;
            }
        } catch (NumberFormatException e) {
            return def;
        }
        return def;
    }

    @Override
    public String toString() {
        return flags.toString();
    }
}
