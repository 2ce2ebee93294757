/*
 * Maps an index to a position; the rule belongs to implementers.
 */
package com.valnoza.widget;

public interface PositionMapper {

    int mapPosition(int index);
}
