/*
 * Share callback bound to one URL: onShare opens sharing for the URL given to the constructor,
 * with null for the other fields.
 */
package com.valnoza.ui.fragment;

import com.valnoza.utils.NavigationUtils;
import com.valnoza.widget.itemview.ReturnCallback;

class BoxShareItemListener implements ReturnCallback {
    final NewBoxFragment fragment;
    final String url;

    BoxShareItemListener(NewBoxFragment newBoxFragment, String s)
    {
        fragment = newBoxFragment;
        url = s;
    }

    @Override
    public void onShare()
    {
        NavigationUtils.openShareUrl(fragment.mActivity, null, url, null, null, "");
    }
}
