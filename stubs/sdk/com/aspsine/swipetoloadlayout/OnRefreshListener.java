/* Stand-in for aspsine SwipeToLoadLayout (not served by any registry): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
