package com.fentenor;

/**
 * Cache that never hits and keeps nothing, so every non-primitive name goes to lookup again.
 */
public enum NoOpCacheProvider implements CacheProvider {
    INSTANCE;

    @Override
    public Resolution find(String name) {
        return CacheProvider.NONE;
    }

    @Override
    public Resolution store(String name, Resolution resolution) {
        return resolution;
    }
}
