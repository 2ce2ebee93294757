package com.valnoza.ui.event.other;

import com.valnoza.ui.event.product.BaseResultEvent;

/**
 * Result of saving the user's info (sizes, body, style). tag: toString() of the screen that saved,
 * so only that screen reacts. UrlEvent, and UserInfoUpdateEvent which the request posts, extend it,
 * so SizeInfoActivity receives the same posts as BaseInfoActivity and StyleCollectionActivity.
 */
public class UpdateUserInfoEvent extends BaseResultEvent {
    private String tag;

    public UpdateUserInfoEvent(boolean success, String error, String tag) {
        super(success, error);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
