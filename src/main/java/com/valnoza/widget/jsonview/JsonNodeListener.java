/*
 * Callback that JsonAdapter invokes with a row's node on a long press.
 */
package com.valnoza.widget.jsonview;

public interface JsonNodeListener {
    void onNodeLongClick(JsonNode jsonNode);
}
