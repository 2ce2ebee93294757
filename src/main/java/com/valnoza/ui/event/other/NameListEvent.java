/*
 * Result event wrapping a list of strings and a success flag. getNames, getProductIds and
 * getIdList all return the same list reference, and isChanged returns the success flag.
 */
package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

import java.util.List;

public class NameListEvent extends  BaseResultEvent{
    private List<String> names;

    public NameListEvent(boolean success, List<String> names) {
        super(success);
        this.names = names;
    }

    public List<String> getNames() {
        return names;
    }

    public boolean isChanged() {
        return isSuccess();
    }

    public List<String> getProductIds() {
        return names;
    }

    public List<String> getIdList() {
        return names;
    }
}
