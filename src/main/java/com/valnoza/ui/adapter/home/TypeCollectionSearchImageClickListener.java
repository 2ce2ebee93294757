/*
 * Opens the collection entry at a fixed adapter position on click. If the entry's url has a
 * jumpNativeType query parameter that parses to 31, its jumpNativeId and jumpNativePath go to
 * NavigationUtils.openDressTopic along with the position as a string. Any other url goes to
 * NoticeHelper.openUrl, and an empty url opens nothing. Each click is reported to the analytics
 * aspect in finally.
 */
package com.valnoza.ui.adapter.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valnoza.ui.bean.HomePageCollectionBean;
import com.valnoza.utils.NavigationUtils;
import com.valnoza.utils.NoticeHelper;
import com.valnoza.utils.NumberParser;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 搜索合集
 */
class TypeCollectionSearchImageClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Captured at bind time; onClick reads adapter.items at this index, so the list must still
     * hold a HomePageCollectionBean there when the click arrives, or the lookup throws outside the
     * inner catch.
     */
    final int position;
    final CollectionSearchAdapter adapter;

    static {
        initStaticPart();
    }

    TypeCollectionSearchImageClickListener(CollectionSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private static void initStaticPart() {
        Factory factory = new Factory("TypeCollectionSearchHolder.java",
                TypeCollectionSearchImageClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valnoza.ui.adapter.home.TypeCollectionSearchImageClickListener",
                "android.view.View", "v", "", "void"), 141);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                String url = ((HomePageCollectionBean) this.adapter.items.get(this.position)).url;
                // Null or empty url: nothing is opened, but the click is still reported.
                if (!TextUtils.isEmpty(url)) {
                    // Exceptions from parsing the url or opening the target are caught and dropped
                    // below, so they never reach sneakyThrow.
                    try {
                        // Example: a url with ?jumpNativeType=31&jumpNativeId=7&jumpNativePath=p
                        // at position 2 calls openDressTopic with "7", "2", "" and "p"; a type
                        // that parses to any other value takes the openUrl branch.
                        if (NumberParser.parseInt(Uri.parse(url).getQueryParameter("jumpNativeType")) == 31) {
                            String id = Uri.parse(url).getQueryParameter("jumpNativeId");
                            String jumpUrl = Uri.parse(url).getQueryParameter("jumpNativePath");
                            NavigationUtils.openDressTopic(this.adapter.activity, id, String.valueOf(this.position), "", jumpUrl);
                        } else {
                            NoticeHelper.openUrl(this.adapter.activity, ((HomePageCollectionBean) this.adapter.items.get(this.position)).url);
                        }
                    } catch (Exception e) {
                    }
                }
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // 不声明受检异常而直接重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
