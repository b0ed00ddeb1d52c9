/*
 * Handles JPush broadcasts. A registration with a non-empty ID posts EventBus code 5. A custom
 * message has its JSON extra parsed, its optType mapped through PushBizTypeEnum, and its data
 * string turned by Gson into a typed object that is posted on EventBus. Boarding records also
 * update the logged-in user's stored balance, and the in-debt notice updates the offline use time.
 * The Gson instance and NotificationManager are created lazily on the first broadcast and kept for
 * later broadcasts to this receiver instance.
 */
package com.zalroria.smbus.core.push.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.push.entity.MbsTransferBusNoticeVo;
import com.zalroria.smbus.core.push.entity.PushBizTypeEnum;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class XMBusReceiver extends BroadcastReceiver implements BusinessProperty {

    private static final String TAG = "JPUSH-Receiver";
    Gson mGson;
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (mGson == null) {
            mGson = GsonInstance.create();
        }
        Bundle bundle = intent.getExtras();

        // The registration broadcast carries the device registration ID, and only a non-empty ID
        // notifies subscribers, with no payload attached.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            if (!StringUtils.isEmpty(regId)) {
                EventBus.getDefault().post(new EventBusMessage<String>(5));
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            try {
                String msg = bundle.getString("cn.jpush.android.EXTRA");/** 极光的消息内容 */
                // A malformed extra makes the JSONObject constructor throw JSONException, which
                // the first catch below logs.
                JSONObject content = new JSONObject(msg);
                Log.e("JPUSH-Receiver", msg);

                /** 极光推送type 即消息类型*/
                String type = content.getString("optType");
                // optType is required because getString throws when it is missing. A message
                // without data, or with empty data, is silently ignored.
                if (content.has("data")) {
                    String data = content.getString("data");
                    if (!StringUtils.isEmpty(data)) {
                        // An unrecognised code makes getType return null, so the switch throws
                        // NullPointerException, which the generic catch logs, and default is never
                        // reached for it.
                        switch (PushBizTypeEnum.getType(type)) {
                            case ENTER:
                                // For a boarding push the data is a BusRecord, and nothing is
                                // applied or posted unless a user is logged in.
                                BusRecord record = mGson.fromJson(data, new TypeToken<BusRecord>() {
                                }.getType());
                                UserInfo userInfo = UserInfo.getInstance();
                                if (userInfo.isLogIn()) {
                                    // Only a record newer than the last applied push updates the
                                    // stored balances, so a late older push cannot overwrite a
                                    // newer one. For example, with lastReceivedPushTime 1000, a
                                    // record with enterTime 900 is skipped here but still posted
                                    // as event 81.
                                    if (userInfo.lastReceivedPushTime < record.enterTime) { // 确保不被多个消息覆盖
                                        Log.e("JPUSH-Receiver", "收到推送: 修改余额: availBalance=" + record.currentAvailBalance
                                                + ",balance=" + record.currentBalance);
                                        userInfo.saveBalanceAndMaxUseTimeOffline(record.currentAvailBalance,
                                                record.currentBalance, record.enterTime, record.maxUseTimeOffline);
                                    }
                                    // Posted for every logged-in boarding push, whether or not the
                                    // balance was updated.
                                    EventBus.getDefault().post(new EventBusMessage<>(81, record));
                                }
                                break;
                            case TRANSFER_BUS:
                                Log.i("-----pushData->", ""+ data);
                                MbsTransferBusNoticeVo mbsTransferBusNoticeVo = mGson.fromJson(data, new TypeToken<MbsTransferBusNoticeVo>() {
                                }.getType());
                                // The transfer notice is posted under 1001, the same number as the
                                // TRANSFER_BUS type code, so subscribers can match on it.
                                EventBus.getDefault().post(new EventBusMessage<>(1001, mbsTransferBusNoticeVo));

                                break;
                            case ENTER_BRUSH_QR_CODE_SUCCESS:
                                MbsTicketVo mbsTicketVo = mGson.fromJson(data, new TypeToken<MbsTicketVo>() {
                                }.getType());
                                EventBus.getDefault().post(new EventBusMessage<>(1003, mbsTicketVo));
                                break;
                            case ARRIVE_START_STATION:
                                // The two arrival types ignore the data contents and post a fixed
                                // text. Their data must still be non-empty to get here.
                                EventBus.getDefault().post(new EventBusMessage<>(1008, "约巴即将到达上车点"));
                                break;
                            case ARRIVE_END_STATION:
                                EventBus.getDefault().post(new EventBusMessage<>(1009, "约巴即将到达下车点"));
                                break;
                            // Placing default before the last case does not change dispatch,
                            // because ENTRUST_UP_APP_IN_DEBT still jumps straight to its own
                            // label.
                            default:
                                break;

                            case ENTRUST_UP_APP_IN_DEBT:
                                // For the in-debt notice only the offline use time limit from the
                                // CustomerVo is stored, and nothing is posted on EventBus.
                                CustomerVo customerVo = mGson.fromJson(data, new TypeToken<CustomerVo>() {
                                }.getType());
                                UserInfo.getInstance().setMaxUseTimeOffline(customerVo.maxUseTimeOffline);
                                Log.d(TAG, "onReceive: 收到云闪付可疑" + customerVo.toString());
                                break;
                        }
                    }
                }


            } catch (JSONException e) {
                // Both catches only log, so a bad push is dropped without rethrowing and onReceive
                // returns normally.
                e.printStackTrace();
                Log.e("JPUSH-Receiver", "onReceive: error=" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("JPUSH-Receiver", "onReceive: error=" + e.getMessage());
            }


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Notification, open and connection broadcasts are only logged, and no branch acts on
            // them.
            Log.e("JPUSH-Receiver", "Unhandled intent - " + intent.getAction());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("JPUSH-Receiver", "Unhandled intent - " + intent.getAction());
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            Log.e("JPUSH-Receiver", "Unhandled intent - " + intent.getAction());
        } else {
            Log.e("JPUSH-Receiver", "Unhandled intent - " + intent.getAction());
        }
    }
}
