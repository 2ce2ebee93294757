/*
 * Declares one yes-or-no check, answered through isSatisfied.
 */
package com.valnoza.other.check;

public interface Condition {
    boolean isSatisfied();
}
