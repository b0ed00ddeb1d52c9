/* Stand-in for the old WeChat SDK's IWXAPI (not served by any registry; billing): only the members this app calls. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    /** Hands a WeChat request or response carried by the intent to the handler; false if it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
