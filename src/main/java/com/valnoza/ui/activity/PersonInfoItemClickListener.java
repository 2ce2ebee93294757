package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.runtime.AdapterViewOnItemClickListenerAspectj;
import com.valnoza.network.ApiRequester;

class PersonInfoItemClickListener implements AdapterView.OnItemClickListener {

    static {
        // Runs once when the class loads, so the join point exists before any click.
        initAspectJPointcut();
    }

    private static org.aspectj.lang.b onItemClickPointcut;
    final PersonInfoActivity activity;

    PersonInfoItemClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    // AspectJ join point describing onItemClick, handed to the click tracking aspect
    private static void initAspectJPointcut() {
        // The signature strings describe onItemClick with its parameter types and names. They must
        // stay in step with the method below.
        org.aspectj.a.b.b factory = new org.aspectj.a.b.b("PersonInfoActivity.java", PersonInfoItemClickListener.class);
        onItemClickPointcut = factory.a("method-execution", factory.a("1", "onItemClick", "com.valnoza.ui.activity.PersonInfoActivity$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 301);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        org.aspectj.lang.a_2 point = org.aspectj.a.b.b.a(onItemClickPointcut, this, this, new Object[]{adapterView, view, org.aspectj.a.a.b.a(position), org.aspectj.a.a.b.a(l)});
        try {
            // The dialog closes before the request is sent.
            if (activity.professionDialog.isShowing()) {
                activity.professionDialog.dismiss();
            }
            // position indexes professions, so the list must keep the order shown in the dialog.
            ApiRequester.getInstance().fetchByCodeOnly(activity.professions.get(position));
        } finally {
            // In finally so the click is still reported when the dismiss or the request throws.
            AdapterViewOnItemClickListenerAspectj.aspectOf().onItemClickAOP(point);
        }
    }
}
