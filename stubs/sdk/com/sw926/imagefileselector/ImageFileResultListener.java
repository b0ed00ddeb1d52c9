/* Stand-in for com.sw926.imagefileselector (not served by any registry): only the members this app calls. */
package com.sw926.imagefileselector;

/** Result of picking, shooting or cropping an image. */
public interface ImageFileResultListener {

    /** file is the local path of the resulting image. */
    void onSuccess(String file);

    void onError();

    void onCancel();
}
