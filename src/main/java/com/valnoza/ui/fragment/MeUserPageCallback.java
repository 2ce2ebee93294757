package com.valnoza.ui.fragment;

import com.valnoza.network.result.Pair;
import com.valnoza.network.result.ResultException;
import com.valnoza.network.result.ResultSubscriber;
import com.valnoza.ui.bean.MyPageBean;
import com.valnoza.ui.bean.UserInfoBean;
import com.valnoza.ui.prefs.UserPrefs;

class MeUserPageCallback extends ResultSubscriber {

    final MeFragment fragment;

    MeUserPageCallback(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void handleUserPage(Pair<UserInfoBean, MyPageBean> pair) {
        // A successful load resets loginRequestMode to 0.
        this.fragment.loginRequestMode = 0;
        this.fragment.myPageBean = pair.second;
        UserInfoBean infoBean = pair.first;

        // shareUrl changes only when userPageDisplay is present. Otherwise the earlier URL
        // stays.
        if(this.fragment.myPageBean.userPageDisplay!=null){
            this.fragment.shareUrl= this.fragment.myPageBean.userPageDisplay.displayUrl;
        }

        // The user info is saved through UserPrefs before both parts go to the view update.
        UserPrefs.getInstance().saveUserInfo(infoBean);
        this.fragment.updateUserInfo(infoBean, this.fragment.myPageBean);
    }

    @Override
    protected void onError(ResultException e) {
        // On failure both arguments are null.
        fragment.updateUserInfo(null, null);
    }

    @Override
    public void onNext(Object obj) {
        handleUserPage((Pair<UserInfoBean, MyPageBean>) obj);
    }
}
