/*
 * Comparator that orders strings by their lower-cased forms, so "Abc" and "abc" compare as equal
 * and "B" sorts after "a"; a null argument throws NullPointerException.
 */
package com.valnoza.network.api;

import java.util.Comparator;

class CaseInsensitiveComparator implements Comparator<String> {
    final ProductApi api;

    CaseInsensitiveComparator(ProductApi api) {
        this.api = api;
    }

    public int compareIgnoreCase(String lhs, String rhs) {
        return lhs.toLowerCase().compareTo(rhs.toLowerCase());
    }

    @Override
    public int compare(String lhs, String rhs) {
        return this.compareIgnoreCase(lhs, rhs);
    }
}
