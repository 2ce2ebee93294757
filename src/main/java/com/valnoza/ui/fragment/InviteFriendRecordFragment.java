/*
 * Supplies the layout for the invite record page; it binds no views or listeners.
 */
package com.valnoza.ui.fragment;

import com.valnoza.R;
import com.valnoza.base.BaseFragment;

public class InviteFriendRecordFragment extends BaseFragment {

    @Override
    public int getResID() {
        return R.layout.fm_invitefriendrecord;
    }

    @Override
    public void initView() {

    }
}
