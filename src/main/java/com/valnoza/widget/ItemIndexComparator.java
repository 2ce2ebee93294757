/*
 * Orders ItemInfo entries by ascending position by subtracting one position from the other.
 */
package com.valnoza.widget;

import java.util.Comparator;

final class ItemIndexComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
