// Stand-in for net.idik:slimadapter (SlimAdapter 2.x by idik-net), which no reachable registry serves.
// Written from its callers in this project. A RecyclerView adapter without adapter classes: each
// layout is registered with a SlimInjector for one item type (read from the injector's type argument;
// a raw injector takes any item), and each item of the list is shown with the first registration
// whose type it is an instance of, else with the default registration.
package net.idik.lib.slimadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimViewHolder> {
    private static final int DEFAULT_TYPE = -1;

    private List<?> data;
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<SlimInjector> injectors = new ArrayList<>();
    private int defaultLayout;
    private SlimInjector defaultInjector;

    protected SlimAdapter() {
    }

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        types.add(typeOf(injector));
        layouts.add(layoutRes);
        injectors.add(injector);
        return this;
    }

    public SlimAdapter registerDefault(int layoutRes, SlimInjector injector) {
        defaultLayout = layoutRes;
        defaultInjector = injector;
        return this;
    }

    public SlimAdapter attachTo(RecyclerView... recyclerViews) {
        for (RecyclerView recyclerView : recyclerViews) {
            recyclerView.setAdapter(this);
        }
        return this;
    }

    public SlimAdapter updateData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public List<?> getData() {
        return data;
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        for (int i = 0; i < types.size(); i++) {
            if (item != null && types.get(i) == item.getClass()) {
                return i;
            }
        }
        for (int i = 0; i < types.size(); i++) {
            if (item == null || types.get(i).isInstance(item)) {
                return i;
            }
        }
        if (defaultInjector != null) {
            return DEFAULT_TYPE;
        }
        throw new IllegalStateException("No injector registered for " + (item == null ? "null" : item.getClass().getName()));
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == DEFAULT_TYPE ? defaultLayout : layouts.get(viewType);
        SlimInjector injector = viewType == DEFAULT_TYPE ? defaultInjector : injectors.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new SlimViewHolder(view, injector);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(SlimViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /** The item type an injector was declared for: its SlimInjector type argument, else Object. */
    private static Class<?> typeOf(SlimInjector<?> injector) {
        for (Class<?> c = injector.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == SlimInjector.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                    if (arg instanceof ParameterizedType) {
                        return (Class<?>) ((ParameterizedType) arg).getRawType();
                    }
                }
            }
        }
        return Object.class;
    }
}
