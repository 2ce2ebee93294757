/*
 * Cache of resolutions by type name; find returning NONE, which is null, means a miss.
 */
package com.fentenor;

public interface CacheProvider {
    Resolution NONE = null;

    Resolution find(String name);

    Resolution store(String name, Resolution resolution);
}
