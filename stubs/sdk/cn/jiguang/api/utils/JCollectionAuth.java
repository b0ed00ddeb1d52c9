/* Stand-in for the JiGuang SDK's JCollectionAuth (not served by any registry): only the members this app calls.
 * Records whether the user allowed the push SDK to collect data. */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply();
    }
}
