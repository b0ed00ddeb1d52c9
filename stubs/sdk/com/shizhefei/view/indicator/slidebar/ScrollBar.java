/* Stand-in for shizhefei ViewPagerIndicator (not served by any registry): only the members this app calls. */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * The mark of the selected tab, drawn by the indicator inside the tab's bounds.
 */
public interface ScrollBar {

    enum Gravity {
        /** Along the bottom edge of the tab, drawn over it. */
        BOTTOM,
        /** Centred in the tab, drawn behind it. */
        CENTENT_BACKGROUND
    }

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    void draw(Canvas canvas, int left, int top, int right, int bottom);
}
