package com.valnoza.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SharePhotoDetailLikeUserListBean implements Serializable {
    /**
     * Paging comes under pageInfoView here, not pageInfo as in the other list beans.
     */
    public PageBean pageInfoView;
    public List<LikeReviewUserInfoBean> likeReviewUserInfos;
}
