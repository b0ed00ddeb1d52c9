/*
 * Shows one paged list of custom-bus orders, filtered by an order state and a line type passed in
 * through fragment arguments. initViews reads those two values. Each refresh or load-more sends
 * them as string parameters to the presenter, which fills the list through the base class. Tapping
 * a row opens the pay or detail screen, depending on the order's state. Tapping the cancel control
 * shows a shared confirmation dialog whose negative button asks the presenter to cancel, and a
 * successful cancel opens the detail screen for that order.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBasePageListFragment;
import com.zalroria.smbus.core.custombus.adapter.CustomBusOrderAdapter;
import com.zalroria.smbus.core.custombus.constant.CustomBusOrderStateEnum;
import com.zalroria.smbus.core.custombus.entity.RouteOrderInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusOrderListContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusOrderListPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单Fragment
 */

public class CustomBusOrderFragment
        extends BusBasePageListFragment<RouteOrderInfoVo, CustomBusOrderListPresenter, CustomBusOrderAdapter>
        implements ICustomBusOrderListContrast.View {

    /**
     * Built on the first cancel request and reused for every later one.
     */
    private MbsDialogUtils cancelDialog;
    /**
     * Order number of the most recent cancel request, read by the dialog's listener when it fires.
     */
    private String          cancelOrderNo;
    private Intent          intent;

    /**
     * Both are read from the arguments. status becomes the orderState filter, and index becomes
     * the lineType filter and the custom_bus_direct extra.
     */
    private int status;
    private int index;


    /**
     * 创建fragment
     */
    public static CustomBusOrderFragment newInstance(int status,int index) {
        // The values travel in the arguments Bundle, which Android restores when the fragment is
        // recreated, rather than in fields set directly.
        CustomBusOrderFragment fragment = new CustomBusOrderFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CustomBusOrderAdapter getAdapter(Context context) {
        // Also stores the adapter in the base class's mAdapter field, and builds it with
        // activity() rather than the context parameter.
        mAdapter = new CustomBusOrderAdapter(activity());
        return mAdapter;
    }

    @Override
    protected CustomBusOrderListPresenter getPresenter(IBasePageListContrast.View<RouteOrderInfoVo> view) {
        // Passes this fragment rather than the view parameter, which works because this class
        // implements the list view contract.
        return new CustomBusOrderListPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        layoutEmpty.setBackgroundColor(Color.parseColor("#ffffff"));

        Bundle bundle = getArguments();
        // With no arguments both fields keep Java's default of 0. With arguments that lack a key,
        // status falls back to 0 and index to the municipal line type.
        if (bundle != null) {
            this.status = bundle.getInt("status", 0);
            index = bundle.getInt("index", LineTypeEnum.MUNICIPAL_LINE.type);
        }
    }

    @Override
    public void showData(PageData<RouteOrderInfoVo> data) {
        super.showData(data);
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentResource() {
        return R.layout.view_common_refresh_list;
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            // Builds a fresh map on each call. For example, status 2 and index 1 give orderState
            // "2" and lineType "1". Nothing is requested while presenter is null.
            Map<String, String> params = new HashMap<>();
            params.put("orderState", String.valueOf(status));//订单类型
            params.put("lineType",String.valueOf(index));
            presenter.listFirstPage(params);
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("orderState", String.valueOf(status));
            params.put("lineType",String.valueOf(index));
            // Uses the same filters as the refresh, so later pages stay within the same state and
            // line type.
            presenter.listNextPage(params);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Shows the refresh indicator each time the page becomes visible. The null check covers
        // calls made before the layout exists.
        if (isVisible && layoutRefresh != null) {
            layoutRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onItemClick(RouteOrderInfoVo itemData, int position, View view) {
        switch (view.getId()) {

            // The cancel control is matched before the row's state is examined, so a tap on it
            // never opens another screen.
            case R.id.tv_cancel:
                cancelOrderDialog(itemData.orderNo);
                break;

            default:
                // A null from fromStatus, as for a state it does not map, skips navigation
                // entirely.
                CustomBusOrderStateEnum enumOrder = CustomBusOrderStateEnum.fromStatus(itemData.orderState);
                if (enumOrder != null) switch (enumOrder) {
                    case WAITING:
                        // Unpaid orders go to the pay screen. Both target screens receive the
                        // order number and the line type as custom_bus_direct.
                        intent = new Intent(activity(), CustomBusOrderPayActivity.class);
                        intent.putExtra("orderNo", itemData.orderNo);
                        intent.putExtra("custom_bus_direct",index);//增添线路类型
                        startActivity(intent);
                        break;
                    // There is no break here, so CAN_USE falls through and shares the detail
                    // branch with SUCCEED and CANCELED.
                    case CAN_USE:
                        //打开详情页面
                    case SUCCEED:
                    case CANCELED:
                        intent = new Intent(activity(), CustomBusOrderDetailActivity.class);
                        intent.putExtra("orderNo", itemData.orderNo);
                        intent.putExtra("custom_bus_direct",index);
                        startActivity(intent);
                        break;
                    // Any other mapped state leaves the tap without effect.
                    default:
                        break;
                }
        }
    }


    /**
     * 取消订单
     */
    private void cancelOrderDialog(final String orderNo) {
        // the dialog is reused, so the listener reads the order of the latest request
        cancelOrderNo = orderNo;
        if (cancelDialog == null) {
            // The hosting activity must implement ZalroriaDialogInterface, or this cast throws
            // ClassCastException.
            cancelDialog = MbsDialogUtils.getInstance((DialogUtils.ZalroriaDialogInterface) activity()).builder()
                    .setContentText("确定要取消该订单吗？")
                    .setBtnSubmitText("取消")
                    .setBtnCancelText("确定");
            cancelDialog.onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                @Override
                public void positiveClick() {

                }
            });
            cancelDialog.onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                @Override
                public void negativeClick() {
                    // The cancel request comes from the negative button and is sent only when an
                    // order number is set, so an empty number never reaches the presenter.
                    if (presenter != null && !StringUtils.isEmpty(cancelOrderNo)) {
                        presenter.cancelOrder(cancelOrderNo);
                    }
                }
            });
        }
        // Called on every request, whether the dialog was just built or is being reused.
        cancelDialog.show();
    }

    @Override
    public void cancelSuccess(String orderNo) {
        // After a cancel, the user lands on that order's detail screen with the same line type
        // extra that a row tap sends.
        Intent intent = new Intent(activity(), CustomBusOrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("custom_bus_direct",index);
        startActivity(intent);
    }

}
