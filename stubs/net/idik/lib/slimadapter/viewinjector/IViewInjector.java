// Stand-in for net.idik:slimadapter (SlimAdapter 2.x by idik-net), which no reachable registry serves.
// Chained setters on the views of one item, each found by id.
package net.idik.lib.slimadapter.viewinjector;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IViewInjector {

    interface Action<V extends View> {
        void action(V view);
    }

    <T extends View> T findViewById(int id);

    IViewInjector tag(int id, Object object);

    IViewInjector text(int id, int res);

    IViewInjector text(int id, CharSequence charSequence);

    IViewInjector textColor(int id, int color);

    IViewInjector textSize(int id, int sp);

    IViewInjector alpha(int id, float alpha);

    IViewInjector image(int id, int res);

    IViewInjector image(int id, Drawable drawable);

    IViewInjector background(int id, int res);

    IViewInjector background(int id, Drawable drawable);

    IViewInjector visible(int id);

    IViewInjector invisible(int id);

    IViewInjector gone(int id);

    IViewInjector visibility(int id, int visibility);

    <V extends View> IViewInjector with(int id, Action<V> action);

    IViewInjector clicked(int id, View.OnClickListener listener);

    IViewInjector longClicked(int id, View.OnLongClickListener listener);

    IViewInjector enable(int id, boolean enable);

    IViewInjector enable(int id);

    IViewInjector disable(int id);

    IViewInjector checked(int id, boolean checked);

    IViewInjector selected(int id, boolean selected);

    IViewInjector pressed(int id, boolean pressed);

    IViewInjector addView(int id, View... views);

    IViewInjector removeAllViews(int id);
}
