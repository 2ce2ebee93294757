package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.TypeBean;
import java.util.List;

import com.valnoza.ui.event.product.TypeListEvent;
/**
 * EventBus event, posted and received as TypeListEvent.
 */
public class TypeDataResultEvent extends TypeListEvent {
    public TypeDataResultEvent(boolean success, List<TypeBean> types, String note) {
        super(success, types, note);
    }
}
