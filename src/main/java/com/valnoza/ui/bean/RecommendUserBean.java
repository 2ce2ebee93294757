/*
 * Holds a recommended user's profile fields and follow state, and updates that state inside a list
 * after a follow or unfollow.
 */
package com.valnoza.ui.bean;

import com.valnoza.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class RecommendUserBean implements Serializable{

    public String uid;
    public String nickName;
    public String nickname;
    public String userTagImage;
    public String mobile;
    public String headImg;
    public String sharePath;
    public int isFollowed;

    /**
     * 刷新关注列表数据
     * @param uid 关注的用户uid
     * @param listBean 列表数据
     * @return true需要刷新，false不需要刷新
     */
    public static boolean refreshRecommendUserItem(String uid, boolean isFollowed, List<RecommendUserBean> listBean) {
        if (CommonUtils.isNotEmpty(listBean)) {
            for (RecommendUserBean bean : listBean) {
                // Only the first bean with a matching uid is updated, storing 1 for followed and 0
                // otherwise, and the method then returns true. Each bean's uid must be non-null,
                // or equals throws.
                if (bean.uid.equals(uid)) {
                    if (isFollowed)
                        bean.isFollowed=1;
                    else
                        bean.isFollowed=0;
                    return true;
                }
            }
        }

        return false;
    }
}
