package com.fentenor;

/**
 * Marker for factories of class loading strategies for list adapters.
 */
public interface AbsListStrategyFactory {
}
