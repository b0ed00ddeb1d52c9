package com.zalroria.smbus.core.more.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.entity.AvailCouponList;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;
import com.zalroria.smbus.core.more.entity.GasPayRecordPageData;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.entity.RefuelingDetail;
import com.zalroria.smbus.core.pay.entity.PayInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <P>更多的相关api
 */
public interface ApiMoreService {
    /**
     * 可用优惠券列表
     */
    @POST("pri/app/coupon/availCouponList")
    Observable<OriginalResponse<AvailCouponList>> availCouponList(@QueryMap Map<String, String> paramsMap);

    /**
     * 加油列表
     */
    @POST("pub/app/refuel/nearbyGasStations")
    Observable<OriginalResponse<List<GasStationVo>>> getNearbyGasStations(@QueryMap Map<String, String> map);

    /**
     * 维修列表
     */
    @POST("pub/app/extBiz/list")
    Observable<OriginalResponse<List<AppUnitAddressInfoVo>>> getRepairList(@QueryMap Map<String, String> map);

    /**
     * 业务总览
     */
    @POST("pub/app/operate/bizOverview")
    Observable<OriginalResponse<BizOverviewVo>> bizOverview(@QueryMap Map<String, String> map);

    /**
     * 查询支付方式
     */
    @POST("pub/app/refuel/paymentType")
    Observable<OriginalResponse<AvailCouponList>> queryPaymentTypeList(@QueryMap Map<String, String> map);

    /**
     * 加油记录查询
     */
    @POST("pri/app/refuel/refuelingRecord")
    Observable<OriginalResponse<GasPayRecordPageData>> queryRefuelingRecord(@QueryMap Map<String, String> map);

    /**
     * 加油下单
     */
    @POST("pri/app/refuel/refueling")
    Observable<OriginalResponse<PayInfo>> refueling(@QueryMap Map<String, String> map);

    /**
     * 加油记录详情
     */
    @POST("pri/app/refuel/refuelingRecordDetail")
    Observable<OriginalResponse<RefuelingDetail>> refuelingRecordDetail(@QueryMap Map<String, String> map);

    /**
     * 计算费用
     */
    @POST("pri/app/refuel/calcFee")
    Observable<OriginalResponse<PaymentAmountVo>> calcFee(@QueryMap Map<String, String> map);

    /**
     * 取消订单
     */
    @POST("pri/app/refuel/cancelOrder")
    Observable<OriginalResponse<Object>> cancelOrder(@QueryMap Map<String, String> map);

}
