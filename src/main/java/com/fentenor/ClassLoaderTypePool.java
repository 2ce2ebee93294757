/*
 * Resolves type names by loading classes through a given class loader, after first asking a
 * fallback pool. The factories build it without caching. Unless told otherwise they use
 * ErrorTypePool as the fallback, which never resolves, so every name goes to the class loader.
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

public class ClassLoaderTypePool extends FallbackTypePool {

    private static final ClassLoader defaultLoader = null;

    private final ClassLoader classLoader;

    public ClassLoaderTypePool(CacheProvider cacheProvider, TypePool fallback, ClassLoader classLoader) {
        super(cacheProvider, fallback);
        this.classLoader = classLoader;
    }

    public static TypePool defaultPool() {
        return ofLoader(ClassLoader.getSystemClassLoader());
    }

    public static TypePool ofLoader(ClassLoader classLoader) {
        return ofLoaderAndFallback(classLoader, ErrorTypePool.INSTANCE);
    }

    public static TypePool ofLoaderAndFallback(ClassLoader classLoader, TypePool fallback) {
        return new ClassLoaderTypePool(NoOpCacheProvider.INSTANCE, fallback, classLoader);
    }

    /**
     * Class.forName with false loads the class without running its static initializers; a missing
     * class gives an unresolved result instead of an exception.
     */
    @Override
    public Resolution lookup(String name) {
        Resolution resolution;
        try {
            resolution = new ResolvedResolution(TypeDescription.ForLoadedType.of(Class.forName(name, false, classLoader)));
        } catch (ClassNotFoundException ignored) {
            resolution = new UnresolvedResolution(name);
        }
        return resolution;
    }
}
