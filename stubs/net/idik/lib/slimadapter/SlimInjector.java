// Stand-in for net.idik:slimadapter (SlimAdapter 2.x by idik-net), which no reachable registry serves.
// Written from its callers in this project: binds one item of type T into the views of its layout.
package net.idik.lib.slimadapter;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public interface SlimInjector<T> {
    void onInject(T data, IViewInjector injector);
}
