/*
 * Callback that receives the JSON node of a clicked row.
 */
package com.valnoza.widget.jsonview;

public interface JsonNodeClickListener {
    void onNodeClick(JsonNode jsonNode);
}
