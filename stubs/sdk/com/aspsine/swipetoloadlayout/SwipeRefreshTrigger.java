/* Stand-in for aspsine SwipeToLoadLayout (not served by any registry): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

/**
 * Implemented by a refresh header that wants to know when the refresh starts.
 */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
