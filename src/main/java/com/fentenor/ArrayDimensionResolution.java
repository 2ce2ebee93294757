/*
 * Decorates another Resolution so the type it yields becomes an array with a fixed number of
 * dimensions; for example, int with dimension 2 gives int[][].
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

public class ArrayDimensionResolution implements Resolution {

    private final Resolution delegate;

    private final int dimension;

    protected ArrayDimensionResolution(Resolution delegate, int dimension) {
        this.delegate = delegate;
        this.dimension = dimension;
    }

    /**
     * A dimension of 0 returns the delegate itself instead of a wrapper.
     */
    protected static Resolution wrap(Resolution delegate, int arrayDimension) {
        return arrayDimension == 0 ? delegate : new ArrayDimensionResolution(delegate, arrayDimension);
    }

    @Override
    public boolean isResolved() {
        return delegate.isResolved();
    }

    @Override
    public TypeDescription resolve() {
        return TypeDescription.ArrayProjection.of(delegate.resolve(), dimension);
    }
}
