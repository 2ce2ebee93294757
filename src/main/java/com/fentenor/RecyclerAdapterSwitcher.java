package com.fentenor;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.ClassFileVersion;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.matcher.ElementMatchers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter switching & proxying.
 */
public class RecyclerAdapterSwitcher {
    /**
     * Proxies keyed by the owner instance (class name and identity hash), separate from the list-view registry.
     */
    private static HashMap<String, ArrayList<Object>> proxyRegistry = new HashMap<String, ArrayList<Object>>();

    /**
     * Reads the adapter of the recycler view through its mAdapter field.
     *
     * @param recyclerView current recycler view.
     * @return the adapter, or null if it can not be read.
     */
    public static RecyclerView.Adapter getExistingAdapter(RecyclerView recyclerView) {
        // Reads RecyclerView's mAdapter field directly. A missing field or denied access is logged
        // and yields null.
        Field field = null;
        RecyclerView.Adapter existingAdapter = null;
        try {
            field = ReflectUtils.getDeclaredField(RecyclerView.class, "mAdapter");
        } catch (NoSuchFieldException e) {
            AdhocLog.w(e);
        }

        if (field == null) {
            AdhocLog.d("RecyclerAdapterSwitcher", "swizzleRecyclerViewAdapter -------- field is null.");
        } else {
            try {
                existingAdapter = (RecyclerView.Adapter) ReflectUtils.getFieldValue(field, recyclerView);
            } catch (IllegalAccessException e) {
                AdhocLog.w(e);
            }
        }

        return existingAdapter;
    }


    static ClassLoadingStrategy createClassLoadingStrategy(Activity activity) {
        // Shares the "AdhocSdkClassDir" directory with the list-view switcher.
        final File file = activity.getDir("AdhocSdkClassDir", Context.MODE_PRIVATE);
        AdhocLog.i("file name " + file.getAbsolutePath());
        return new FileRecyclerStrategyFactory().createStrategy(file);
    }

