package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.b.b;
import net.idik.lib.slimadapter.j;

class LookBookEmptyInjector implements j<Object> {
    final LookBookActivity activity;

    LookBookEmptyInjector(LookBookActivity activity) {
        this.activity = activity;
    }

    /**
     * Binds nothing; the row's layout is shown as it is.
     */
    @Override
    public void onInject(Object data, b viewInjector) {
    }
}
