/*
 * Shows the dates of one order that can be refunded, lets the user pick some of them and submits
 * the choice. initViews registers with EventBus, creates the toolbar and presenter, and sets up
 * the list and pull-to-refresh. initData then reads the order number and puts the layout into
 * refreshing, and onRefresh asks the presenter for the refundable dates. The presenter answers
 * through showData or showEmpty, loaded stops the spinner, and EventBus messages keep the
 * selected-ticket count current.
 */
package com.zalroria.smbus.core.custombus.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IEventBus;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.RefundAdapter;
import com.zalroria.smbus.core.custombus.entity.DateVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomRefundContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusOrderRefundPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderRefundActivity extends BusBaseActivity<ICustomRefundContrast.Presenter> implements ICustomRefundContrast.View, BaseRecyclerAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * These views are assigned by OrderRefundActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_ticket_amount)
    TextView tvTicketAmount;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_buy_ticket)
    RelativeLayout layoutTicket;
    BusBaseToolbar mToolbar;
    private RefundAdapter adapter;
    /**
     * Read from the intent in initData; onRefresh queries nothing while it is null or empty.
     */
    private String orderNo;
    private int index;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus_refund);
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("选择退票日期");
        presenter = new CustomBusOrderRefundPresenter(this);
        initRecycleView();
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setOnRefreshListener(this);
    }

    private void initRecycleView() {
        rv.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new RefundAdapter(activity());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        // Runs after orderNo is read, because onRefresh, which performs the query, does nothing
        // without it.
        layoutSwipeToLoad.setRefreshing(true);
    }

    @OnClick(R.id.btn_commit)
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.btn_commit) {
            // The adapter returns the selected dates as one string; an empty result means nothing
            // was chosen, so no request is sent and a prompt is toasted instead.
            String dateStr = adapter.getDateStr();
            if (!StringUtils.isEmpty(dateStr)) {
                loading();
                presenter.refund(orderNo, dateStr);
            } else {
                toast("请选择要退票的日期");
            }
        }
    }

    @Override
    public void showData(List<DateVo> data) {
        // Hides the empty state and shows both the list and the bottom ticket bar.
        layoutEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter.setItems(data);
        layoutTicket.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Also hides the ticket bar and leaves the list's visibility as it is.
        layoutEmpty.setVisibility(View.VISIBLE);
        layoutTicket.setVisibility(View.GONE);
    }

    @Override
    public void refundSuccess() {
        // The dialog's button callback finishes the activity, so the screen closes only after the
        // user confirms the success dialog.
        BusDialogUtils.createCBRefundDialog(this, new DialogUtils.ButtonClickListener() {
            @Override
            public void onClick(Object o) {
                finish();
            }
        });
    }

    @Override
    public void loaded() {
        // Keeps the base class's handling and also ends the pull-to-refresh spinner.
        super.loaded();
        layoutSwipeToLoad.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        if (presenter != null && !StringUtils.isEmpty(orderNo)) {
            // The list is about to be replaced, so the count label is reset to zero before the
            // query.
            tvTicketAmount.setText("已选中0张票");
            presenter.queryRefundList(orderNo);
        }
    }

    @Override
    public void onItemClick(Object data, int position, View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMessage<IEventBus> eventBusMessage) {
        // 60001: the refund selection count changed
        if (eventBusMessage.type == 60001) {
            if (adapter != null) {
                // The label shows the selection size: with three dates selected it reads 已选中3张票,
                // and a null or empty selection shows 0.
                List<?> list = adapter.getSelectedItem();
                if (list != null && list.size() > 0) {
                    tvTicketAmount.setText("已选中" + list.size() + "张票");
                } else {
                    tvTicketAmount.setText("已选中0张票");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews; without it EventBus would keep delivering to,
        // and holding on to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
