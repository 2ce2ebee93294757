package com.valnoza.ui.event.result;

import com.valnoza.ui.bean.SharePhotoListBean;

/**
 * EventBus event, posted and received as SharePhotoListEvent.
 */
public class SharePhotoListEvent extends com.valnoza.ui.event.api.SharePhotoListEvent {
    public SharePhotoListEvent(boolean success, SharePhotoListBean data, int feedType, int loadType, int requestType, int shareType, String tag) {
        super(success, data, feedType, loadType, requestType, shareType, tag);
    }
}
