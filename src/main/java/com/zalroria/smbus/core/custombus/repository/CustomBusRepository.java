/*
 * Backs the custom-bus screens through one shared instance that implements both the general
 * custom-bus interface and the paged line list. Every method converts its arguments to strings,
 * places them in a new HashMap under fixed keys and forwards the map to the single Api object held
 * for that action, returning its Observable untouched. Numeric arguments are sent as their decimal
 * text, so the Api layer receives strings only. The paged line methods are the exception: they
 * forward the caller's own map.
 */
package com.zalroria.smbus.core.custombus.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.core.busrecord.entity.BusRecord;
import com.zalroria.smbus.core.custombus.api.BookApi;
import com.zalroria.smbus.core.custombus.api.CancelOrderApi;
import com.zalroria.smbus.core.custombus.api.GetOrderStateApi;
import com.zalroria.smbus.core.custombus.api.OrdrListByDayApi;
import com.zalroria.smbus.core.custombus.api.OrdrListByMonthApi;
import com.zalroria.smbus.core.custombus.api.PayApi;
import com.zalroria.smbus.core.custombus.api.QueryAllLineApi;
import com.zalroria.smbus.core.custombus.api.QueryFeeByLineApi;
import com.zalroria.smbus.core.custombus.api.QueryHomePageOrderListApi;
import com.zalroria.smbus.core.custombus.api.QueryLineMapTrackApi;
import com.zalroria.smbus.core.custombus.api.QueryMapItemApi;
import com.zalroria.smbus.core.custombus.api.QueryMapTrackApi;
import com.zalroria.smbus.core.custombus.api.QueryOrderDetailApi;
import com.zalroria.smbus.core.custombus.api.QueryQrCodeApi;
import com.zalroria.smbus.core.custombus.api.QueryScheduleTableApi;
import com.zalroria.smbus.core.custombus.entity.CBBusPositionVo;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.CBScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.CustomDayInfo;
import com.zalroria.smbus.core.custombus.entity.CustomMonthInfo;
import com.zalroria.smbus.core.custombus.entity.FeeByLineVo;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleTable;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICustomBusRepository for the single-request calls and ICustomBusAllLineRepository for
 * paging through lines, so one object serves both interfaces.
 */
public class CustomBusRepository implements ICustomBusRepository,ICustomBusAllLineRepository{
    /**
     * Built at class initialisation; getInstance returns this same object.
     */
    private static CustomBusRepository INSTANCE = new CustomBusRepository();

    /*首页订单列表 */
    private QueryHomePageOrderListApi queryHomePageOrderListApi = new QueryHomePageOrderListApi();
    /*查询定制路线列表*/
    private QueryAllLineApi queryAllLineApi = new QueryAllLineApi();

    /**
     * The fields without a modifier are package-private, so other classes in this package can
     * reach or replace them; the rest are private.
     */
    OrdrListByMonthApi ordrListByMonthApi = new OrdrListByMonthApi();//定制巴士按月查询订单
    OrdrListByDayApi ordrListByDayApi =new OrdrListByDayApi();    //定制巴士按天查询订单
    PayApi payApi = new PayApi();   //定制巴士支付
    BookApi bookApi = new BookApi();    //定制巴士预定

    private QueryQrCodeApi queryQrCodeApi = new QueryQrCodeApi();

    /**
     * This is a separate QueryOrderDetailApi from the one in CustomBusOrderRepository, so the two
     * repositories do not share that Api object, even though getDetail sends the same "orderNo"
     * key.
     */
    QueryOrderDetailApi queryOrderDetailApi =new QueryOrderDetailApi();  //定制巴士订单详情
    GetOrderStateApi getOrderStateApi= new GetOrderStateApi();       //查询跳转支付的订单状态
    QueryScheduleTableApi queryScheduleTableApi = new QueryScheduleTableApi();   //定制巴士查询班次信息
    QueryFeeByLineApi queryFeeByLineApi = new QueryFeeByLineApi();   //计算票价
    CancelOrderApi cancelOrderApi=new CancelOrderApi();//订单取消
    private QueryLineMapTrackApi queryLineMapTrackApi = new QueryLineMapTrackApi();
    private QueryMapTrackApi queryMapTrackApi = new QueryMapTrackApi();
    private QueryMapItemApi queryMapItemApi = new QueryMapItemApi();

