/* Stand-in for com.zhihu.matisse (not served by any registry): only the members this app calls. */
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker is stored and through which FileProvider it is shared. */
public class CaptureStrategy {

    /** true: the photo file goes to public external storage; false: to the app's own files. */
    public final boolean isPublic;
    /** Authority of the app's FileProvider that hands the camera a writable Uri. */
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
