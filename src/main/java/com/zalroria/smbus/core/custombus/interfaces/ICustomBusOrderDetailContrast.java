/*
 * MVP contract for the order detail screen. The presenter loads the detail by order number,
 * queries the order's booking result and checks for QR codes. The view receives the detail,
 * month-grouped order and refund dates, an item id and the booking outcome.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.entity.OrderDetailVo;

import java.util.List;

/**
 * 定制公交订单详情契约类
 *
 */
public interface ICustomBusOrderDetailContrast {
    interface View extends IBaseView{
        void showData(OrderDetailVo orderDetailVo);

        /**
         * Order and refund dates come as separate DateVo lists, matching RouteOrderInfoVo's two
         * month-grouped lists.
         */
        void showOrderDate(List<DateVo> orderDate);

        void showRefundDate(List<DateVo> refundDate);

        void setItemId(String itemId);

        /**
         * Receives only a success flag, not the failure reason.
         */
        void showOrderPlace(boolean isSuccess);

        void showQrCodeBtn();

        void hideQrCodeBtn();
    }

    interface Presenter extends IBasePresenter{
        void getDetail(String orderNo);

        void queryOrderPlace(String orderNo);

        void queryQrCode(int shiftState);
    }
}
