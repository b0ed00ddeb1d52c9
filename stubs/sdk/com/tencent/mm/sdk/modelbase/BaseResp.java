/* Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (not served by any registry; billing):
 * only the members this app uses. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;
    public String errStr;

    /** The kind of request this answers (5 for a payment). */
    public abstract int getType();
}
