/*
 * A pool that never resolves anything, returning an unresolved result for every name.
 */
package com.fentenor;

public enum ErrorTypePool implements TypePool {

    INSTANCE;

    @Override
    public Resolution resolve(String name) {
        return new UnresolvedResolution(name);
    }
}
