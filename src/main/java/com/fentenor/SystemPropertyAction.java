/*
 * Reads one system property as a PrivilegedAction; run returns its value, or null when the
 * property is unset.
 */
package com.fentenor;

import java.security.PrivilegedAction;

public class SystemPropertyAction implements PrivilegedAction {


    private final String name;

    public SystemPropertyAction(String name) {
        this.name = name;
    }


    public String getProperty() {
        return System.getProperty(name);
    }



    @Override
    public Object run() {
        return getProperty();
    }

}
