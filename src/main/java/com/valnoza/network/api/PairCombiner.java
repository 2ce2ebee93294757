/*
 * Zips two values into one Pair, first argument first, for use with zipWith.
 */
package com.valnoza.network.api;

import com.valnoza.network.result.Pair;

final class PairCombiner<T1, T2>
        implements rx.functions.Func2<T1, T2, Pair<T1, T2>> {
    @Override
    public Pair<T1, T2> call(T1 t1, T2 t2) {
        return new Pair<>(t1, t2);
    }
}
