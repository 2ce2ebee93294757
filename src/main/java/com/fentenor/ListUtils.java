/*
 * Builds new lists from existing ones without changing the inputs.
 */
package com.fentenor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {

    /**
     * An empty input gives an immutable single-element list, so adding to that result throws.
     * Otherwise the result is a new ArrayList sized for one extra element.
     */
    public static <S> List<S> prepend(S element, List<? extends S> list) {
        List<S> prepended;
        if (list.isEmpty()) {
            prepended = Collections.singletonList(element);
        } else {
            prepended = new ArrayList<S>(list.size() + 1);
            prepended.add(element);
            prepended.addAll(list);
        }
        return prepended;
    }

    /**
     * Same rule as prepend, with the element placed last.
     */
    public static <S> List<S> append(List<? extends S> list, S element) {
        List<S> appended;
        if (list.isEmpty()) {
            appended = Collections.singletonList(element);
        } else {
            appended = new ArrayList<S>(list.size() + 1);
            appended.addAll(list);
            appended.add(element);
        }
        return appended;
    }

    /**
     * Always a new, modifiable ArrayList, even when both inputs are empty.
     */
    public static <S> List<S> concat(List<? extends S> left, List<? extends S> right) {
        List<S> concatenated = new ArrayList<S>(left.size() + right.size());
        concatenated.addAll(left);
        concatenated.addAll(right);
        return concatenated;
    }

}
