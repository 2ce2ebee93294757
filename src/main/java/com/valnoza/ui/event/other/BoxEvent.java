package com.valnoza.ui.event.other;

import com.valnoza.ui.bean.BoxClothInfoBean;

/**
 * EventBus event, posted and received as BoxClothData.
 */
public class BoxEvent extends BoxClothData {
    public BoxEvent(int a0, String a1, String a2, String a3) {
        super(a0, a1, a2, a3);
    }

    public BoxEvent(int a0, String a1) {
        super(a0, a1);
    }

    public BoxEvent(int a0, String a1, BoxClothInfoBean a2) {
        super(a0, a1, a2);
    }
}
