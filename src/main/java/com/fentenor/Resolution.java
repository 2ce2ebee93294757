package com.fentenor;

/**
 * Result of a lookup; call resolve only when isResolved returns true.
 */
public interface Resolution {

    boolean isResolved();

    TypeDescription resolve();
}
