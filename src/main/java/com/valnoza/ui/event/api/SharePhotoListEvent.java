package com.valnoza.ui.event.api;

import com.valnoza.ui.bean.SharePhotoListBean;
/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; feedType: the feed
 * it belongs to; loadType: first load, refresh or load-more; requestType: which request it answers;
 * shareType: the share list it belongs to; tag: toString() of the screen that asked, so only that screen
 * reacts.
 */
public class SharePhotoListEvent {
    private boolean success;
    private SharePhotoListBean data;
    private int feedType;
    private int loadType;
    private int requestType;
    private int shareType;
    private String tag;

    public SharePhotoListEvent(boolean success, SharePhotoListBean data, int feedType, int loadType, int requestType, int shareType, String tag) {
        this.success = success;
        this.data = data;
        this.feedType = feedType;
        this.loadType = loadType;
        this.requestType = requestType;
        this.shareType = shareType;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public SharePhotoListBean getData() {
        return data;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getShareType() {
        return shareType;
    }

    public String getTag() {
        return tag;
    }
}
