/* Stand-in for com.youth.banner 1.4 (not served by any registry): only the members this app calls. */
package com.youth.banner;

/**
 * Style and indicator-position constants taken by {@link Banner#setBannerStyle(int)} and
 * {@link Banner#setIndicatorGravity(int)}.
 */
public class BannerConfig {
    /** Banner style: a row of dots, one per image, with the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred horizontally at the bottom of the banner. */
    public static final int CENTER = 6;
}
