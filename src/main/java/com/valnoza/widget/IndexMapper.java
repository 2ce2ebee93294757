/*
 * Maps one integer index to another, with the rule left to implementers.
 */
package com.valnoza.widget;

public interface IndexMapper {
    int mapIndex(int index);
}