    /**
     * Private, so the only instances come from INSTANCE and getInstance.
     */
    private CustomBusRepository(){

    }

    public static CustomBusRepository getInstance() {
        // Creates the instance by double-checking under the class lock. Because INSTANCE is
        // already set when the class loads, the locked branch runs only if the field is null here.
        if (INSTANCE == null) {
            synchronized (CustomBusRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CustomBusRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 按月查询定制巴士订单
     *
     * @param lineType
     * @return
     */
    @Override
    public Observable<List<CustomMonthInfo>> orderListByMonth(int lineType){
        Map<String,String> params = new HashMap<>();
        // Appending to an empty string turns the int into its decimal text, e.g. lineType 1
        // becomes "1".
        params.put("lineType",lineType+"");
        return  ordrListByMonthApi.loadData(params);
    }

    /**
     * 按天查询定制巴士订单
     *
     * @param filterDate
     * @param lineType
     * @return
     */
    @Override
    public Observable<List<CustomDayInfo>> orderListByDay(String filterDate, int lineType){
        Map<String,String> params = new HashMap<>();
        // filterDate is sent as given, with no parsing or format check here; lineType follows as
        // decimal text.
        params.put("filterDate",filterDate);
        params.put("lineType",lineType+"");
        return ordrListByDayApi.loadData(params);
    }

    /**
     * Makes the same request as CustomBusOrderRepository.getDetail, with the order number under
     * "orderNo", but sends it through this class's own detail Api.
     */
    @Override
    public Observable<OrderDetailVo> getDetail(String orderNo){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        return queryOrderDetailApi.loadData(params);
    }

    /**
     * Sends the payment type and amount as decimal text, e.g. paymentType 2 and amountPayable 1500
     * become "2" and "1500". The amount is taken as a long and is not converted or checked here.
     */
    @Override
    public Observable<PayInfo> pay(String orderNo, int paymentType, long amountPayable){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        params.put("paymentType",String.valueOf(paymentType));
        params.put("amountPayable",String.valueOf(amountPayable));
        return payApi.loadData(params);
    }

    /**
     * Collects all seven booking values under their own keys. Ints pass through String.valueOf,
     * e.g. personNum 3 becomes "3", while the string ids, timeTag and date go in as given, null
     * included.
     */
    @Override
    public Observable<BusRecord> book(String lineId,int timePeriodType, String timeTag, String startStationId, String endStationId,
                                      int personNum, String date){
        Map<String,String> params = new HashMap<>();
        params.put("lineId",lineId);
        params.put("timePeriodType",String.valueOf(timePeriodType));
        params.put("timeTag",timeTag);
        params.put("startStationId",startStationId);
        params.put("endStationId",endStationId);
        params.put("personNum",String.valueOf(personNum));
        params.put("date",date);
        return bookApi.loadData(params);
    }

    /**
     * 查询乘车二维码
     *
     * @param lineType
     * @return
     */
    @Override
    public Observable<List<CBQrCodeVo>> queryQrCode(int lineType) {
        Map<String, String> params = new HashMap<>();
        params.put("lineType", "" + lineType);
        return queryQrCodeApi.loadData(params);
    }

    /**
     * 查询跳转支付的订单状态
     *
     * @param orderNo
     * @return
     */
    @Override
    public Observable<WaitingPaymentVo> getOrderState(String orderNo){
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",orderNo);
        return getOrderStateApi.loadData(params);
    }

    /**
     * 查询班次列表
     *
     * @param lineId
     * @param timePeriodType
     * @param timeTag
     * @return
     */
    @Override
    public Observable<List<ScheduleTable>> queryScheduleTable(String lineId,int timePeriodType, String timeTag){
        // Uses the same "lineId", "timePeriodType" and "timeTag" keys and conversions as book,
        // without the station, passenger-count and date values.
        Map<String,String> params = new HashMap<>();
        params.put("lineId",lineId);
        params.put("timePeriodType",String.valueOf(timePeriodType));
        params.put("timeTag",timeTag);
        return queryScheduleTableApi.loadData(params);
    }

    /**
     * 计算票价
     *
     * @param lineId
     * @param personNum
     * @return
     */
    @Override
    public Observable<FeeByLineVo> queryFeeByLine(String lineId, int personNum){
        // Sends only the line id and the passenger count as decimal text; no station ids are
        // included, so the request carries nothing about where the ride starts or ends.
        Map<String,String> params = new HashMap<>();
        params.put("lineId",lineId);
        params.put("personNum",String.valueOf(personNum));
        return queryFeeByLineApi.loadData(params);
    }


    /**
     * 取消订单
     *
     * @param orderNo
     * @return
     */
    @Override
    public Observable<Object> cancelOrder(String orderNo){
        // Sends the same single "orderNo" parameter as CustomBusOrderRepository.cancelOrder, but
        // through this class's own CancelOrderApi. The result type is Object, so callers get no
        // typed payload.
        Map<String,String>params=new HashMap<>();
        params.put("orderNo",orderNo);
        return cancelOrderApi.loadData(params);
    }

    /**
     * 查询首页订单列表
     *
     * @param lineType
     * @return
     */
    @Override
    public Observable<Map<String, List<ScheduleInfoVo>>> queryHomePageOrderList(int lineType) {
        // The result maps string keys to schedule lists as the Api produces them; this method adds
        // only the lineType parameter.
        Map<String, String> params = new HashMap<>();
        params.put("lineType", "" + lineType);
        return queryHomePageOrderListApi.loadData(params);
    }

    /**
     * 查询所有线路
     *
     * @param params
     * @return
     */
    @Override
    public Observable<PageData<LineStationInfoVo>> listFirstPage(Map<String, String> params) {
        // Forwards the caller's map itself to the line-list Api, so all paging and filter keys
        // come from the caller; listNextPage does the same through loadNextPage.
        return queryAllLineApi.loadFirstPage(params);
    }

    /**
     * 线路列表下一页
     *
     * @param params
     * @return
     */
    @Override
    public Observable<PageData<LineStationInfoVo>> listNextPage(Map<String, String> params) {
        return queryAllLineApi.loadNextPage(params);
    }

    /**
     * 查询巴士实时定位
     * @param itemId
     * @return
     */
    @Override
    public Observable<CBBusPositionVo> queryMapItem(String itemId){
        // Sends the id under "itemId", the same key queryMapTrack uses.
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        return queryMapItemApi.loadData(params);
    }

    /**
     * 查询班次路线
     * @param itemId 班次id
     * @return
     */
    @Override
    public Observable<CBScheduleInfoVo> queryMapTrack(String itemId){
        // Returns the same CBScheduleInfoVo type as queryLineMapTrack, but looks it up by "itemId"
        // through a different Api rather than by "lineId".
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        return queryMapTrackApi.loadData(params);
    }

    /**
     * 查询线路站点
     * @param lineId 线路id
     * @return
     */
    @Override
    public Observable<CBScheduleInfoVo> queryLineMapTrack(String lineId){
        // The line-level counterpart of queryMapTrack: the id goes under "lineId" to
        // QueryLineMapTrackApi.
        Map<String, String> params = new HashMap<>();
        params.put("lineId", lineId);
        return queryLineMapTrackApi.loadData(params);
    }
}
