/*
 * Shows the refund records of one order in a pull-to-refresh list, with a summary line and an
 * empty-state layout. initViews builds the toolbar, the presenter and the list, and initData reads
 * the order number and turns on refreshing. Refreshing makes the layout call onRefresh, which asks
 * the presenter to query refund info. Results come back through showResult, showData or showEmpty,
 * and loaded turns the refresh indicator off.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.CustomBusOrderRefundAdapter;
import com.zalroria.smbus.core.custombus.entity.RefundInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomRefundListContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusOrderRefundListPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.List;

public class CustomBusOrderRefundListActivity extends BusBaseActivity<ICustomRefundListContrast.Presenter> implements ICustomRefundListContrast.View,
		OnRefreshListener {

	@BindView(R.id.layout_swipe_to_load)
	SwipeToLoadLayout layoutSwipeToLoad;
	@BindView(R.id.swipe_target)
	RecyclerView rv;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	@BindView(R.id.tv_refund_content)
	TextView tvRefundContent;
	@BindView(R.id.iv_empty)
	ImageView ivEmpty;
	@BindView(R.id.layout_empty)
	LinearLayout layoutEmpty;
	/**
	 * Unlike the bound views, the toolbar is created in code in initViews.
	 */
	BusBaseToolbar mToolbar;

	private CustomBusOrderRefundAdapter adapter;
	/**
	 * This holds the "custom_bus_direct" intent extra. When the extra is absent it defaults to the
	 * municipal line type.
	 */
	private int index;
	private String orderNo;

	@Override
	protected void setContentResource() {
		setContentView(R.layout.activity_custom_bus_order_refund);
	}

	@Override
	protected void initViews() {
		super.initViews();

		mToolbar = new BusBaseToolbar(this);
		mToolbar.initToolbarWithBackAndTitle("退票记录");

		// onRefresh skips the query while presenter is null, so the presenter has to exist before
		// the first refresh fires.
		presenter = new CustomBusOrderRefundListPresenter(this);
		initRecycleView();
		index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);
	}

	private void initRecycleView() {
		// With load-more off, only pull-to-refresh reloads, and each load replaces the whole list
		// through showData.
		layoutSwipeToLoad.setLoadMoreEnabled(false);
		layoutSwipeToLoad.setOnRefreshListener(this);
		rv.setLayoutManager(new LinearLayoutManager(this));
		adapter = new CustomBusOrderRefundAdapter(this);
		rv.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		// If this extra is missing or empty, onRefresh never queries, including on the refresh
		// started just below.
		orderNo = getIntent().getStringExtra("orderNo");

		// Turning refreshing on shows the indicator and starts the first load through the
		// onRefresh callback.
		layoutSwipeToLoad.setRefreshing(true);
	}

	@Override
	public void loaded() {
		super.loaded();
		layoutSwipeToLoad.setRefreshing(false);
	}

	@Override
	public void onRefresh() {
		if (presenter != null && !StringUtils.isEmpty(orderNo)) {
			presenter.queryRefundInfo(orderNo);
		}
	}

	@Override
	public void showResult(long money, int count) {
		// The summary shows only when both values are positive. For example, count 2 with money 0
		// hides it, and count 3 with money 1500 shows a text built from 3 and MoneyUtils'
		// formatting of 1500.
		if (count > 0 && money > 0) {
			String str = "您有" + count + "笔退票记录，共" + MoneyUtils.getMoneyStringInChinese(money);
			tvRefundContent.setVisibility(View.VISIBLE);
			tvRefundContent.setText(str);
		} else {
			tvRefundContent.setVisibility(View.GONE);
		}
	}

	@Override
	public void showData(List<RefundInfoVo> data) {
		// The list is made visible again because an earlier showEmpty may have hidden it.
		rv.setVisibility(View.VISIBLE);
		layoutEmpty.setVisibility(View.GONE);
		adapter.setItems(data);
	}

	@Override
	public void showEmpty() {
		// The empty layout is shown and the list is hidden.
		rv.setVisibility(View.GONE);
		layoutEmpty.setVisibility(View.VISIBLE);
	}

}
