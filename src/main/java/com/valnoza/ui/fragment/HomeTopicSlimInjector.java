/*
 * A list injector for the topic fragment whose onInject binds nothing, so matching rows are left
 * unchanged.
 */
package com.valnoza.ui.fragment;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;
import net.idik.lib.slimadapter.SlimInjector;

class HomeTopicSlimInjector implements SlimInjector<Object> {

    final HomeTopicFragment fragment;

    HomeTopicSlimInjector(HomeTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInject(Object item, IViewInjector holder) {
    }
}
