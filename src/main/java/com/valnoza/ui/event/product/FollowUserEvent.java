package com.valnoza.ui.event.product;

/**
 * Result of following or unfollowing a user (user/followUser).
 * userId: the user followed or unfollowed; followStatus: "1" follow, "0" unfollow, as sent;
 * tag: toString() of the screen that asked. Subscribers read the same values under several names.
 */
public class FollowUserEvent {
    private boolean success;
    private String message;
    private String userId;
    private String followStatus;
    private String tag;

    public FollowUserEvent(boolean success, String message, String userId, String followStatus, String tag) {
        this.success = success;
        this.message = message;
        this.userId = userId;
        this.followStatus = followStatus;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return userId;
    }

    public String getFollowStatus() {
        return followStatus;
    }

    public String getFollowState() {
        return followStatus;
    }

    public String getIsFollowed() {
        return followStatus;
    }

    public String getTag() {
        return tag;
    }

    public String getSourceId() {
        return tag;
    }
}
