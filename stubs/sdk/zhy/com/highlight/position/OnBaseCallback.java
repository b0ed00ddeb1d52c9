/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.widget.FrameLayout;

/** Places a guide's tip view next to its highlighted area. */
public abstract class OnBaseCallback {

    /**
     * Sets gravity and margins on the tip's layout params so it sits beside rectF (the
     * highlighted area, in the overlay's coordinates) inside an overlay of the given size.
     */
    public abstract void place(RectF rectF, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp);
}
