/*
 * Mutable holder of two values of any types, with public fields and no equals or hashCode.
 */
package com.valnoza.network.result;

public class Pair<T, R> {
    public T first;
    public R second;

    public Pair(T first, R second) {
        this.first = first;
        this.second = second;
    }
}
