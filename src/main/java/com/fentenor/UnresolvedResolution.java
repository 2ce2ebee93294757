/*
 * Resolution for a type that wasn't found; the name is kept only for the IllegalStateException
 * that resolve always throws.
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

public class UnresolvedResolution implements Resolution {

    private final String name;

    public UnresolvedResolution(String name) {
        this.name = name;
    }

    @Override
    public boolean isResolved() {
        return false;
    }

    @Override
    public TypeDescription resolve() {
        throw new IllegalStateException("Cannot resolve type description for " + name);
    }
}
