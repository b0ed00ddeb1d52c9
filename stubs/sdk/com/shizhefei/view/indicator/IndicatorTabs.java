/* Stand-in for shizhefei ViewPagerIndicator (not served by any registry): shared tab logic of the indicator views. */
package com.shizhefei.view.indicator;

import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one tab view per adapter item inside a horizontal LinearLayout, keeps the selected item,
 * styles the tabs through the transition listener and draws the scroll bar of the selected tab.
 */
final class IndicatorTabs {
    private final LinearLayout strip;
    private final Runnable afterSelect;
    private final List<View> tabs = new ArrayList<>();
    private boolean equalWidth;
    private Indicator.IndicatorAdapter adapter;
    private int currentItem = 0;
    private View centerView;
    private ScrollBar scrollBar;
    private Indicator.OnItemSelectedListener onItemSelectedListener;
    private Indicator.OnTransitionListener onTransitionListener;
    private Indicator.OnIndicatorItemClickListener onIndicatorItemClickListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    IndicatorTabs(LinearLayout strip, boolean equalWidth, Runnable afterSelect) {
        this.strip = strip;
        this.equalWidth = equalWidth;
        this.afterSelect = afterSelect;
    }

    void setAdapter(Indicator.IndicatorAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        rebuild();
    }

    void setEqualWidth(boolean equalWidth) {
        this.equalWidth = equalWidth;
        for (View tab : tabs) {
            tab.setLayoutParams(tabParams(tab));
        }
    }

    void setCenterView(View view) {
        centerView = view;
        rebuild();
    }

    void setScrollBar(ScrollBar bar) {
        scrollBar = bar;
        strip.invalidate();
    }

    void setOnItemSelectListener(Indicator.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    void setOnTransitionListener(Indicator.OnTransitionListener listener) {
        onTransitionListener = listener;
        updateTabs();
    }

    void setOnIndicatorItemClickListener(Indicator.OnIndicatorItemClickListener listener) {
        onIndicatorItemClickListener = listener;
    }

    int getCurrentItem() {
        return currentItem;
    }

    View getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    /**
     * Selects the item, restyles the tabs and tells the item select listener.
     */
    void setCurrentItem(int item) {
        int preSelect = currentItem;
        currentItem = item;
        updateTabs();
        if (afterSelect != null) {
            afterSelect.run();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getTab(item), item, preSelect);
        }
    }

    private void rebuild() {
        List<View> oldTabs = new ArrayList<>(tabs);
        tabs.clear();
        strip.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = i < oldTabs.size() ? oldTabs.get(i) : null;
            View tab = adapter.getView(i, convertView, strip);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(v, position);
                }
            });
            tab.setLayoutParams(tabParams(tab));
            strip.addView(tab);
            tabs.add(tab);
        }
        if (centerView != null) {
            if (centerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) centerView.getParent()).removeView(centerView);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.gravity = Gravity.CENTER;
            strip.addView(centerView, count / 2, params);
        }
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        updateTabs();
    }

    private void onTabClick(View tab, int position) {
        if (onIndicatorItemClickListener != null && onIndicatorItemClickListener.onItemClick(tab, position)) {
            return;
        }
        setCurrentItem(position);
    }

    private LinearLayout.LayoutParams tabParams(View tab) {
        ViewGroup.LayoutParams old = tab.getLayoutParams();
        LinearLayout.LayoutParams params;
        if (old instanceof ViewGroup.MarginLayoutParams) {
            params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) old);
        } else if (old != null) {
            params = new LinearLayout.LayoutParams(old);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (equalWidth) {
            params.width = 0;
            params.weight = 1;
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = 0;
        }
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i);
            boolean selected = i == currentItem;
            tab.setSelected(selected);
            if (onTransitionListener != null) {
                // Only 1 or 0 is ever passed here. In the library's indicators, selectPercent also
                // takes in-between values while a page is being swiped, so a tab style that blends
                // on the fraction only ever shows its two end states with this class.
                onTransitionListener.onTransition(tab, i, selected ? 1f : 0f);
            }
        }
        strip.invalidate();
    }

    /**
     * Draws the scroll bar of the selected tab: background bars before the tabs, the others after.
     */
    void drawBar(Canvas canvas, boolean background) {
        View tab = getTab(currentItem);
        if (scrollBar == null || tab == null) {
            return;
        }
        boolean isBackground = scrollBar.getGravity() == ScrollBar.Gravity.CENTENT_BACKGROUND;
        if (isBackground != background) {
            return;
        }
        int width = scrollBar.getWidth(tab.getWidth());
        int height = scrollBar.getHeight(tab.getHeight());
        int left = (tab.getLeft() + tab.getRight() - width) / 2;
        int top = isBackground ? (tab.getTop() + tab.getBottom() - height) / 2 : tab.getBottom() - height;
        scrollBar.draw(canvas, left, top, left + width, top + height);
    }
}
