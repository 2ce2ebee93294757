/*
 * Toggles the follow state of a tapped brand in FollowBrandActivity by calling followBrand with
 * the brand id.
 */
package com.valnoza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valnoza.network.ApiRequester;
import com.valnoza.ui.bean.BrandBean;

class FollowBrandItemClickListener implements AdapterView.OnItemClickListener {

    final FollowBrandActivity followBrandActivity;

    FollowBrandItemClickListener(FollowBrandActivity activity) {
        followBrandActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectedBrand is kept on the activity. A brand already selected sends "0" and any other
        // sends "1". The local isSelected flag is not changed here, and the activity's toString()
        // is passed as the third argument.
        followBrandActivity.selectedBrand = followBrandActivity.allItems.get(position);
        if (followBrandActivity.selectedBrand.isSelected) {
            ApiRequester.getInstance().followBrand(String.valueOf(followBrandActivity.selectedBrand.id), "0", followBrandActivity.mActivity.toString());
        } else {
            ApiRequester.getInstance().followBrand(String.valueOf(followBrandActivity.selectedBrand.id), "1", followBrandActivity.mActivity.toString());
        }
    }
}
