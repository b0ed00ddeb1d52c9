/*
 * Assigns each view of a search-result row to its field in GlobalSearchItemHolder and later clears
 * those fields again, the same work ButterKnife does for @BindView fields. The constructor does
 * all the lookups at once, and unbind can run only once per instance.
 */
package com.zalroria.smbus.core.search.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.zalroria.smbus.R;

public class GlobalSearchItemHolder_ViewBinding implements Unbinder {
    private GlobalSearchItemHolder target;

    public GlobalSearchItemHolder_ViewBinding(GlobalSearchItemHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view is of another class,
        // findRequiredViewAsType throws, and the quoted field name identifies which binding
        // failed.
        target.tvToHere = Utils.findRequiredViewAsType(source, R.id.tv_to_here, "field 'tvToHere'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_search_result_name, "field 'tvName'", TextView.class);
        target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_search_result_summary, "field 'tvSummary'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.ivSearchResult = Utils.findRequiredViewAsType(source, R.id.iv_search_result, "field 'ivSearchResult'", ImageView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", LinearLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_line_list, "field 'rv'", RecyclerView.class);
    }

    /**
     * Nulls every bound field so the holder stops referencing the row's views.
     */
    @Override
    public void unbind() {
        GlobalSearchItemHolder target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToHere = null;
        target.tvName = null;
        target.tvSummary = null;
        target.tvDistance = null;
        target.ivSearchResult = null;
        target.btnDelete = null;
        target.surfaceView = null;
        target.swipe = null;
        target.rv = null;
    }
}
