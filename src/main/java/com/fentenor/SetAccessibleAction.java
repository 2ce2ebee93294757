/*
 * Enables access to a field, method or constructor as a PrivilegedAction, so it can run under
 * AccessController.doPrivileged; run returns the same element after setAccessible(true).
 */
package com.fentenor;

import java.lang.reflect.AccessibleObject;
import java.security.PrivilegedAction;

public class SetAccessibleAction<T extends AccessibleObject> implements PrivilegedAction {

    private final T element;

    public SetAccessibleAction(T element) {
        this.element = element;
    }

    public T makeAccessible() {
        element.setAccessible(true);
        return element;
    }

    @Override
    public Object run() {
        return makeAccessible();
    }
}
