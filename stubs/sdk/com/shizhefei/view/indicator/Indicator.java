/* Stand-in for shizhefei ViewPagerIndicator (not served by any registry): only the members this app calls. */
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tab views built from an {@link IndicatorAdapter}, with one selected tab.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionListener onTransitionListener);

    void setOnIndicatorItemClickListener(OnIndicatorItemClickListener onIndicatorItemClickListener);

    /**
     * Supplies one tab view per item.
     */
    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        /**
         * Makes every indicator showing this adapter rebuild its tabs.
         */
        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        void registerObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        void unregisterObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    /**
     * Styles a tab; selectPercent is 1 for the selected tab and 0 for the others.
     */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /**
     * Returning true consumes the click, so the tab is not selected.
     */
    interface OnIndicatorItemClickListener {
        boolean onItemClick(View clickItemView, int position);
    }
}
