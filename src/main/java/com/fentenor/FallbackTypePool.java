/*
 * Adds a second pool that is asked first. Its answer is used when resolved; only otherwise does
 * the normal primitive, cache and lookup path run.
 */
package com.fentenor;

public abstract class FallbackTypePool extends AbstractTypePool {

    private final TypePool fallback;

    protected FallbackTypePool(CacheProvider cacheProvider, TypePool fallback) {
        super(cacheProvider);
        this.fallback = fallback;
    }

    @Override
    public Resolution resolve(String name) {
        Resolution resolution = fallback.resolve(name);
        return resolution.isResolved() ? resolution : super.resolve(name);
    }
}
