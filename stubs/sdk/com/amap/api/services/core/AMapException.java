/*
 * Stand-in for AMap's search library (its cloud cannot be reached here): the error a search object's
 * constructor may throw, and the code a search answers with.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

    /** The answer code of a search that was carried out. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
