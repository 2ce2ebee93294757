/*
 * Loads images for Weex image components through Glide helpers. On the UI thread it checks the
 * target view, adds a scheme to protocol-relative URLs, builds a sized image URL from the view's
 * layout dimensions, and loads it with a placeholder drawable, optionally center-cropped and
 * blurred.
 */
package com.valnoza.other.weex;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.valnoza.R;
import com.valnoza.utils.ImageLoader2;
import com.valnoza.utils.OssImageUrlBuilder;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideImageAdapter implements IWXImgLoaderAdapter {

  @Override
  public void setImage(final String url, final ImageView view, WXImageQuality quality, final WXImageStrategy strategy) {
    // Posting with a zero delay runs the view access on the UI thread, whatever thread Weex calls
    // from.
    WXSDKManager.getInstance().postOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(view == null || view.getLayoutParams() == null){
          return;
        }
        if(TextUtils.isEmpty(url)) {
          // An empty URL clears any previous image instead of leaving a stale one shown.
          view.setImageBitmap(null);
          return;
        }
        String imgUrl = url;
        // protocol-relative URLs get an explicit scheme
        if(imgUrl.startsWith("//"))
          imgUrl = "http:" + url;

        // Only explicit pixel sizes pass the check below; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // views get no image.
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        if(width <= 0 || height <= 0 || view.getContext() == null){
          return;
        }
        // The quality argument is not used; only a positive blurRadius changes the request,
        // cropping before blurring.
        if(strategy.blurRadius > 0){
          MultiTransformation transformation = new MultiTransformation(new CenterCrop(), new BlurTransformation(strategy.blurRadius));
          ImageLoader2.loadImage(view.getContext(), OssImageUrlBuilder.buildOssImageUrl(imgUrl, width, height), R.drawable.productporduct_effect, transformation, view);
        } else {
          ImageLoader2.loadImage(view.getContext(), OssImageUrlBuilder.buildOssImageUrl(imgUrl, width, height), R.drawable.productporduct_effect, view);
        }
      }
    },0);
  }
}
