/* Stand-in for com.zhihu.matisse (not served by any registry): only the members this app calls. */
package com.zhihu.matisse.engine.impl;

/**
 * Thumbnail engine choice passed to {@code imageEngine}. The stand-in picker is the device's own
 * gallery, which draws its own thumbnails, so nothing here loads images.
 */
public class PicassoEngine {

    public PicassoEngine() {
    }
}
