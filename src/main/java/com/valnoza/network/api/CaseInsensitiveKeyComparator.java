/*
 * Orders keys by their lower-cased forms and is used for the signature TreeMap in
 * SignedRequestFunc, where "device" comes before "deviceId". Keys that are equal ignoring case
 * would be stored there as a single key.
 */
package com.valnoza.network.api;

import java.util.Comparator;

class CaseInsensitiveKeyComparator implements Comparator<String> {
    final SignedRequestFunc requestFunc;

    CaseInsensitiveKeyComparator(SignedRequestFunc requestFunc) {
        this.requestFunc = requestFunc;
    }

    public int compareIgnoreCase(String lhs, String rhs) {
        return lhs.toLowerCase().compareTo(rhs.toLowerCase());
    }

    @Override
    public int compare(String lhs, String rhs) {
        return this.compareIgnoreCase(lhs, rhs);
    }
}
