/*
 * Shows the details of one ticket order, using the order number passed in the launching intent.
 * initViews creates the presenter, toolbar and refund list adapter, and initData asks the
 * presenter to query the order. The presenter answers through showOrderDetail, which fills the
 * text views, and through showRefund, which reveals the refund section and lists the refunds.
 */
package com.zalroria.smbus.core.recharge.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.recharge.adapter.TicketOrderRefundAdapter;
import com.zalroria.smbus.core.recharge.entity.TicketOrderRefundVo;
import com.zalroria.smbus.core.recharge.entity.TicketOrderVo;
import com.zalroria.smbus.core.recharge.interfaces.ITicketOrderDetailContrast;
import com.zalroria.smbus.core.recharge.presenter.TicketOrderDetailPresenter;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;

import java.util.List;

public class TicketOrderDetailActivity extends BusBaseActivity<ITicketOrderDetailContrast.Presenter>
		implements ITicketOrderDetailContrast.View,PropertyValues {

	@BindView(R.id.tv_order_no)
	TextView tvOrderNo;
	@BindView(R.id.tv_pay_time)
	TextView tvTime;
	@BindView(R.id.tv_order_amount)
	TextView tvAmount;
	@BindView(R.id.tv_order_amount_payable)
	TextView tvPayAmountPayable;
	@BindView(R.id.tv_pay_type)
	TextView tvPayType;
	@BindView(R.id.tv_ticket_type)
	TextView tvTicketType;
	@BindView(R.id.tv_ticket_month)
	TextView tvTicketMonth;
	@BindView(R.id.rel_month)
	RelativeLayout relMonth;
	@BindView(R.id.rel_refund)
	RelativeLayout relRefund;
	@BindView(R.id.rv)
	RecyclerView rv;

	private String orderNo;
	private TicketOrderRefundAdapter adapter;
	private int index;
	
	@Override
	protected void initViews() {
		super.initViews();
		// The presenter is created here, so initData can call it only when this runs first.
		presenter = new TicketOrderDetailPresenter(this);
		mToolbar = new BusBaseToolbar(this);
		mToolbar.initToolbarWithBackAndTitle("记录详情");

		// The adapter starts without items; showRefund fills it once refund data arrives.
		adapter = new TicketOrderRefundAdapter(this);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(adapter);
	}

	@Override
	protected void setContentResource() {
		setContentView(R.layout.activity_ticket_order_detail);
	}
	@Override
	protected void initData() {
		// Without an "orderNo" extra no query is sent, and the screen keeps whatever its layout
		// shows.
		if (getIntent().hasExtra("orderNo")){
			orderNo=getIntent().getStringExtra("orderNo");
			presenter.queryTicketOrderDetail(orderNo);
		}

	}

	@Override
	public void showOrderDetail(TicketOrderVo vo) {
		tvOrderNo.setText(vo.orderNo);
		tvTime.setText(TimeUtils.getTime(vo.payTime));
		tvAmount.setText(MoneyUtils.getMoneyStringInChinese(vo.amount));
		tvPayAmountPayable.setText(MoneyUtils.getMoneyStringInChinese(vo.amountPayable));
		// The payment channel code is mapped through PaymentTypeEnum to get a display title rather
		// than shown raw.
		tvPayType.setText(PaymentTypeEnum.getValue(vo.payChannel).getPaymentTitle());
		tvTicketType.setText(vo.ticketTypeDesc);
		// The month row is only made visible here and nothing in this class hides it again, so an
		// empty or null ticketMonth leaves it as the layout set it.
		if (!StringUtils.isEmpty(vo.ticketMonth)) {
			relMonth.setVisibility(android.view.View.VISIBLE);
			tvTicketMonth.setText(vo.ticketMonth);
		}

	}

	@Override
	public void showRefund(List<TicketOrderRefundVo> list) {
	    // The refund section is made visible whatever the list holds, including an empty list.
	    relRefund.setVisibility(android.view.View.VISIBLE);
	    adapter.setItems(list);
	}

}
