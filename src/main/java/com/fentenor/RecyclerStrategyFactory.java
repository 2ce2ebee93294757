package com.fentenor;

/**
 * Marker for factories of class loading strategies for recycler adapters.
 */
interface RecyclerStrategyFactory {
}
