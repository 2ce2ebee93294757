/*
 * Resolves a type name into a Resolution that may or may not have found the type.
 */
package com.fentenor;

public interface TypePool {

    Resolution resolve(String name);
}
