/*
 * Pairs a success flag with a TypeBean list and a note. The list is held by reference, and the
 * base result and message stay null.
 */
package com.valnoza.ui.event.product;

import com.valnoza.ui.bean.TypeBean;

import java.util.List;

public class TypeListEvent extends BaseResultEvent {

    private List<TypeBean> types;
    private String note;

    public TypeListEvent(boolean success, List<TypeBean> types, String note) {
        super(success);
        this.types = types;
        this.note = note;
    }

    public List<TypeBean> getTypes() {
        return types;
    }

    public String getNote() {
        return note;
    }
}
