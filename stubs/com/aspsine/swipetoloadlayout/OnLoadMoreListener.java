/*
 * Stand-in for the SwipeToLoadLayout library (com.github.Aspsine:SwipeToLoadLayout), which is not
 * served: called when the list is dragged up past its end, or when
 * SwipeToLoadLayout#setLoadingMore turns loading on.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
