package com.zalroria.smbus.base.api;

/**
 * Marks classes that talk to the backend or to partner web pages. The app uses it only as a
 * marker.
 */
public interface ApiInterface {
}
