/* Stand-in for shizhefei ViewPagerIndicator (not served by any registry): only the members this app calls. */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Indicator whose tabs share the width equally, with an optional view in the middle.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private final IndicatorTabs tabs;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        tabs = new IndicatorTabs(this, true, null);
    }

    /**
     * Puts the view between the first and the second half of the tabs; it is not a tab itself.
     */
    public void setCenterView(View centerView) {
        tabs.setCenterView(centerView);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        tabs.setAdapter(adapter);
    }

    @Override
    public void setCurrentItem(int item) {
        tabs.setCurrentItem(item);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        tabs.setOnItemSelectListener(onItemSelectedListener);
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener onTransitionListener) {
        tabs.setOnTransitionListener(onTransitionListener);
    }

    @Override
    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener onIndicatorItemClickListener) {
        tabs.setOnIndicatorItemClickListener(onIndicatorItemClickListener);
    }
}
