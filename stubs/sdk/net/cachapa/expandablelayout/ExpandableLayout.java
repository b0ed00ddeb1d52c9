/* Stand-in for cachapa ExpandableLayout (not served by any registry): only the members this app calls. */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is either expanded (its children's full height) or collapsed (no height).
 * Changes take effect at once. It starts collapsed unless the layout sets the el_expanded attribute
 * (looked up by name) to true.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attrId = context.getResources().getIdentifier("el_expanded", "attr", context.getPackageName());
        if (attrs != null && attrId != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
            expanded = a.getBoolean(0, false);
            a.recycle();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void setExpanded(boolean expand) {
        setExpanded(expand, true);
    }

    /**
     * The change is immediate whether or not animate is set. Asked during a layout pass (a list
     * binding its rows), the new height is laid out in the next pass, as an animation's frame would be.
     */
    public void setExpanded(boolean expand, boolean animate) {
        if (expanded == expand) {
            return;
        }
        expanded = expand;
        if (isInLayout()) {
            post(this::requestLayout);
        } else {
            requestLayout();
        }
    }

    /**
     * Changes are immediate here, so the duration is not used.
     */
    public void setDuration(int duration) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
