/*
 * Declares one yes-or-no check, isSelectable, for implementing objects to answer.
 */
package com.valnoza.other.c;

public interface Selectable {

    boolean isSelectable();
}
