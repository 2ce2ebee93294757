/*
 * Handles a pick in PersonInfoActivity's profession list: it closes the popup if it is open and
 * sends the chosen profession through updateUserJob. Every click is also reported to the Sensors
 * Data click-tracking aspect through an AspectJ join point, whose static part is built once when
 * the class loads.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.network.ApiRequester;

class PersonInfoItemClickListener implements AdapterView.OnItemClickListener {

    static {
        // Must run before the first click, because onItemClick builds its join point from
        // onItemClickPointcut.
        initAspectJPointcut();
    }

    private static org.aspectj.lang.JoinPoint.StaticPart onItemClickPointcut;
    final PersonInfoActivity activity;

    PersonInfoItemClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    // AspectJ join point describing onItemClick, handed to the click tracking aspect
    private static void initAspectJPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PersonInfoActivity.java", PersonInfoItemClickListener.class);
        // The signature strings give the method name, the owning class, the parameter types and
        // names and the void return that the aspect sees.
        onItemClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.valnoza.ui.activity.PersonInfoActivity$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 301);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position and id are boxed because the join point carries its arguments as an Object
        // array.
        org.aspectj.lang.JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(onItemClickPointcut, this, this, new Object[]{adapterView, view, org.aspectj.runtime.internal.Conversions.intObject(position), org.aspectj.runtime.internal.Conversions.longObject(l)});
        // The finally block reports the click to the aspect even when dismiss or updateUserJob
        // throws, for example for a position outside professions.
        try {
            if (activity.professionPopup.isShowing()) {
                activity.professionPopup.dismiss();
            }
            ApiRequester.getInstance().updateUserJob(activity.professions.get(position));
        } finally {
            AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(point);
        }
    }
}
