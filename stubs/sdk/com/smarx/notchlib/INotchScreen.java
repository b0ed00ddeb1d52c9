/* Stand-in for com.smarx.notchlib INotchScreen (not served by any registry): only the members this app uses. */
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        /** Screen areas taken by the notch; empty when there is none. */
        public List<Rect> notchRects = new ArrayList<>();
    }
}
