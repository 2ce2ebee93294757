/*
 * Resolves type names to bytecode-library type descriptions, handling primitives itself and
 * leaving other names to a cache and then to the subclass's lookup. resolve strips array brackets
 * and maps primitive names and descriptors to their built-in descriptions. For other names it asks
 * the CacheProvider, and on a miss it calls lookup and stores the result. The answer is then
 * wrapped in the counted array dimension.
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTypePool implements TypePool {

    /**
     * Keyed by Java name, such as int or void; built once in the static block and unmodifiable.
     */
    protected static final Map<String, TypeDescription> primitiveTypes;

    protected static final Map<String, String> primitiveNames;

    static {
        Map<String, TypeDescription> types = new HashMap<String, TypeDescription>();
        Map<String, String> names = new HashMap<String, String>();
        for (Class<?> primitive : new Class<?>[]{
                boolean.class,
                byte.class,
                short.class,
                char.class,
                int.class,
                long.class,
                float.class,
                double.class,
                void.class
        }) {
            types.put(primitive.getName(), TypeDescription.ForLoadedType.of(primitive));
            names.put(TypeDescription.ForLoadedType.of(primitive).getDescriptor(), primitive.getName());
        }
        primitiveTypes = Collections.unmodifiableMap(types);
        primitiveNames = Collections.unmodifiableMap(names);
    }

    protected final CacheProvider cacheProvider;

    protected AbstractTypePool(CacheProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Resolution resolve(String name) {
        if (name.contains("/")) {
            throw new IllegalArgumentException(name + " contains the illegal character '/'");
        }
        // Strip leading '[' of an array descriptor and count the dimensions
        int arrayDimension = 0;
        while (name.startsWith("[")) {
            name = name.substring(1);
            arrayDimension++;
        }
        if (arrayDimension > 0) {
            String componentTypeName = primitiveNames.get(name);
            name = componentTypeName == null
                    ? name.substring(1, name.length() - 1)
                    : componentTypeName;
        }
        Resolution resolution;
        TypeDescription typeDescription = primitiveTypes.get(name);
        if (typeDescription == null) {
            resolution = cacheProvider.find(name);
        } else {
            resolution = new ResolvedResolution(typeDescription);
        }
        return ArrayDimensionResolution.wrap(resolution == null ? store(name, lookup(name)) : resolution, arrayDimension);
    }

    protected abstract Resolution lookup(String name);

    protected Resolution store(String name, Resolution resolution) {
        return cacheProvider.store(name, resolution);
    }
}
