/*
 * Orders request parameter names without regard to letter case, so signing sorts keys the same way
 * whatever their case.
 */
package com.valnoza.network;

import java.util.Comparator;

class ParamKeyComparator implements Comparator {

    final SignInterceptor interceptor;

    ParamKeyComparator(SignInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareIgnoreCase((String) o1, (String) o2);
    }

    public int compareIgnoreCase(String o1, String o2) {

        // Keys must be non-null Strings. For example uid sorts before Version, because u comes
        // before v once both are lowered.
        return o1.toLowerCase().compareTo(o2.toLowerCase());
    }
}
