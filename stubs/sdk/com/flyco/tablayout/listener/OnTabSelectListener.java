/* Stand-in for com.flyco.tablayout (not served by any registry): only the members this app calls. */
package com.flyco.tablayout.listener;

/** Told when a tab is tapped: a different tab (select) or the current one again (reselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
