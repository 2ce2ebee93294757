/*
 * Holds one ad as a JSON record kept by the base class. Most getters read a key through the base
 * helpers, and a few return constants. pathOfAdImg holds the local image path, which BannerAd
 * passes to createImageView. downloadImgWithUrlTag fetches adImgUrl through the shared
 * ImageDownloader and wraps the caller's listener in a DownloadCallback. Custom serialization
 * writes the path, the JSON as text and cachedImgCount, then reads them back in the same order.
 */
package com.dorlavan.adsdk.adentity;

import com.dorlavan.adsdk.protocol.AdDisplayable;
import com.dorlavan.adsdk.protocol.LayoutSpec;
import com.dorlavan.adsdk.protocol.TextLayoutProvider;
import com.dorlavan.adsdk.util.ImageDownloader;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformAdInfo extends BaseAdInfo implements LayoutSpec.ClickTrackable, TextLayoutProvider,
        AdDisplayable,
        Serializable {
    private static final long serialVersionUID = -5526493016453821449L;
    /**
     * Starts empty and is not set anywhere in this class.
     */
    public String pathOfAdImg = "";
    public int cachedImgCount = 0;

    public interface DownloadListener {
        void onResult(int imgCount, PlatformAdInfo adInfo, Object userInfo);
    }

    public PlatformAdInfo(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getAdImgUrl() {
        String url = stringValueForKey("adImgUrl");
        return url;
    }

    public String getAdTitle() {
        return stringValueForKey("adTitle");
    }

    public long getAdRefreshSeconds() {
        return longValueForKey("adTime");
    }

    public long getStartTime() {
        return longValueForKey("startTime");
    }

    public long getEndTime() {
        return longValueForKey("endTime");
    }

    @Override
    public String getAdLinkedUrl() {
        return stringValueForKey("adUrl");
    }

    public int getClickType() {
        return 2;
    }

    /**
     * Reads the same "id" key as getAdTag, so the two always return the same value.
     */
    public String getRequestId() {
        return stringValueForKey("id");
    }

    public String getAdTypeId() {
        return stringValueForKey("adTypeId");
    }

    public int getAdType() {
        return intValueForKey("adType");
    }

    public String getAdTag() {
        return stringValueForKey("id");
    }

    public boolean getShouldDiscount() {
        return true;
    }

    public boolean getEnableIgnore() {
        return boolValueForKey("isshowskip");
    }

    public int getImageHeight() {
        return intValueForKey("adImgH");
    }

    public int getImageWidth() {
        return intValueForKey("adImgW");
    }

    public String getAdImgPath() {
        return pathOfAdImg;
    }

    public LayoutSpec.LayoutImg getLayoutImg() {
        return this;
    }

    public LayoutSpec.LayoutText getLayoutText() {
        return this;
    }

    /**
     * The download is keyed by urlTag. The DownloadCallback is given this ad, the listener,
     * eventType and userInfo, and the listener's onResult receives an image count together with
     * this ad.
     */
    public void downloadImgWithUrlTag(int eventType, String urlTag,
                                      DownloadListener listener, Object userInfo) {
        String urlImg = this.getAdImgUrl();
        ImageDownloader.getInstance().download(urlImg, urlTag,
                new DownloadCallback(this, listener, eventType, userInfo));
    }

    /**
     * True only when the adUrl value is non-empty.
     */
    public boolean isValidClicableAd() {
        return !getAdLinkedUrl().isEmpty();
    }

    /**
     * The write order must match readObject exactly. writeUTF throws UTFDataFormatException when a
     * string's encoded form exceeds 65535 bytes, so a very large JSON record cannot be written
     * this way.
     */
    private void writeObject(ObjectOutputStream o) throws IOException {
        o.writeUTF(pathOfAdImg);
        String jString = mJSONObject.toString();
        o.writeUTF(jString);
        o.writeInt(cachedImgCount);
    }


    /**
     * Rebuilds the JSON object from its text form; malformed text makes the JSONObject constructor
     * throw JSONException.
     */
    private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException, JSONException {
        pathOfAdImg = o.readUTF();
        String jString = o.readUTF();
        mJSONObject = new JSONObject(jString);
        cachedImgCount = o.readInt();
    }
}
