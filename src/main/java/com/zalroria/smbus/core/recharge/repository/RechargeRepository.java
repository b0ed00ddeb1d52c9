/*
 * Wraps the recharge APIs behind one shared instance: loading recharge info, computing a recharge
 * for a cash amount, placing a recharge, paging ticket orders, and fetching order results and
 * details. Each method builds a map of string parameters and returns the API's Observable.
 * getRechargeInfo caches the first RechargeInfoVo it loads for later calls. getRechargeResult
 * writes the returned balances into the UserInfo singleton and saves it before the subscriber sees
 * the result.
 */
package com.zalroria.smbus.core.recharge.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.api.ComputeRechargeInfoApi;
import com.zalroria.smbus.core.recharge.api.GetRechargeInfoApi;
import com.zalroria.smbus.core.recharge.api.GetRechargeResultApi;
import com.zalroria.smbus.core.recharge.api.ListRechargeRecordsApi;
import com.zalroria.smbus.core.recharge.api.QueryTicketOrdersApi;
import com.zalroria.smbus.core.recharge.api.QueryTicketOrdersDetailApi;
import com.zalroria.smbus.core.recharge.api.RechargeApi;
import com.zalroria.smbus.core.recharge.entity.OrderDetailVo;
import com.zalroria.smbus.core.recharge.entity.RechargeInfoVo;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.core.recharge.interfaces.IRechargeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class RechargeRepository
    implements IRechargeRepository, PropertyKeys {
    /**
     * Created when the class loads, so getInstance returns it without entering the synchronized
     * block.
     */
    private static RechargeRepository INSTANCE = new RechargeRepository();

    /**
     * Cache for getRechargeInfo. It is only ever assigned, never reset, so once filled every later
     * call returns the same object.
     */
    RechargeInfoVo mRechargeInfo;

    GetRechargeInfoApi getRechargeInfoApi = new GetRechargeInfoApi();

    RechargeApi rechargeApi = new RechargeApi();

    ListRechargeRecordsApi listRechargeRecordsApi = new ListRechargeRecordsApi();

    ComputeRechargeInfoApi computeRechargeInfoApi = new ComputeRechargeInfoApi();

    GetRechargeResultApi getRechargeResultApi = new GetRechargeResultApi();

    private QueryTicketOrdersApi queryTicketOrdersApi = new QueryTicketOrdersApi();
    private QueryTicketOrdersDetailApi queryTicketOrdersDetailApi = new QueryTicketOrdersDetailApi();

    public static RechargeRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (RechargeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RechargeRepository();
                }
            }
        }
        return INSTANCE;
    }

    private RechargeRepository() {
    }

    @Override
    public Observable<RechargeInfoVo> getRechargeInfo() {
        // A cached value is replayed on the main thread through Observable.just, with no request.
        if (mRechargeInfo != null) {
            return Observable.just(mRechargeInfo).observeOn(AndroidSchedulers.mainThread());
        } else {
            // Each emitted entity is stored in the cache on the io scheduler before delivery moves
            // to the main thread, so the cache fills only when the request actually emits.
            return getRechargeInfoApi.loadData(new HashMap<>())
                    .observeOn(Schedulers.io())
                    .doOnNext(entity -> mRechargeInfo = entity)
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public Observable<RechargeInfoVo> computeRechargeInfo(long amount) {
        // The amount is sent as the cashAmount parameter in decimal string form; for example, 5000
        // becomes "5000".
        Map<String, String> map = new HashMap<>();
        map.put("cashAmount", String.valueOf(amount));
        return computeRechargeInfoApi.loadData(map);
    }

    @Override
    public Observable<PayInfo> recharge(long amount, long amountPayable, int paymentType) {
        // All three values are sent as decimal strings. Amount and amountPayable are separate
        // parameters, so the payable figure need not equal the recharge amount.
        Map<String, String> map = new HashMap<>();
        map.put("amount", String.valueOf(amount));
        map.put("amountPayable", String.valueOf(amountPayable));
        map.put("paymentType", String.valueOf(paymentType));
        return rechargeApi.loadData(map);
    }

    @Override
    public Observable<PageData<TicketOrderVo>> listFirstPage(Map<String, String> params) {
        // The paged list here is ticket orders from QueryTicketOrdersApi, and the caller's params
        // pass through unchanged.
        return queryTicketOrdersApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<TicketOrderVo>> listNextPage(Map<String, String> params) {
        return queryTicketOrdersApi.loadNextPage(params);
    }

    @Override
    public Observable<OrderDetailVo> getRechargeResult(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        // On each emitted result, and off the main thread, availBalance and balance overwrite the
        // UserInfo singleton's values and are saved. Only then does the result move to the main
        // thread.
        return getRechargeResultApi.loadData(map)
            .observeOn(Schedulers.io())
            .doOnNext(result -> {

                UserInfo.getInstance().availBalance = result.availBalance;
                UserInfo.getInstance().balance = result.balance;
                UserInfo.getInstance().save();

            })
            .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<TicketOrderVo> queryTicketOrderDetail(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        return queryTicketOrdersDetailApi.loadData(map);
    }
}
