/*
 * Gathers the wallet's server calls into one shared instance: the voucher count and the
 * password-free payment info, apply, notify, cancel and set calls. It also covers back-payment of
 * entrusted records, unused marketing tickets, and paging of records awaiting back-payment. Each
 * method builds a map of string parameters and returns the matching API object's Observable,
 * adding no schedulers or caching. The private constructor and getInstance make
 * WalletPackagePresenter and WaitingPaymentPresenter share this one instance and its API objects.
 */
package com.zalroria.smbus.core.recharge.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentApplyApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentCancelApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentInfoApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentNotifyApi;
import com.zalroria.smbus.core.pay.api.NoSecretPaymentSetApi;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.api.QueryEntrustFailRecordApi;
import com.zalroria.smbus.core.recharge.api.QueryEntrustPayBackResultApi;
import com.zalroria.smbus.core.recharge.api.QueryNoUseListApi;
import com.zalroria.smbus.core.recharge.api.QueryPageCouponApi;
import com.zalroria.smbus.core.recharge.api.SaveEntrustPayBackApi;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.recharge.interfaces.IWalletPackageRepository;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletPackageRepository
    implements IWalletPackageRepository, BusinessProperty {

    private static WalletPackageRepository INSTANCE = new WalletPackageRepository();

    NoSecretPaymentApplyApi noSecretPaymentApplyApi = new NoSecretPaymentApplyApi();

    NoSecretPaymentNotifyApi noSecretPaymentNotifyApi = new NoSecretPaymentNotifyApi();

    NoSecretPaymentCancelApi noSecretPaymentCancelApi = new NoSecretPaymentCancelApi();

    NoSecretPaymentSetApi noSecretPaymentSetApi = new NoSecretPaymentSetApi();

    NoSecretPaymentInfoApi noSecretPaymentInfoApi = new NoSecretPaymentInfoApi();

    private QueryPageCouponApi queryPageCouponApi = new QueryPageCouponApi();

    private QueryEntrustFailRecordApi queryEntrustFailRecordApi = new QueryEntrustFailRecordApi();
    private QueryEntrustPayBackResultApi queryEntrustPayBackResultApi = new QueryEntrustPayBackResultApi();
    private SaveEntrustPayBackApi saveEntrustPayBackApi = new SaveEntrustPayBackApi();
    private QueryNoUseListApi queryNoUseListApi = new QueryNoUseListApi();

    private WalletPackageRepository(){}

    @Override
    public Observable<PageData<VoucherVo>> queryPageCoupon() {
        Map<String, String> hashMap = new HashMap<>();
        // Requests vouchers with condition 1 and a page size of 100 through loadFirstPage.
        // WalletPackagePresenter reads only the total from the result.
        hashMap.put("condition", String.valueOf(1));
        hashMap.put("pageSize", String.valueOf(100));
        return queryPageCouponApi.loadFirstPage(hashMap);
    }

    @Override
    public Observable<List<NoSecretPaymentInfo>> noSecretPaymentInfo() {
        return noSecretPaymentInfoApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<PayInfo> noSecretPaymentApply(PaymentTypeEnum paymentType) {
        Map<String, String> map = new HashMap<>();
        // The enum is sent as its numeric getType() value, not its name; cancel and set encode it
        // the same way.
        map.put("paymentType", String.valueOf(paymentType.getType()));
        return noSecretPaymentApplyApi.loadData(map);
    }

    @Override
    public Observable noSecretPaymentNotify(String secret) {
        Map<String, String> map = new HashMap<>();
        map.put("secret", secret);
        return noSecretPaymentNotifyApi.loadData(map);
    }

    @Override
    public Observable<Object> noSecretPaymentCancel(PaymentTypeEnum paymentType) {
        Map<String, String> map = new HashMap<>();
        map.put("paymentType", String.valueOf(paymentType.getType()));
        return noSecretPaymentCancelApi.loadData(map);
    }

    @Override
    public Observable<Object> noSecretPaymentSet(PaymentTypeEnum paymentType) {
        Map<String, String> map = new HashMap<>();
        map.put("paymentType", String.valueOf(paymentType.getType()));
        return noSecretPaymentSetApi.loadData(map);
    }

    @Override
    public Observable<PayInfo> saveEntrustPayBack(int paymentType, String recordId, long amountPayable) {
        // paymentType is sent as the int the caller gives. The PayInfo that comes back carries its
        // own paymentType, which WaitingPaymentPresenter checks to choose between balance success
        // and third-party payment.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("paymentType", String.valueOf(paymentType));
        hashMap.put("recordId", recordId);
        hashMap.put("amountPayable", String.valueOf(amountPayable));
        return saveEntrustPayBackApi.loadData(hashMap);
    }

    @Override
    public Observable<PageData<MktTicketVo>> queryNoUseList() {
        Map<String, String> hashMap = new HashMap<>();
        // Always asks for the first page of 10, using the keys pageSize and pageNumber, and goes
        // through loadData rather than the paging calls.
        hashMap.put("pageSize", "10");
        hashMap.put("pageNumber", "1");
        return queryNoUseListApi.loadData(hashMap);
    }

    /**
     * INSTANCE is already set when the class loads, so this normally returns it directly without
     * locking.
     */
    public static WalletPackageRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (WalletPackageRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new WalletPackageRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Paging source for WaitingPaymentPresenter. The caller's params go unchanged to the
     * entrusted-record API, the same API class that WalletPackagePresenter queries with a page
     * size of 9999.
     */
    @Override
    public Observable<PageData<WaitingPaymentVo>> listFirstPage(Map<String, String> params) {
        return queryEntrustFailRecordApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<WaitingPaymentVo>> listNextPage(Map<String, String> params) {
        return queryEntrustFailRecordApi.loadNextPage(params);
    }
}
