package com.fentenor;

/**
 * Holder for time value.
 */
public final class TsHolder {
    /**
     * Package-private and mutable; it stays null until assigned.
     */
    TimeValue tsValue;

}
