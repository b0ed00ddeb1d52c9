/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Puts the tip to the right of the highlighted area, top edges aligned. */
public class OnRightPosCallback extends OnBaseCallback {

    @Override
    public void place(RectF rectF, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = (int) rectF.right;
        lp.topMargin = (int) rectF.top;
    }
}
