/*
 * One row of a flattened JSON tree: its key, several value forms, a label, links to its parent and
 * next node, its depth and its display flags. The helpers combine flags: a plain value is neither
 * a container nor hidden, and a closing marker is a container flagged closing.
 */
package com.valnoza.widget.jsonview;

public class JsonNode {
    public String key;
    public Object value;
    public Object rawValue;
    public Object displayValue;
    public String label;
    public JsonNode next;
    public JsonNode parent;
    public int depth;
    public int childCount = 0;
    public boolean expanded;
    public boolean visible = true;
    public boolean selectable = true;
    public boolean lastInGroup;
    public boolean container;
    public boolean hidden;
    public boolean closing;
    public boolean firstInGroup;

    public JsonNode(boolean container, JsonNode parent, int depth) {
        this.container = container;
        this.parent = parent;
        this.depth = depth;
    }
    
    public boolean isPlainValue() {
        return !this.container && !this.hidden;
    }
    
    public boolean isClosingMarker() {
        return this.container && this.closing;
    }
    
    public boolean shouldIndent() {
        // Hidden nodes are never indented, and a node at depth 0 is indented only when it is not
        // first in its group.
        return (this.depth != 0 || !this.firstInGroup) && !this.hidden;
    }
}
