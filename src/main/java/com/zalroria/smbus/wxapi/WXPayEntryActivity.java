/*
 * Handles WeChat pay results. initViews creates the API object and passes it the launching intent,
 * which leads to the onResp callback. For a pay response, onResp parses the extData JSON into
 * WeChatExtData and then posts two EventBus messages chosen by the error code. Success messages
 * carry the in-serials number, failure messages carry an error text, and cancel messages carry no
 * payload. The activity finishes after any response.
 */
package com.zalroria.smbus.wxapi;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.paymodule.constant.PayValues;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.pay.entity.WeChatExtData;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BusBaseActivity implements IWXAPIEventHandler, PayValues, BusinessProperty {

    private IWXAPI api;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_wx_pay_entry);
    }

    @Override
    protected void initViews() {
        super.initViews();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: WeChat pay response
        if (resp.getType() == 5) {
            PayResp payResp = (PayResp) resp;
            String extData = payResp.extData;
            // The TypeToken gives Gson the target type. Gson returns null for a null or empty
            // extData, and that null skips the switch below.
            WeChatExtData weChatExtData = GsonInstance.create().fromJson(extData, new TypeToken<WeChatExtData>() {
            }.getType());
            int code = resp.errCode;
            Log.e("---onResp->", "" + code);
            if (weChatExtData != null) {
                // Codes other than 0, -1 and -2 match no case, so nothing is posted for them,
                // though the activity still finishes.
                switch (code) {
                    case 0: //支付成功
                        // Two messages with the ids 911 and 901 carry the same serial number and
                        // are posted in this order on the default bus.
                        EventBus.getDefault().post(new EventBusMessage<>(911, weChatExtData.getInSerialsNumber()));
                        EventBus.getDefault().post(new EventBusMessage<>(901, weChatExtData.getInSerialsNumber()));
                        break;
                    case -1: //支付失败/错误
                        String errorInfo = resp.errStr;
                        // Falls back to the localized string pay_recharge_fail_wx when the SDK
                        // gives no error text, so both failure messages always carry non-empty
                        // text.
                        if (errorInfo == null || errorInfo.isEmpty())
                            errorInfo = getString(R.string.pay_recharge_fail_wx);
                        EventBus.getDefault().post(new EventBusMessage<>(912, errorInfo));
                        EventBus.getDefault().post(new EventBusMessage<>(902, errorInfo));
                        break;
                    case -2: //取消支付
                        // Cancel messages are built with only an id and no payload.
                        EventBus.getDefault().post(new EventBusMessage<String>(913));
                        EventBus.getDefault().post(new EventBusMessage<String>(903));
                        break;
                }
            }
        }
        finish();
    }

    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }
}
