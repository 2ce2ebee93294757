package com.fentenor.tmpcheck;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.config.AdhocConfig$Builder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleScratchTest {
    public static class A extends Activity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            LinearLayout l = new LinearLayout(this);
            TextView t = new TextView(this);
            t.setText("hi"); t.setId(android.R.id.text1);
            l.addView(t);
            ListView lv = new ListView(this);
            lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{"a","b"}));
            l.addView(lv);
            setContentView(l);
        }
    }

    @Test
    public void lifecycle() throws Exception {
        System.setProperty("adhoc.server.url", "http://127.0.0.1:1");
        AdhocTracker.sAdhocContext = null;
        AdhocTracker.init(new AdhocConfig$Builder().context(RuntimeEnvironment.getApplication()).appKey("k").build());
        String page = A.class.getName();
        org.json.JSONObject payload = new org.json.JSONObject("{\"changes\":[{\"page\":\"" + page + "\",\"path\":\"DecorView[0]/#text1\",\"properties\":{\"text\":\"Buy now\"}}],\"stats\":[{\"page\":\"" + page + "\",\"path\":\"DecorView[0]/#text1\",\"event\":\"tap_text\"}]}");
        com.fentenor.RenderDataManager.getInstance().refresh(payload);
        org.robolectric.android.controller.ActivityController<A> c0 = Robolectric.buildActivity(A.class).setup();
        ShadowLooper.idleMainLooper();
        c0.get().getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        TextView tv = (TextView) c0.get().findViewById(android.R.id.text1);
        System.out.println("TEXT NOW: " + tv.getText());
        tv.performClick();
        for (int i = 0; i < 3; i++) {
            org.robolectric.android.controller.ActivityController<A> c = Robolectric.buildActivity(A.class).setup();
            ShadowLooper.idleMainLooper();
            c.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(500);
        System.out.println("CLIENT " + AdhocTracker.getClientId() + " track=" + AdhocTracker.track("x", 1));
    }
}
