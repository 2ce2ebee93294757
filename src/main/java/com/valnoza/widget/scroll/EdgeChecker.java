/*
 * Two queries that report whether a scrollable view sits at its start or its end.
 */
package com.valnoza.widget.scroll;

public interface EdgeChecker {
    boolean isAtStart();

    boolean isAtEnd();
}
