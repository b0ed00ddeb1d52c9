/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Puts the tip above the highlighted area, left edges aligned. */
public class OnTopPosCallback extends OnBaseCallback {

    @Override
    public void place(RectF rectF, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.leftMargin = (int) rectF.left;
        lp.bottomMargin = (int) (parentHeight - rectF.top);
    }
}
