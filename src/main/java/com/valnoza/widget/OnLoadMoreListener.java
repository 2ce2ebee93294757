/*
 * A single no-argument callback for starting the next data load.
 */
package com.valnoza.widget;

/*载入加载更多请求，只是一个加载数据的请求*/
public interface OnLoadMoreListener {
    void onLoadMore();
}
