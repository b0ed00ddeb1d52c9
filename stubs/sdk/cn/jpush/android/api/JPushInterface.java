/* Stand-in for the JPush SDK's JPushInterface (not served by any registry; the push service is a host, not
 * rebuilt): only the members this app calls. init records that push was set up and gives this install a
 * registration id, generated once and kept in SharedPreferences. No messages are ever delivered. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** The stand-in writes no SDK log, so there is nothing to switch. */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_REGISTRATION_ID)) {
            prefs.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** Power saving only changes how a real push connection is kept; there is none here. */
    public static void setPowerSaveMode(Context context, boolean enable) {
    }

    /** The id given by init, or "" when push has never been initialised on this install. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }
}
