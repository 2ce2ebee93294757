// Stand-in for net.idik:slimadapter (SlimAdapter 2.x by idik-net), which no reachable registry serves.
// Finds each view once by id in the item view and applies the setters to it.
package net.idik.lib.slimadapter.viewinjector;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

public class DefaultViewInjector implements IViewInjector {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public DefaultViewInjector(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    @Override
    public IViewInjector tag(int id, Object object) {
        findViewById(id).setTag(object);
        return this;
    }

    @Override
    public IViewInjector text(int id, int res) {
        TextView view = findViewById(id);
        view.setText(res);
        return this;
    }

    @Override
    public IViewInjector text(int id, CharSequence charSequence) {
        TextView view = findViewById(id);
        view.setText(charSequence);
        return this;
    }

    @Override
    public IViewInjector textColor(int id, int color) {
        TextView view = findViewById(id);
        view.setTextColor(color);
        return this;
    }

    @Override
    public IViewInjector textSize(int id, int sp) {
        TextView view = findViewById(id);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    @Override
    public IViewInjector alpha(int id, float alpha) {
        findViewById(id).setAlpha(alpha);
        return this;
    }

    @Override
    public IViewInjector image(int id, int res) {
        ImageView view = findViewById(id);
        view.setImageResource(res);
        return this;
    }

    @Override
    public IViewInjector image(int id, Drawable drawable) {
        ImageView view = findViewById(id);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public IViewInjector background(int id, int res) {
        findViewById(id).setBackgroundResource(res);
        return this;
    }

    @Override
    public IViewInjector background(int id, Drawable drawable) {
        findViewById(id).setBackground(drawable);
        return this;
    }

    @Override
    public IViewInjector visible(int id) {
        return visibility(id, View.VISIBLE);
    }

    @Override
    public IViewInjector invisible(int id) {
        return visibility(id, View.INVISIBLE);
    }

    @Override
    public IViewInjector gone(int id) {
        return visibility(id, View.GONE);
    }

    @Override
    public IViewInjector visibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    @Override
    public <V extends View> IViewInjector with(int id, Action<V> action) {
        action.action(this.<V>findViewById(id));
        return this;
    }

    @Override
    public IViewInjector clicked(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    @Override
    public IViewInjector longClicked(int id, View.OnLongClickListener listener) {
        findViewById(id).setOnLongClickListener(listener);
        return this;
    }

    @Override
    public IViewInjector enable(int id, boolean enable) {
        findViewById(id).setEnabled(enable);
        return this;
    }

    @Override
    public IViewInjector enable(int id) {
        return enable(id, true);
    }

    @Override
    public IViewInjector disable(int id) {
        return enable(id, false);
    }

    @Override
    public IViewInjector checked(int id, boolean checked) {
        Checkable view = findViewById(id);
        view.setChecked(checked);
        return this;
    }

    @Override
    public IViewInjector selected(int id, boolean selected) {
        findViewById(id).setSelected(selected);
        return this;
    }

    @Override
    public IViewInjector pressed(int id, boolean pressed) {
        findViewById(id).setPressed(pressed);
        return this;
    }

    @Override
    public IViewInjector addView(int id, View... children) {
        ViewGroup group = findViewById(id);
        for (View child : children) {
            group.addView(child);
        }
        return this;
    }

    @Override
    public IViewInjector removeAllViews(int id) {
        ViewGroup group = findViewById(id);
        group.removeAllViews();
        return this;
    }
}
