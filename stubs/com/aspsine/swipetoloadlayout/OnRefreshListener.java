/*
 * Stand-in for the SwipeToLoadLayout library (com.github.Aspsine:SwipeToLoadLayout), which is not
 * served: called when the list is pulled down, or when SwipeToLoadLayout#setRefreshing
 * turns refreshing on.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
