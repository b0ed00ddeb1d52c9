/*
 * Data source for the more-services module. Every method returns an RxJava Observable of a server
 * result, and the presenters here subscribe to it and usually switch to the main thread before
 * touching the view.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBaseRepository;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.entity.AvailCouponList;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;
import com.zalroria.smbus.core.more.entity.GasPayRecordPageData;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 更多服务模块接口
 */
public interface IMoreServiceRepository extends IBaseRepository {
    /**
     * Feeds both business overview presenters: the list presenter reads unitList and siteList, and
     * the text presenter reads groupDesc and bizDesc.
     */
    Observable<BizOverviewVo> getBizOverview();

    Observable<List<AppUnitAddressInfoVo>> getRepairList(String repairType);

    /**
     * 附近加油站列表
     * @param lat
     * @param lng
     * @return
     */
    Observable<List<GasStationVo>> getNearbyGasStations(double lat, double lng);

    /**
     * 优惠劵列表
     * @return
     */
    Observable<List<VoucherVo>> getCurrentVoucherList();

    Observable<PaymentAmountVo> calculateFee(String stationId,String coupondIds,double usePayment);

    Observable<AvailCouponList> queryPaymentTypeListApi(String stationApiCode, String type, double usePayment);

    Observable<AvailCouponList> availCouponList(String stationApiCode, String orderType, double usePayment);

    /**
     * Emits a PayInfo whose paymentType decides, in GasPayPresenter, whether the order is settled
     * in the app or needs third-party payment.
     */
    Observable<PayInfo> refueling( String stationId, String coupondIds, long amountPayable, long amount, int paymentType) ;

    Observable<Object> cancelOrder(String orderNo) ;


    /**
     * Order detail whose orderState GasPayPresenter compares with WAITING_PAY, while
     * GasQRPresenter shows it as received.
     */
    Observable<RefuelingDetail> refuelingRecordDetail(String orderNo) ;

    /**
     * 查询加油缴扫记录
     * @param status
     * @param yearMonth
     * @return
     */
    Observable<GasPayRecordPageData> queryGasPaymentRecords(int status, String yearMonth) ;


}
