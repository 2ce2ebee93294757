package com.fentenor;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * One view property that a visual experiment sets: text, textColor, textSize, backgroundColor,
 * visibility or image (a URL).
 */
public class PropertyBean {
    private final String name;
    private final String value;

    public PropertyBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /** {"text": "Buy", "textColor": "#ff0000"} → two properties. */
    static PropertyBean[] parse(JSONObject properties) {
        if (properties == null) {
            return new PropertyBean[0];
        }
        PropertyBean[] beans = new PropertyBean[properties.length()];
        int i = 0;
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            beans[i++] = new PropertyBean(key, properties.optString(key));
        }
        return beans;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
