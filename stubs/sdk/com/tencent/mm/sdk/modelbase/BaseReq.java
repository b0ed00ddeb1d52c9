/* Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (not served by any registry; billing):
 * only what this app uses, the type of IWXAPIEventHandler.onReq's argument. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
