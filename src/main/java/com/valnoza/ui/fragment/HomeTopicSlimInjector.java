package com.valnoza.ui.fragment;

import net.idik.lib.slimadapter.b.b;
import net.idik.lib.slimadapter.j;

class HomeTopicSlimInjector implements j<Object> {

    final HomeTopicFragment fragment;

    HomeTopicSlimInjector(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Leaves the holder untouched for every item bound through this injector.
     */
    @Override
    public void onInject(Object item, b holder) {
    }
}
