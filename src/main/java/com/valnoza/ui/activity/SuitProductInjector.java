/*
 * A SlimInjector for SuitProductListActivity whose onInject does nothing, so any row it handles
 * keeps the state it was inflated with.
 */
package com.valnoza.ui.activity;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

class SuitProductInjector implements SlimInjector<Object> {
    final SuitProductListActivity activity;

    SuitProductInjector(SuitProductListActivity activity) {
        this.activity = activity;
    }

    public void onInject(Object data, IViewInjector holder) {
    }
}
