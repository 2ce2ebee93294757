/*
 * Injector for LookBookActivity items of type Object. It binds nothing, so the row shows its
 * layout as inflated.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class LookBookEmptyInjector implements SlimInjector<Object> {
    final LookBookActivity activity;

    LookBookEmptyInjector(LookBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object data, IViewInjector viewInjector) {
    }
}
