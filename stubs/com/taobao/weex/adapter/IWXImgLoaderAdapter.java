// Stand-in for Weex (com.taobao.weex / org.apache.weex, not on Maven Central): interface adapter.IWXImgLoaderAdapter (the app loads Weex images).
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
