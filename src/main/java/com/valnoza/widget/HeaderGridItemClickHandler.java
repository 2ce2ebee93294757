/*
 * Relays item clicks and long clicks from a grid with header rows to the grid's own listeners,
 * shifting positions past the header cells, and reports each event to an analytics aspect. Each
 * handler builds a join point from the raw arguments, forwards the event inside a try block and
 * notifies the aspect in finally, so the aspect sees every event even when forwarding is skipped
 * or throws.
 */
package com.valnoza.widget;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class HeaderGridItemClickHandler implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static JoinPoint.StaticPart onItemClickPointcut = null;
    private static JoinPoint.StaticPart onItemLongClickPointcut = null;

    final HeaderAndFooterGridView gridView;

    static {
        // The join-point descriptions are built once, when the class loads, before any click can
        // use them.
        createPointcuts();
    }

    HeaderGridItemClickHandler(HeaderAndFooterGridView headerAndFooterGridView) {
        this.gridView = headerAndFooterGridView;
    }

    private static void createPointcuts() {
        Factory factory = new Factory("HeaderAndFooterGridView.java", HeaderGridItemClickHandler.class);
        onItemClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.valnoza.widget.HeaderAndFooterGridView$ItemClickHandler", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 865);
        onItemLongClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemLongClick", "com.valnoza.widget.HeaderAndFooterGridView$ItemClickHandler", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "boolean"), 875);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The arguments are captured before the shift below, so the aspect receives the
            // unshifted position.
            JoinPoint queryForJoinPoint = Factory.makeJP(onItemClickPointcut, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                if (this.gridView.itemClickListener != null) {
                    int headerColNum = this.gridView.getHeaderViewCount() * this.gridView.getNumColumnsCompatible();
                    // Example: one header view in a three-column grid gives 3 header cells; a
                    // click at 5 reaches the listener as 2, and clicks at 0 to 2 are dropped.
                    position -= headerColNum;
                    if (position >= 0) {
                        this.gridView.itemClickListener.onItemClick(parent, view, position, id);
                    }
                }
            } finally {
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(queryForJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            JoinPoint queryForJoinPoint = Factory.makeJP(onItemLongClickPointcut, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
            try {
                if (this.gridView.itemLongClickListener != null) {
                    int headerColNum = this.gridView.getHeaderViewCount() * this.gridView.getNumColumnsCompatible();
                    position -= headerColNum;
                    if (position >= 0) {
                        this.gridView.itemLongClickListener.onItemLongClick(parent, view, position, id);
                    }
                }
            } finally {
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemLongClickMethod(queryForJoinPoint);
            }
            // A long click is always reported as consumed, whether or not a listener ran and
            // whatever it returned.
            return true;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // After erasure the cast checks nothing, so even a checked exception is rethrown
        // unchanged; the method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
