/*
 * Resolution for a type that was found: it always reports resolved and returns the description it
 * was built with.
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

public class ResolvedResolution implements Resolution {
    private final TypeDescription typeDescription;

    public ResolvedResolution(TypeDescription typeDescription) {
        this.typeDescription = typeDescription;
    }

    @Override
    public boolean isResolved() {
        return true;
    }

    @Override
    public TypeDescription resolve() {
        return typeDescription;
    }
}
