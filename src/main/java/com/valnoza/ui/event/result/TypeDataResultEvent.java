package com.valnoza.ui.event.result;

import com.valnoza.ui.event.product.TypeListEvent;
import com.valnoza.ui.bean.TypeBean;
import java.util.List;

/**
 * EventBus event, posted and received as TypeListEvent.
 */
public class TypeDataResultEvent extends TypeListEvent {
    public TypeDataResultEvent(boolean a0, List<TypeBean> a1, String a2) {
        super(a0, a1, a2);
    }
}
