/*
 * Handles the my-page response for the Me fragment. The bean is stored on the fragment and passed
 * to updateUserInfo with no user info; on failure both arguments are null.
 */
package com.valnoza.ui.fragment;

import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.MyPageBean;

class MeMyPageCallback extends ResultSubscriber {

    final MeFragment fragment;

    MeMyPageCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMyPage(MyPageBean bean) {
        this.fragment.myPageBean = bean;

        // shareUrl changes only when userPageDisplay is present.
        if(this.fragment.myPageBean.userPageDisplay!=null){
            this.fragment.shareUrl= this.fragment.myPageBean.userPageDisplay.displayUrl;
        }
        // The null first argument is the user info slot, which this request does not fill;
        // MeUserPageCallback passes both parts.
        this.fragment.updateUserInfo(null, this.fragment.myPageBean);
    }

    @Override
    protected void onError(ResultException e) {
        fragment.updateUserInfo(null, null);
    }

    @Override
    public void onNext(Object obj) {
        handleMyPage((MyPageBean) obj);
    }
}
