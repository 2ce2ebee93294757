/*
 * Click handler for the scene list in SceneFragment. Tapping a row toggles that scene's isSelected
 * flag, refreshes the adapter and posts a ColorSelectEvent built from SceneBean.isSceneSelect over
 * all scenes. Each call is wrapped in an AspectJ join point, and the imported analytics aspect
 * receives the click after the handler body runs, even when the body throws.
 */
package com.valnoza.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.ui.bean.SceneBean;
import com.valnoza.ui.event.other.ColorSelectEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

class SceneItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    /**
     * 外围调用类，用于引用调用
     */
    final SceneFragment sceneFragment;
    SceneItemClickListener(SceneFragment sceneFragment) {
        this.sceneFragment = sceneFragment;
    }

    /**
     * Static description of the onItemClick execution. It is built once in the static initializer
     * and shared by every instance.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        createJoinPoints();
    }

    private static void createJoinPoints() {
        Factory joinPointFactory = new Factory("SceneFragment.java", SceneItemClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution",
                joinPointFactory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.fragment.SceneFragment$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 53);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        try {
            // A fresh join point is made for each click and carries this listener and the four
            // arguments, with the int and the long boxed.
            JoinPoint joinPoint = Factory.makeJP(SceneItemClickListener.joinPoint, this,
                    this, new Object[]{parent, view, Conversions.intObject(i), Conversions.longObject(id)});
            try {
                SceneBean sceneBean = sceneFragment.scenes.get(i);
                // The toggle comes before the event so that isSceneSelect sees the new state. i
                // must be a valid index into scenes.
                sceneBean.isSelected = !sceneBean.isSelected;
                sceneFragment.adapter.notifyDataSetChanged();
                //通知scene选中
                EventBus.getDefault().post(new ColorSelectEvent(1, SceneBean.isSceneSelect
                        (sceneFragment.scenes)));
            } finally {
                // This call sits in finally so the aspect is notified even when the body throws.
                AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // The caught Throwable, checked or not, leaves unchanged. The helper never returns, so
            // the throw keyword only ends this branch for Java's flow rules.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * 不声明受检异常，原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // exception propagates as it is.
        throw (T) thrown;
    }
}
