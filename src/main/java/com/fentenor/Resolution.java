/*
 * Result of resolving a type name; isResolved tells whether resolve can yield a description.
 */
package com.fentenor;

import net.bytebuddy.description.type.TypeDescription;

public interface Resolution {

    boolean isResolved();

    TypeDescription resolve();
}
