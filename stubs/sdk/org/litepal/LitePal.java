/* Stand-in for LitePal (org.litepal, not served by any registry): only the members this app calls. */
package org.litepal;

import android.content.Context;

public class LitePal {

    /** Opens the store described by assets/litepal.xml; call once from the Application. */
    public static void initialize(Context context) {
        LitePalDb.init(context.getApplicationContext());
    }
}
