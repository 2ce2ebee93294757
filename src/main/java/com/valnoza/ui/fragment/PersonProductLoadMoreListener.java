/*
 * Decides whether PersonLookProductFragment's product list can load another page, using the
 * pageInfo stored by the page callbacks. With no pageInfo, or when page has reached totalPage, it
 * calls showNoMore; otherwise it requests page + 1 with size 10.
 */
package com.valnoza.ui.fragment;

import com.valnoza.widget.OnLoadMoreListener;

class PersonProductLoadMoreListener implements OnLoadMoreListener {

    final PersonLookProductFragment fragment;

    PersonProductLoadMoreListener(PersonLookProductFragment $owner) {
        this.fragment = $owner;
    }

    @Override
    public void onLoadMore() {
        //判断有无下一页
        if (fragment.pageInfo == null) {
            fragment.productList.showNoMore();
        } else {
            // For page 2 of 3 this loads page 3; on page 3 of 3 it falls through to showNoMore.
            if(fragment.pageInfo.page < fragment.pageInfo.totalPage){
                fragment.loadPage(fragment.pageInfo.page + 1, 10);
            } else {
                fragment.productList.showNoMore();
            }
        }
    }
}
