/* Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelpay.PayResp (not served by any registry; billing):
 * only the members this app uses. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    /** Data the app attached to its payment request, handed back unchanged. */
    public String extData;

    @Override
    public int getType() {
        return 5;
    }
}
