/*
 * Builds the request query for each feature of the more-services area, calls the matching API
 * object and shapes the result. Site and station positions are converted from GPS on the
 * computation scheduler into gcjLat and gcjLng before results return on the main thread. One
 * instance is shared through getInstance, and it holds two pieces of state. The business overview
 * is cached after its first successful load. The current coupon list is filled by availCouponList,
 * read by getCurrentVoucherList and getCurrentVoucherStr, and replaced by setCurrentVoucherList.
 * Money amounts are sent as strings: in cents for the coupon and payment-type queries, and through
 * MoneyUtils for the fee calculation.
 */
package com.zalroria.smbus.core.more.repository;

import android.util.Log;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.zalroria.luqiaomodule.util.gson.GsonInstance;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.more.api.AvailCouponListApi;
import com.zalroria.smbus.core.more.api.CalculateFeeApi;
import com.zalroria.smbus.core.more.api.CancelOrderApi;
import com.zalroria.smbus.core.more.api.GasStationApi;
import com.zalroria.smbus.core.more.api.GetBizOverviewApi;
import com.zalroria.smbus.core.more.api.QueryPaymentTypeListApi;
import com.zalroria.smbus.core.more.api.QueryRefuelingRecordApi;
import com.zalroria.smbus.core.more.api.RefuelingApi;
import com.zalroria.smbus.core.more.api.RefuelingRecordDetailApi;
import com.zalroria.smbus.core.more.api.RepairApi;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.entity.AvailCouponList;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;
import com.zalroria.smbus.core.more.entity.GasPayRecordPageData;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.more.interfaces.IMoreServiceRepository;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreServiceRepository implements IMoreServiceRepository, BusinessProperty {
    public final String TAG = "MoreServiceRepository";
    /**
     * Shared coupon state. availCouponList clears and refills it, getCurrentVoucherList hands it
     * out, getCurrentVoucherStr serialises it, and setCurrentVoucherList swaps in a caller's list.
     */
    private List<VoucherVo> currentCouponReceiveList = new ArrayList<>();
    /**
     * Each API object is created once per repository and reused for every request of its kind.
     */
    private GasStationApi gasStationApi = new GasStationApi();
    private RepairApi getRepairApi = new RepairApi();
    private GetBizOverviewApi getBizOverviewApi = new GetBizOverviewApi();
    private AvailCouponListApi availCouponListApi = new AvailCouponListApi();
    private QueryPaymentTypeListApi queryPaymentTypeListApi = new QueryPaymentTypeListApi();
    private RefuelingApi refuelingApi = new RefuelingApi();
    private CalculateFeeApi calculateFeeApi = new CalculateFeeApi();
    private RefuelingRecordDetailApi refuelingRecordDetailApi = new RefuelingRecordDetailApi();
    private QueryRefuelingRecordApi queryRefuelingRecordApi = new QueryRefuelingRecordApi();
    private CancelOrderApi cancelOrderApi = new CancelOrderApi();

    private CoordinateConverter coordinateConverter;
    /**
     * Cached business overview. It is null until the first overview load emits, after which
     * getBizOverview serves it without a request.
     */
    private BizOverviewVo mBizOverview;
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static MoreServiceRepository INSTANCE;
    public MoreServiceRepository(){
        // The converter takes GPS input. The loading methods below use a local new one for
        // each point.
        coordinateConverter = new CoordinateConverter(BusApplication.getContext());
        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
    }
    @Override
    public Observable<BizOverviewVo> getBizOverview() {
        // Once cached, the overview is emitted directly on the subscribing thread with no
        // observeOn, unlike the network path, which ends on the main thread.
        if(mBizOverview != null){
            return Observable.create(new ObservableOnSubscribe<BizOverviewVo>() {
                @Override
                public void subscribe(ObservableEmitter<BizOverviewVo> emitter) throws Exception {
                    emitter.onNext(mBizOverview);
                    emitter.onComplete();
                }
            });
        }
        // The overview request takes no parameters, so the query map stays empty.
        Map<String, String> query = new HashMap<>();
        // Conversion runs on the computation scheduler. doOnNext stores the result after map, so
        // the cache only ever holds converted coordinates. A failed request leaves the cache null,
        // so the next call requests again.
        return getBizOverviewApi.loadData(query).observeOn(Schedulers.computation()).map(new Function<BizOverviewVo, BizOverviewVo>() {
            @Override
            public BizOverviewVo apply(BizOverviewVo bizOverviewVo) throws Exception {
                // Either list may be null and is then skipped. Each entry keeps its GPS lat and
                // lng and gains the converted gcjLat and gcjLng.
                if(bizOverviewVo.siteList != null){
                    for (AppUnitAddressInfoVo appUnitAddressInfoVo : bizOverviewVo.siteList) {
                        CoordinateConverter coordinateConverter = new CoordinateConverter(BusApplication.getContext());
                        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                        coordinateConverter.coord(new LatLng(appUnitAddressInfoVo.lat,appUnitAddressInfoVo.lng));
                        LatLng latLng = coordinateConverter.convert();
                        appUnitAddressInfoVo.gcjLat = latLng.latitude;
                        appUnitAddressInfoVo.gcjLng = latLng.longitude;
                    }
                }
                if(bizOverviewVo.unitList != null){
                    for (AppUnitAddressInfoVo appUnitAddressInfoVo : bizOverviewVo.unitList){
                        CoordinateConverter coordinateConverter = new CoordinateConverter(BusApplication.getContext());
                        coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                        coordinateConverter.coord(new LatLng(appUnitAddressInfoVo.lat,appUnitAddressInfoVo.lng));
                        LatLng latLng = coordinateConverter.convert();
                        appUnitAddressInfoVo.gcjLat = latLng.latitude;
                        appUnitAddressInfoVo.gcjLng = latLng.longitude;
                    }
                }
                return bizOverviewVo;
            }
        }).doOnNext(bizOverviewVo -> mBizOverview = bizOverviewVo).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<GasStationVo>> getNearbyGasStations(double lat, double lng) {
        Map<String, String> query = new HashMap<>();
        // Coordinates become strings by concatenation, so 31.2 is sent as 31.2.
        query.put("lat", lat + "");
        query.put("lng", lng + "");
        return gasStationApi.loadData(query).observeOn(Schedulers.computation()).map(new Function<List<GasStationVo>, List<GasStationVo>>() {
            @Override
            public List<GasStationVo> apply(List<GasStationVo> gasStationVos) throws Exception {
                // Each station gets converted gcjLat and gcjLng beside its GPS lat and lng. Unlike
                // getBizOverview, the list has no null check, so a null list makes the loop throw
                // and the stream ends in onError.
                for (GasStationVo gasStationVo : gasStationVos) {
                    CoordinateConverter coordinateConverter = new CoordinateConverter(BusApplication.getContext());
                    coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                    coordinateConverter.coord(new LatLng(gasStationVo.lat,gasStationVo.lng));
                    LatLng latLng = coordinateConverter.convert();
                    gasStationVo.gcjLat = latLng.latitude;
                    gasStationVo.gcjLng = latLng.longitude;
                }
                return gasStationVos;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<AppUnitAddressInfoVo>> getRepairList(String value) {
        Map<String, String> query = new HashMap<>();
        // The caller's value is sent as serviceType, and results are converted the same way as gas
        // stations.
        query.put("serviceType", value);
        return getRepairApi.loadData(query).observeOn(Schedulers.computation()).map(new Function<List<AppUnitAddressInfoVo>, List<AppUnitAddressInfoVo>>() {
            @Override
            public List<AppUnitAddressInfoVo> apply(List<AppUnitAddressInfoVo> appUnitAddressInfoVos) throws Exception {
                for(AppUnitAddressInfoVo appUnitAddressInfoVo : appUnitAddressInfoVos){
                    CoordinateConverter coordinateConverter = new CoordinateConverter(BusApplication.getContext());
                    coordinateConverter.from(CoordinateConverter.CoordType.GPS);
                    coordinateConverter.coord(new LatLng(appUnitAddressInfoVo.lat,appUnitAddressInfoVo.lng));
                    LatLng latLng = coordinateConverter.convert();
                    appUnitAddressInfoVo.gcjLat = latLng.latitude;
                    appUnitAddressInfoVo.gcjLng = latLng.longitude;
                }
                return appUnitAddressInfoVos;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<AvailCouponList> availCouponList(String unAdrId, String orderType, double capital) {
        Map<String, String> query = new HashMap<>();
        query.put("unAdrId", unAdrId);
        query.put("orderType", orderType);
        // Yuan to cents, rounded to the nearest cent: 12.5 gives 1250. A product just under a whole
        // number is rounded up: 0.29 * 100 is 28.999999999999996 as a double and is sent as 29.
        query.put("amount", Math.round(capital * 100) + "");
        // Here observeOn comes before map, so the shared coupon list is rewritten on the main
        // thread rather than on a background thread.
        return availCouponListApi.loadData(query).observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AvailCouponList, AvailCouponList>() {
                    @Override
                    public AvailCouponList apply(AvailCouponList availCouponList) throws Exception {//获取优惠券列表
                        // The list is replaced, not appended to: old coupons are cleared and
                        // couponDetailList is copied in. If setCurrentVoucherList has installed a
                        // caller's list, that list object is the one cleared and refilled.
                        if(currentCouponReceiveList != null && currentCouponReceiveList.size() > 0){
                            currentCouponReceiveList.clear();
                        }
                        currentCouponReceiveList.addAll(availCouponList.couponDetailList);
                        return availCouponList;
                    }
                });
    }

    @Override
    public Observable<AvailCouponList> queryPaymentTypeListApi(String unAdrId, String type, double capital) {
        Map<String,String> query = new HashMap<>();
        query.put("unAdrId",unAdrId);
        query.put("orderType", type);
        // Same rounding cents conversion as availCouponList.
        query.put("amount", Math.round(capital * 100) + "");
        // Returned as the API gives it, with no coordinate work or thread switch added here.
        return queryPaymentTypeListApi.loadData(query);
    }

    @Override
    public Observable<PayInfo> refueling(String unAdrId, String coupondIds, long amountPayable, long amount, int paymentType) {
        Map<String,String> query = new HashMap<>();
        query.put("unAdrId",unAdrId);
        query.put("coupondIds",coupondIds);
        // amountPayable and amount are already longs and go out unchanged. Unlike availCouponList,
        // no cents conversion happens here.
        query.put("amountPayable",amountPayable + "");
        query.put("amount",amount + "");
        query.put("paymentType",paymentType + "");
        // Only the WeChat H5 payment type adds the device IP to the order as clientIp.
        if(PaymentTypeEnum.getValue(paymentType)==PaymentTypeEnum.WeChatH5){
            query.put("clientIp", SystemUtils.getIpAddressString());
            Log.e(TAG,"本机ip:"+SystemUtils.getIpAddressString());
        }
        return refuelingApi.loadData(query);
    }

    @Override
    public Observable<RefuelingDetail> refuelingRecordDetail(String orderId) {
        Map<String,String> query = new HashMap<>();
        query.put("orderId",orderId);
        return refuelingRecordDetailApi.loadData(query);
    }


    @Override
    public Observable<PaymentAmountVo> calculateFee(String unAdrId, String coupondIds, double capital) {
        Map<String,String> query = new HashMap<>();
        query.put("unAdrId",unAdrId);
        query.put("coupondIds",coupondIds);
        Log.e(TAG,""+String.valueOf(100 * capital));
        Log.e(TAG,"--1->"+ MoneyUtils.setMoneyRoundingModeString(capital));
        // The amount here comes from MoneyUtils, not from the cents conversion used by availCouponList
        // and queryPaymentTypeListApi.
        query.put("amount", MoneyUtils.setMoneyRoundingModeString(capital));
        // No thread switch is added here. GasVoucherPresenter applies observeOn before it touches
        // its view.
        return calculateFeeApi.loadData(query);

    }

    @Override
    public Observable<List<VoucherVo>> getCurrentVoucherList() {
        // Observable.just holds the list reference taken now, so the subscriber gets the
        // repository's own list object, not a copy. getCurrentVoucherStr gives a serialised copy
        // instead.
        return Observable.just(currentCouponReceiveList).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GasPayRecordPageData> queryGasPaymentRecords(int status, String yearMonth) {
        HashMap<String, String> query = new HashMap<>();
        // status goes out under the key state, and yearMonth is passed through as given.
        query.put("state", status + "");
        query.put("yearMonth", yearMonth);
        return queryRefuelingRecordApi.loadData(query);
    }

    //取消加气订单
    @Override
    public Observable<Object> cancelOrder(String orderNo) {
        // orderNo is sent as the single query value.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        return cancelOrderApi.loadData(map);
    }

    public String getCurrentVoucherStr() {
        // Serialises the current coupon list to JSON with the shared Gson instance.
        // GasVoucherPresenter parses it back to hand the view a separate copy.
        return GsonInstance.create().toJson(currentCouponReceiveList);
    }

    public void setCurrentVoucherList(List<VoucherVo> currentVoucherList) {
        // Stores the given list object itself, not a copy. A null list is accepted: a later
        // availCouponList then throws on addAll inside map, which ends its stream in onError.
        this.currentCouponReceiveList = currentVoucherList;
    }

    //单例
    public static MoreServiceRepository getInstance(){

        // The outer check skips locking once the instance exists. The inner check under the class
        // lock stops two threads that both saw null from creating two instances.
        if(INSTANCE == null){
            synchronized (MoreServiceRepository.class){
                if(INSTANCE == null){
                    INSTANCE = new MoreServiceRepository();

                }
            }
        }
        return INSTANCE;
    }
}