    /**
     * Swizzle adapter.
     *
     * @param recyclerView current recycler view.
     * @param activity     current activity.
     */
    public static void swizzleAdapter(final Activity activity, final RecyclerView recyclerView, final ListChangeData absListBean) {
        // Every failure is caught and logged. Unless replaceAdapter has already run, the original
        // adapter stays installed.
        try {

            // Skips a missing, final or already proxied adapter, so repeated calls do not nest
            // proxies.
            if (isProxyAdapter(recyclerView))
                return;
            final RecyclerView.Adapter existingAdapter = getExistingAdapter(recyclerView);

            if (existingAdapter == null) {
                AdhocLog.d("RecyclerAdapterSwitcher", "swizzleRecyclerViewAdapter -------- existingAdapter is null");
                return;
            }
            // Only the whole-set onChanged callback triggers a copy; range callbacks do not. It
            // copies into whatever adapter the view currently holds.
            existingAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    AdhocLog.d("RecyclerAdapterSwitcher", "onChanged -------- ");
                    AdhocLog.d("RecyclerAdapterSwitcher", "isProxyAdapter -------- object is not null");
                    ObjectCopier objectCopier = new ObjectCopier();
                    objectCopier.copyFields(existingAdapter, recyclerView.getAdapter());
                }
            });

            final ClassLoadingStrategy classLoadingStrategy = createClassLoadingStrategy(activity);
            if (classLoadingStrategy == null) {
                AdhocLog.e("Can not create an AndroidClassLoadingStrategy.");
                return;
            }

            AdapterInterceptor adapterInterceptor = new AdapterInterceptor(existingAdapter, recyclerView);
            adapterInterceptor.setAbsListBean(absListBean);
            // ElementMatchers.named matches every overload called onBindViewHolder, including the
            // one taking payloads.
            Class<? extends RecyclerView.Adapter> dynamicType =
                    new ByteBuddy(ClassFileVersion.JAVA_V6).subclass(existingAdapter.getClass()).
                            method(ElementMatchers.named("onBindViewHolder")).intercept(MethodDelegation.to(adapterInterceptor)).
                            make().load(activity.getClass().getClassLoader(), classLoadingStrategy).
                            getLoaded();
            // An instance of the generated type carrying the original's field values.
            ObjectCopier objectCopier = new ObjectCopier();
            RecyclerView.Adapter recyclerAdapter
                    = (RecyclerView.Adapter) objectCopier.createAndCopy(dynamicType, existingAdapter);
            if (recyclerAdapter != null) {
                registerProxy(recyclerAdapter, activity);
                // Set before replaceAdapter, so the first bind through the new adapter copies from
                // the proxy rather than from null.
                adapterInterceptor.setProxyAdapter(recyclerAdapter);
                ListenerRegistry.replaceAdapter(recyclerView, recyclerAdapter);
            }
            AdhocLog.d("RecyclerAdapterSwitcher", "swizzleRecyclerViewAdapter: switch end.");
        } catch (final Throwable e) {
            AdhocLog.e(e);
        }
    }

    /**
     * Release adapter switched.
     *
     * @param listReferenceToRelease owner whose registered proxies are released.
     */
    public static void release(Object listReferenceToRelease) {
        // Null owner, or no entry for this owner instance, does nothing.
        if (listReferenceToRelease == null) {
            return;
        }

        ArrayList<Object> listAdapterArrayList = proxyRegistry.remove(ownerKey(listReferenceToRelease));
        if (listAdapterArrayList == null) {
            return;
        }

        // Nulls each proxy's delegate$ fields so it no longer references its interceptor.
        for (int i = 0; i < listAdapterArrayList.size(); i++) {
            Object object = listAdapterArrayList.get(i);
            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().startsWith("delegate$")) {
                    try {
                        ReflectUtils.setFieldValue(field, object, null);
                        AdhocLog.i("release success!!!");
                    } catch (Throwable e) {
                        AdhocLog.e(e);
                    }
                }
            }
        }

        // Removing from the end keeps indexes valid; the entry is no longer registered.
        for (int i = listAdapterArrayList.size() - 1; i >= 0; i--) {
            listAdapterArrayList.remove(i);
        }

    }

    /**
     * With a null owner the proxy is not registered and release cannot reach it.
     */
    private static void registerProxy(Object newAdapter, Object listView) {
        if (listView == null) {
            return;
        }

        ArrayList<Object> listViewArrayList = proxyRegistry.get(ownerKey(listView));
        if (listViewArrayList == null) {
            listViewArrayList = new ArrayList<Object>();
            proxyRegistry.put(ownerKey(listView), listViewArrayList);
        }

        listViewArrayList.add(newAdapter);
    }

    private static String ownerKey(Object owner) {
        return owner.getClass().getName() + "@" + System.identityHashCode(owner);
    }

    /**
     * Determine whether is proxied adapter.
     *
     * @param recyclerView current recycler view.
     * @return true if the adapter is missing, final or already proxied.
     */
    public static boolean isProxyAdapter(RecyclerView recyclerView) {
        // Unlike the list-view check, PreferenceGroupAdapter is not excluded here.
        final RecyclerView.Adapter existingAdapter = getExistingAdapter(recyclerView);
        AdhocLog.d("RecyclerAdapterSwitcher", "isProxyAdapter -------- existingAdapter is null?=" + (existingAdapter == null));
        boolean isFinalAdapterClass = false;
        //检测此adapter是否是final 是就不能做替换
        if (null != existingAdapter) {
            AdhocLog.d("RecyclerAdapterSwitcher", "isProxyAdapter -------- existingAdapter name = " + existingAdapter.getClass().getName());
            if (Modifier.isFinal(existingAdapter.getClass().getModifiers())) {
                AdhocLog.e("is final class");
                isFinalAdapterClass = true;

            }
        }
        return existingAdapter == null || isFinalAdapterClass
                || existingAdapter.getClass().getName().contains("AdhocDC")
                || existingAdapter.getClass().getName().contains("$ByteBuddy$");

    }
}
