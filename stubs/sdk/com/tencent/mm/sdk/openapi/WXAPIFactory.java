/* Stand-in for the old WeChat SDK's WXAPIFactory (not served by any registry; billing): only the members this
 * app calls. WeChat is not installed here, so no intent ever carries a WeChat response and no payment is
 * reported paid: handleIntent finds nothing and calls neither handler method. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
