/*
 * Adapter injector for HomeTopicActivity whose onInject binds nothing, so the rows it handles keep
 * whatever their views already show.
 */
package com.valnoza.ui.activity;

class HomeInjector implements net.idik.lib.slimadapter.SlimInjector<Object> {
    final HomeTopicActivity activity;

    HomeInjector(HomeTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(Object item, net.idik.lib.slimadapter.viewinjector.IViewInjector holder) {
    }
}
