package com.zalroria.luqiaomodule.widget.flexibleLayout.callback;

/**
 * Tells FlexibleLayout whether a downward pull may stretch the header now, typically when the
 * scrolling content is at its top.
 */
public interface OnReadyPullListener {
    boolean isReady();
}
