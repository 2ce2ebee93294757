package com.valnoza.ui.event.result;

/**
 * Event posted through EventBus. success: whether the request succeeded; data: the result; page: the page
 * number; tag: toString() of the screen that asked, so only that screen reacts.
 */
public class UserFollowReviewPageEvent {
    private boolean success;
    private Object data;
    private int page;
    private String tag;

    public UserFollowReviewPageEvent(boolean success, Object data, int page, String tag) {
        this.success = success;
        this.data = data;
        this.page = page;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public int getPage() {
        return page;
    }

    public String getTag() {
        return tag;
    }
}
