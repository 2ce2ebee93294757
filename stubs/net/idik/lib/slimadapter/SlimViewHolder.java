// Stand-in for net.idik:slimadapter (SlimAdapter 2.x by idik-net), which no reachable registry serves.
// Holds one inflated item view and the injector that binds data into it.
package net.idik.lib.slimadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.idik.lib.slimadapter.viewinjector.DefaultViewInjector;

public class SlimViewHolder<D> extends RecyclerView.ViewHolder {
    private final SlimInjector<D> injector;
    private final DefaultViewInjector viewInjector;

    public SlimViewHolder(View itemView, SlimInjector<D> injector) {
        super(itemView);
        this.injector = injector;
        this.viewInjector = new DefaultViewInjector(itemView);
    }

    void bind(D data) {
        injector.onInject(data, viewInjector);
    }
}
