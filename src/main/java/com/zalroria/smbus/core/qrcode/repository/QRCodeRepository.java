/*
 * Fetches tickets and customer data from the ticket server and keeps the local TicketVo table and
 * UserInfo in step with the replies. getTicketAgain checks connectivity and sends the request. It
 * then replaces the stored tickets and customer data on an IO thread and reduces the reply to one
 * TicketBalanceWrapperVo, delivered on the main thread. enableVirtualTicket and
 * queryEntrustChannel pass simple parameter maps to their APIs. The single shared instance also
 * holds a serial number that is seeded from the clock on first use and then advanced by callers.
 */
package com.zalroria.smbus.core.qrcode.repository;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.qrcode.api.ApplyAuthorizationCodeApi;
import com.zalroria.smbus.core.qrcode.api.EnableVirtualTicketApi;
import com.zalroria.smbus.core.qrcode.api.QueryEntrustChannelApi;
import com.zalroria.smbus.core.qrcode.api.SyncAuthorizationCodeApi;
import com.zalroria.smbus.core.qrcode.entity.EntrustChannelWrapperVo;
import com.zalroria.smbus.core.qrcode.entity.TicketBalanceWrapperVo;
import com.zalroria.smbus.core.qrcode.entity.TicketVo;
import com.zalroria.smbus.core.qrcode.interfaces.IQRCodeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.utilsmodule.util.ByteUtil;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class QRCodeRepository implements IQRCodeRepository {


    public static final String TAG = "QRCodeRepository";
    /**
     * Created when the class loads, so getInstance returns this object.
     */
    private static QRCodeRepository INSTANCE = new QRCodeRepository();

    private QRCodeRepository() {
    }

    /**
     * Zero means not yet seeded, and getSerialNum then derives a value from the clock.
     */
    private int serialNum = 0;

    SyncAuthorizationCodeApi syncAuthorizationCodeApi = new SyncAuthorizationCodeApi();
    ApplyAuthorizationCodeApi applyAuthorizationCodeApi = new ApplyAuthorizationCodeApi();
    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();
    private EnableVirtualTicketApi enableVirtualTicketApi = new EnableVirtualTicketApi();
    private QueryEntrustChannelApi queryEntrustChannelApi = new QueryEntrustChannelApi();

    @Override
    public Observable<Object> enableVirtualTicket(int open) {
        HashMap<String, String> param = new HashMap<>();
        param.put("open", "" + open);
        return enableVirtualTicketApi.loadData(param);
    }

    @Override
    public Observable<EntrustChannelWrapperVo> queryEntrustChannel() {
        return queryEntrustChannelApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<TicketBalanceWrapperVo> getTicket() {
        // Asks the server for tickets, as getTicketAgain does.
        return getTicketAgain();
    }

    @Override
    public Observable<TicketBalanceWrapperVo> getTicketAgain() {
        // Connectivity is checked when this method is called, not when the Observable is
        // subscribed.
        if (NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
            // Posts an EventBusMessage of type 1304 each time a request is started.
            EventBus.getDefault().post(new EventBusMessage(1304));
            // Moves the work after the reply onto an IO thread, so the LitePal writes in doOnNext
            // stay off the main thread. The final observeOn hands the result back to the main
            // thread.
            return applyAuthorizationCodeApi.loadData(new HashMap<>())
                    .observeOn(Schedulers.io())
                    .doOnNext(customerTicketWrapperVo -> {
                        List<TicketVo> ticketsVos = customerTicketWrapperVo.tickets;
                        // The cache is wiped only when the reply carries tickets, so an empty or
                        // missing list leaves the stored tickets as they were.
                        if (ticketsVos != null && !ticketsVos.isEmpty()) {
                            DataSupport.deleteAll(TicketVo.class);
                            DataSupport.saveAll(ticketsVos);
                        }
                        // Customer data is saved even when no tickets came back, and before map
                        // decides whether the reply is an error.
                        UserInfo.getInstance().saveFromAccountInfo(customerTicketWrapperVo.customer);
                    })
                    .map(customerTicketWrapperVo -> {
                        List<TicketVo> ticketsVo = customerTicketWrapperVo.tickets;
                        // Throwing here turns the reply into an onError of TYPE_RESPONSE_ERROR,
                        // although doOnNext has already stored what it could.
                        if (ticketsVo == null || ticketsVo.isEmpty() || customerTicketWrapperVo.customer == null) {
                            throw new RetrofitException(ApiLocalError.TYPE_RESPONSE_ERROR);
                        }
                        if (customerTicketWrapperVo.customer != null
                                && customerTicketWrapperVo.customer.userIdentify != null) {

                            List<MktTicketVo> tickets = customerTicketWrapperVo.customer.userIdentify.ticketList;
                            // Copies the customer's firstPayChannel onto userIdentify, so the
                            // wrapper exposes it there.
                            customerTicketWrapperVo.customer.userIdentify.firstPayChannel = customerTicketWrapperVo.customer.firstPayChannel;
                            if (tickets != null && tickets.size() > 0) {
                                // Only the first TicketVo and the first marketing ticket are kept,
                                // and the second argument is 0 in every branch.
                                return new TicketBalanceWrapperVo(
                                        ticketsVo.get(0), 0, tickets.get(0), customerTicketWrapperVo.customer.userIdentify
                                );

                            } else {
                                return new TicketBalanceWrapperVo(ticketsVo.get(0), 0, null, customerTicketWrapperVo.customer.userIdentify);
                            }
                        }
                        return new TicketBalanceWrapperVo(ticketsVo.get(0), 0, null, null);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    ;
        } else {
            return Observable.error(new RetrofitException(ApiLocalError.TYPE_CONNECT_ERROR));
        }

    }


    /**
     * Takes the current time in seconds, keeps the trailing two bytes of its six-byte ByteUtil
     * form, and reads them as an unsigned 16-bit value in the range 0 to 65535. If that value is
     * 0, the field stays unseeded and the next call derives it again.
     */
    public int getSerialNum() {
        if (serialNum == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            //取最后2个byte
            long ct = currentTimeMillis / 1000;
            byte[] bytes = ByteUtil.longToByte6(ct);
            byte[] bytes2 = new byte[2];
            System.arraycopy(bytes, bytes.length - 2, bytes2, 0, 2);
            this.serialNum = ByteUtil.byte2ToUnsignedShort(bytes2);
        }
        return serialNum;
    }

    /**
     * Seeds first if needed, so the first increment yields the seed plus one rather than 1.
     */
    public void serialNumIncrease() {
        if (serialNum == 0) {
            getSerialNum();
        }
        serialNum++;
    }


    public static QRCodeRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (QRCodeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new QRCodeRepository();
                }
            }
        }
        return INSTANCE;
    }


}
