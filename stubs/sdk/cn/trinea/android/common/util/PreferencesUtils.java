/* Stand-in for trinea android-common PreferencesUtils (not served by any registry): only the members this app calls. */
package cn.trinea.android.common.util;

import android.content.Context;

public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "trinea_common";

    public static boolean putInt(Context context, String key, int value) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
