/*
 * Keeps the local TicketVo table and user data in step with the server through a singleton that
 * listens on EventBus and polls once a second. An event of type 100 only raises the
 * needSynchronize flag. The poll loop picks the flag up on an IO thread, clears it and calls
 * synchronize, so several events within one tick lead to a single request. The class also lists
 * the stored tickets as text and marks tickets as used by card number, and destroy stops both the
 * listener and the polling.
 */
package com.zalroria.smbus.core.qrcode.repository;

import android.content.ContentValues;
import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.constant.TicketStateEnum;
import com.zalroria.smbus.core.qrcode.api.SyncAuthorizationCodeApi;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.crud.DataSupport;

@Deprecated
public class SynchronizeRepository implements ISynchronizeRepository, BusinessProperty {

    private static SynchronizeRepository INSTANCE;
    String TAG = getClass().getSimpleName();

    /**
     * Volatile because the flag is set on the EventBus delivery thread and read and cleared on the
     * polling thread.
     */
    volatile boolean needSynchronize = false;
    private Disposable pollDisposable;
    SyncAuthorizationCodeApi syncAuthorizationCodeApi = new SyncAuthorizationCodeApi();

    private SynchronizeRepository() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first tick comes at once and then one every 1000 ms, and filter drops the ticks that
        // arrive while the flag is unset.
        pollDisposable = Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .filter(aLong -> needSynchronize)
                .subscribe(aLong -> {
                    // Cleared before synchronize() starts the request, so a flag set during the
                    // call causes another sync on a later tick.
                    needSynchronize = false;
                    synchronize();
                    Log.e(TAG, "accept: synchronize()");
                }, throwable -> {
                    // An error that reaches here ends the interval subscription, so no further
                    // ticks are polled.
                    Log.e(TAG, "SynchronizeRepository: failed:" + throwable.getMessage());
                });
    }

    public static SynchronizeRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (SynchronizeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SynchronizeRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Undoes both side effects of the constructor: the EventBus registration and the one-second
     * poll.
     */
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    @Override
    public String listAllActivatedTicketsValue() {
        long t1 = System.currentTimeMillis();
        List<TicketVo> activatedTickets = DataSupport.findAll(TicketVo.class);
        long t2 = System.currentTimeMillis();
        if (activatedTickets != null) {
            StringBuilder sb = new StringBuilder();
            for (TicketVo ticketVo : activatedTickets) {
                sb.append(ticketVo.ticketId);
                sb.append("|");
                sb.append(ticketVo.activateTime);
                sb.append("|");
                sb.append(ticketVo.state);
                sb.append(",");
            }
            // Drops the trailing comma, and an empty table yields "".
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 立即同步券和提额信息
     */
    @Override
    @Deprecated
    public void synchronize() {
        // A failed request is only logged, leaving the cached tickets untouched.
        syncAuthorizationCodeApi
                .loadData(new HashMap<>())
                .subscribe(customerTicketWrapperVo -> {
                    List<TicketVo> ticketVos = customerTicketWrapperVo.tickets;
                    // As in QRCodeRepository, an empty ticket list keeps the old cache rather than
                    // clearing it.
                    if (ticketVos != null && !ticketVos.isEmpty()) {
                        DataSupport.deleteAll(TicketVo.class);
                        DataSupport.saveAll(ticketVos);
                    }
                    UserInfo.getInstance().synchronizeSave(customerTicketWrapperVo.customer);
                }, throwable -> {
                    Log.e(TAG, "synchronize: 同步失败," + throwable.getMessage());
                });
    }


    /**
     * 标记票已进站
     */
    @Override
    public void ticketEntered(BusRecord busRecord) {
        ContentValues values = new ContentValues();
        values.put("state", TicketStateEnum.USED.state());
        // Every row whose virtualCardNo equals the record's virtualCardCode becomes USED, and
        // count is 0 when none match.
        int count = DataSupport.updateAll(TicketVo.class, values, "virtualCardNo = ?", busRecord.virtualCardCode);
        Log.e(TAG, "ticketEntered: 修改成功" + count + "条");
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        int type = msg.type;
        // Other message types are ignored, and the sync waits for the next poll tick.
        if (type == 100) {
            needSynchronize = true;
        }
    }
}
