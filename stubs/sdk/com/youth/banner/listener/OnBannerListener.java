/* Stand-in for com.youth.banner 1.4 (not served by any registry): only the members this app calls. */
package com.youth.banner.listener;

/** Told which image of a {@link com.youth.banner.Banner} was tapped. */
public interface OnBannerListener {
    /** position is the index in the list given to setImages. */
    void OnBannerClick(int position);
}
