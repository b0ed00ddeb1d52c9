/* Stand-in for zhy.com.highlight (not served by any registry): only the members this app calls. */
package zhy.com.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

/** Puts the tip to the left of the highlighted area, top edges aligned. */
public class OnLeftPosCallback extends OnBaseCallback {

    @Override
    public void place(RectF rectF, int parentWidth, int parentHeight, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.rightMargin = (int) (parentWidth - rectF.left);
        lp.topMargin = (int) rectF.top;
    }
}
