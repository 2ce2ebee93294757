/*
 * Finds which view should count as the target of a click. It picks the touched view itself if that
 * view has a registered listener or is a clickable AdapterView, then the nearest ancestor meeting
 * that test, then a supplied AdapterView, and finally the touched view. attachItemClickListener
 * separately puts an ItemClickProxy in front of an AdapterView's item click listener.
 */
package com.fentenor;

import android.view.View;
import android.widget.AdapterView;

public class ClickViewResolver {


    /**
     * Walks up the parents until one has a listener or is a clickable AdapterView.
     */
    private static View findClickableParent(View clickableView) {

        if (clickableView == null) {
            return null;
        }
        if (clickableView.getParent() == null) {
            return null;
        }

        // The climb stops at any parent whose class name contains DecorView, returning null.
        if (clickableView.getParent().getClass().getName().contains("DecorView")) {
            return null;
        }

        // A parent that is not a View, or an error from the registry, is logged and ends the
        // search with null.
        try {
            View parent = (View)clickableView.getParent();
            if( ListenerRegistry.getListener(parent) != null
                    || (parent.isClickable() &&  parent instanceof AdapterView)){
                return parent;
            }
            return findClickableParent(parent);
        } catch (Throwable t) {
            AdhocLog.error(t);
        }
        return null;
    }

    public static View findClickView(View rawTarget, AdapterView adapterView) {
        if (rawTarget == null) {
            return null;
        }

        AdhocLog.debug("findParentClickView","findClickView -------- name = "+rawTarget.getClass().getName()+"\n viewIsClickable = "+rawTarget.isClickable());
        try {
            if (ListenerRegistry.getListener(rawTarget) != null
                    || (rawTarget.isClickable() && rawTarget instanceof AdapterView)) {
                AdhocLog.debug("findParentClickView","find view "+rawTarget.getClass().getName());
                return rawTarget;
            }
        } catch (Throwable t) {
            AdhocLog.error(t);
            return null;
        }

        View parent = findClickableParent(rawTarget);
        if (parent != null) {
            AdhocLog.debug("findParentClickView","find parent view "+parent.getClass().getName());
            return parent;
        }
        // With no matching ancestor, the caller's AdapterView wins over the raw target.
        if (adapterView != null) {
            AdhocLog.debug("findParentClickView","findClickView -------- return adapterview");
            return adapterView;
        }
        AdhocLog.debug("findParentClickView","find parent view null use self "+rawTarget.getClass().getName());
        return rawTarget;
    }

    public static ItemClickProxy attachItemClickListener(AdapterView adapterView, ListStatItem listStatItem) {

        AdapterView.OnItemClickListener originClickListener = adapterView.getOnItemClickListener();
        ItemClickProxy itemClickProxy;
        // Reusing an existing proxy and only updating its stat item keeps repeated calls from
        // wrapping one proxy inside another; the original listener, possibly null, is captured
        // only on the first wrap.
        if (originClickListener instanceof ItemClickProxy) {
            itemClickProxy = (ItemClickProxy) originClickListener;
            itemClickProxy.setStatItem(listStatItem);
        } else {
            itemClickProxy = new ItemClickProxy();
            itemClickProxy.setStatItem(listStatItem);
            itemClickProxy.setOriginListener(originClickListener);
            adapterView.setOnItemClickListener(itemClickProxy);
        }
        return itemClickProxy;
    }
}
