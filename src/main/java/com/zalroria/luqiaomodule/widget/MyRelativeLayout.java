/*
 * A RelativeLayout subclass that adds no behavior; each of its three constructors passes its
 * arguments straight to RelativeLayout.
 */
package com.zalroria.luqiaomodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The RelativeLayout used as the main screen's root layout.
 */
public class MyRelativeLayout extends RelativeLayout {

    public MyRelativeLayout(Context context) {
        super(context);
    }

    /**
     * The inflater calls this constructor when the class is named in layout XML.
     */
    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
