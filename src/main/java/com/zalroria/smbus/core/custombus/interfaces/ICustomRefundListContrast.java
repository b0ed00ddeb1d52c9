/*
 * MVP contract for showing an order's refund records. The presenter loads them by order number,
 * and the view shows the list, a total amount and a schedule count, or an empty state.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;

import java.util.List;

/**
 * 定制公交退款信息展示界面
 *
 */
public interface ICustomRefundListContrast {
    interface View extends IBaseView{
        void showData(List<RefundInfoVo> refundList);

        /**
         * Parameter types match RefundInfoVo's refundAmount (long) and scheduleNum (int).
         */
        void showResult(long refundAmount, int scheduleNum);

        void showEmpty();
    }
    interface Presenter extends IBasePresenter{
        void queryRefundInfo(String orderNo);
    }
}
