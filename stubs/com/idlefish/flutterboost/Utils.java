// Stand-in for Flutter Boost (com.idlefish:flutterboost 1.x, not on Maven Central): class Utils. assembleUrl does the real work: it appends the
// parameters to the address as a query (url?key=value&...), as the library does.
package com.idlefish.flutterboost;

import java.util.Map;

public class Utils {
    public static String assembleUrl(String url, Map<String, Object> urlParams) {
        StringBuilder builder = new StringBuilder(url);
        if (urlParams != null && !urlParams.isEmpty()) {
            if (!url.contains("?")) {
                builder.append("?");
            }
            for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                if (entry.getValue() instanceof Map) {
                    continue;
                }
                char last = builder.charAt(builder.length() - 1);
                if (last != '?' && last != '&') {
                    builder.append("&");
                }
                builder.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return builder.toString();
    }
}
