package com.fentenor;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.fentenor.adhocsdk.AdhocTracker;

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
 * Adapter switching.
 */
public class AbsListAdapterSwitcher {
    /**
     * Proxies created for an owner, keyed by the owner's class name plus its identity hash, so
     * each instance of one activity class has its own list.
     */
    private static HashMap<String, ArrayList<Object>> proxyRegistry = new HashMap<String, ArrayList<Object>>();

    /**
     * The string resource's id is used as the view tag key. getIdentifier returns 0 when no
     * resource of that name exists.
     */
    public static int getTesterEditorStringId() {
        return AdhocTracker.sAdhocContext.getResources().getIdentifier("adhoc_tester_editor_in", "string",
                AdhocTracker.sAdhocContext.getPackageName());
    }

    /**
     * Generated classes go to the app-private directory "AdhocSdkClassDir". getDir creates it when
     * it is missing.
     */
    static ClassLoadingStrategy createClassLoadingStrategy(final Activity activity) {
        final File file = activity.getDir("AdhocSdkClassDir", Context.MODE_PRIVATE);
        return new FileAbsListStrategyFactory().createStrategy(file);
    }


    /**
     * Swizzle for absListView's adapter.
     *
     * @param activity    current app activity.
     * @param absListView list view whose adapter is replaced.
     * @param absListBean changes and stats applied to the list items.
     */
    public static void swizzleAdapter(final Activity activity, final AbsListView absListView, final ListChangeData absListBean) {
        // Every failure is caught and logged. Unless replaceAdapter has already run, the list view
        // keeps its original adapter.
        try {

            // Skips a missing, final or already proxied adapter, so a second call does not wrap a
            // proxy in another proxy.
            if (isProxyAdapter(absListView))
                return;

            final ListAdapter existingAdapter = absListView.getAdapter();

            // The proxy is a separate instance holding copied field values, so it does not see
            // changes made to the original. Whenever the original reports onChanged while
            // isProxyAdapter is true for the view, its fields are copied into the view's adapter
            // again.
            existingAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    AdhocLog.d("AbsListAdapterSwitcher", "onChanged -------- ");
                    boolean needCopy = isProxyAdapter(absListView);
                    if (needCopy) {
                        AdhocLog.d("AbsListAdapterSwitcher", "isProxyAdapter -------- object is null");
                        ObjectCopier objectCopier = new ObjectCopier();
                        objectCopier.copyFields(existingAdapter, absListView.getAdapter());
                    } else {
                        AdhocLog.d("AbsListAdapterSwitcher", "isProxyAdapter -------- object is not null");
                    }
                }
            });
            // With no strategy the swizzle ends and the original adapter stays in place.
            final ClassLoadingStrategy classLoadingStrategy = createClassLoadingStrategy(activity);
            if (classLoadingStrategy == null) {
                AdhocLog.e("Can not create an AndroidClassLoadingStrategy.");
                return;
            }

            AbsListAdapterInterceptor absListAdapterInterceptor = new AbsListAdapterInterceptor(existingAdapter);
            absListAdapterInterceptor.setBean(absListBean);

            // Runtime subclass of the adapter's own class whose getView calls go to the
            // interceptor. It is loaded through the activity's class loader so the app's adapter
            // class is visible. Final classes cannot be subclassed, which is why isProxyAdapter
            // rejects them.
            Class<? extends ListAdapter> dynamicType =
                    new ByteBuddy(ClassFileVersion.JAVA_V6).subclass(existingAdapter.getClass()).
                            method(ElementMatchers.named("getView")).intercept(MethodDelegation.to(absListAdapterInterceptor)).
                            make().load(activity.getClass().getClassLoader(), classLoadingStrategy).
                            getLoaded();
            // Builds an instance of the generated type carrying the original's field values, so
            // the proxy shows the same data.
            ObjectCopier objectCopier = new ObjectCopier();
            ListAdapter listAdapter
                    = (ListAdapter) objectCopier.createAndCopy(dynamicType, existingAdapter);

            AdhocLog.d("runable", "switch adapter abslist");
            if (listAdapter != null) {
                registerProxy(listAdapter, activity);
                ListenerRegistry.replaceAdapter(absListView, listAdapter);
                // The original adapter is kept on the view under the tester-editor string id.
                absListView.setTag(getTesterEditorStringId(), existingAdapter);
                AdhocLog.d("AbsListAdapterSwitcher", "swizzleListViewAdapter -------- " + 11111);
            }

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
        // Null owner, or no proxies registered under its key, does nothing.
        if (listReferenceToRelease == null) {
            return;
        }

        ArrayList<Object> listAdapterArrayList = proxyRegistry.get(registryKey(listReferenceToRelease));
        if (listAdapterArrayList == null) {
            return;
        }

        // The delegate$ fields hold each proxy's delegation target. Setting them to null drops the
        // proxy's reference to its interceptor, and through it the original adapter and bean.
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

        // Removing from the end keeps the remaining indexes valid. This leaves the list empty but
        // keeps it registered under the owner's key.
        for (int i = listAdapterArrayList.size() - 1; i >= 0; i--) {
            listAdapterArrayList.remove(i);
        }

    }

    /**
     * Proxies are filed under the owner's key. With a null owner nothing is stored, so
     * release can never reach that proxy.
     */
    private static void registerProxy(Object newAdapter, Object listView) {
        if (listView == null) {
            return;
        }

        ArrayList<Object> listViewArrayList = proxyRegistry.get(registryKey(listView));
        if (listViewArrayList == null) {
            listViewArrayList = new ArrayList<Object>();
            proxyRegistry.put(registryKey(listView), listViewArrayList);
        }

        listViewArrayList.add(newAdapter);
    }

    private static String registryKey(Object owner) {
        return owner.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(owner));
    }

    /**
     * Check whether is proxy adapter or not.
     *
     * @param absListView current view.
     * @return true if the adapter is missing, final, already proxied or a PreferenceGroupAdapter.
     */
    public static boolean isProxyAdapter(AbsListView absListView) {

        // True means "do not wrap": no adapter, a final class, a class name containing "AdhocDC"
        // or "$ByteBuddy$", or PreferenceGroupAdapter.
        AdhocLog.d("runable", "check is ProxyAdapter");
        ListAdapter listAdapter = absListView.getAdapter();
        boolean isFinalAdapterClass = false;
        //检测此adapter是否是final
        if (listAdapter != null) {
            if (Modifier.isFinal(listAdapter.getClass().getModifiers())) {
                AdhocLog.e("have final AdapterClass ");
                isFinalAdapterClass = true;

            }
        }
        return listAdapter == null || isFinalAdapterClass
                || listAdapter.getClass().getName().contains("AdhocDC")
                || listAdapter.getClass().getName().contains("$ByteBuddy$")
                || listAdapter.getClass().getName().equals("android.preference.PreferenceGroupAdapter");
    }
}
