package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.marketingticket.entity.MktTicketVo;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityOrderVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.entity.IntegerVo;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 虚拟卡 仓库
 */
public interface IVirtualCardRepository extends IBasePageListRepository<MktTicketVo>{

    /**
     * 获取可购买的卡券
     * @return 可购买的卡券列表
     */
    Observable<List<CommodityWrapperVo>> queryBuyableTicket(int type);

    /**
     * 申请认证
     * @param data 参数
     */
    Observable<Object> applyIdentify(Map data);

    /**
     * 复核认证
     * @param data 参数
     */
    Observable<Object> annualReview(Map data);

    /**
     * 提交订单并去支付
     * @param data 提交的订单信息
     * @return 支付和订单信息
     */
    Observable<PayInfo> buy(Map data);

    /**
     * 查询订单情况支付结果
     * @param orderNo 订单号
     * @return 订单信息
     */
    Observable<CommodityOrderVo> queryPayResult(String orderNo);

    /**
     * 获取用户认证信息
     * @return 用户认证信息
     */
    Observable<UserIdentifyVo> getUserIdentify();

    /**
     * 自助绑定设备
     * @param type 绑定类型
     * @param reason 离线原因
     */
    Observable<Object> bindDevice(int type, String reason);


    /**
     * 退款 已购买到虚拟卡
     * @param ticketNo 卡券ID
     */
    Observable<Object> refundTicket(String ticketNo);

    /**
     * 查询渠道支付列表
     * @return 支付渠道列表
     */
    Observable<List<PreferenceVo.ChannelPreferenceVo>> queryPayChannelList();

    /**
     * 提醒服务
     */
    Observable<IntegerVo> ticketNotice();

    /**
     * 查询城市列表
     */
    Observable<List<CityVo>> queryCity(HashMap<String,String> map);
}
