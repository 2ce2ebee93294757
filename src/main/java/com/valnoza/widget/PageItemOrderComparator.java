/*
 * Sorts page records by ascending position.
 */
package com.valnoza.widget;

import java.util.Comparator;

final class PageItemOrderComparator implements Comparator {
    public int compare(Object first, Object second) {
        return compareItems((PageItemInfo) first, (PageItemInfo) second);
    }

    public int compareItems(PageItemInfo first, PageItemInfo second) {
        // Example: positions 3 and 1 give 2, so the record at position 1 sorts first.
        return first.position - second.position;
    }
}
