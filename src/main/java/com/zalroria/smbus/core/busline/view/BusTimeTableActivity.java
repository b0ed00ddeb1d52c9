/*
 * Shows the timetable list for one bus line. initData reads the line id, name, direction and
 * header texts from the launching Intent, fills the header views and asks the presenter for the
 * plan. The presenter answers through showData or showEmptyView, which switch between the list and
 * the empty layout. Pull-to-refresh repeats the same query, and loaded() stops the spinner.
 * initData relies on the presenter and adapter that initViews creates.
 */
package com.zalroria.smbus.core.busline.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.widget.AlwaysMarqueeTextView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusTimeTableAdapter;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.entity.BusLineTimeTableVo;
import com.zalroria.smbus.core.busline.entity.BusLineTimeVo;
import com.zalroria.smbus.core.busline.interfaces.IBusTimeTableContrast;
import com.zalroria.smbus.core.busline.presenter.BusTimeTablePresenter;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.swipetoload.RefreshHeaderView;

import java.util.List;

/**
 * <p>描述：历史时刻表界面</p>
 */

public class BusTimeTableActivity extends BusBaseActivity<IBusTimeTableContrast.Presenter> implements IBusTimeTableContrast.View {


    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.tv_bus_line)
    TextView tvBusLine;
    @BindView(R.id.tv_bus_direction)
    TextView tvBusDirection;
    @BindView(R.id.tv_first_bus)
    TextView tvFirstBus;
    @BindView(R.id.tv_last_bus)
    TextView tvLastBus;
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.iv_qr_code_small)
    ImageView ivQrCodeSmall;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_ticket_amount)
    AlwaysMarqueeTextView tvTicketAmount;

    /**
     * Read from the Intent extra "BusDirectionEnum". Callers must supply it, because initData and
     * onRefresh call directiton() on it without a null check.
     */
    private BusDirectionEnum upperOrDown;
    /**
     * When this is null or empty, pull-to-refresh is cancelled at once, but the first query in
     * initData is still sent with it.
     */
    private String lineId;
    private String lineName;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_bus_time_table);
    }

    /**
     * Created in initViews. showData replaces its whole item list with each result.
     */
    BusTimeTableAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("历史时刻表");
        // Every query on this screen goes through this presenter, which reports back through the
        // showData, showEmptyView and loaded callbacks.
        presenter = new BusTimeTablePresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        mAdapter = new BusTimeTableAdapter(this);
        rv.setAdapter(mAdapter);
        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a line id there is nothing to query, so the spinner is stopped here
                // instead of waiting for a loaded() call that would never come.
                if(!TextUtils.isEmpty(lineId)){
                    presenter.queryBusPlan(lineId,lineName,upperOrDown.directiton());
                }else{
                    layoutSwipeToLoad.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void loaded() {
        super.loaded();
        // Runs when loading ends, after the base class handling, so both the first load and a
        // refresh leave the spinner stopped.
        layoutSwipeToLoad.setRefreshing(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        lineId = intent.getStringExtra("lineId");
        lineName = intent.getStringExtra("lineName");
        String lastStationName = intent.getStringExtra("lastStationName");
        upperOrDown = (BusDirectionEnum) intent.getSerializableExtra("BusDirectionEnum");
        String busFirstTime = intent.getStringExtra("busFirstTime");
        String busLastTime = intent.getStringExtra("busLastTime");
        String comments = intent.getStringExtra("comments");
        // The comments extra is shown in the marquee ticket view, not in a separate comments
        // field.
        tvTicketAmount.setText(comments);
        tvBusLine.setText(lineName);
        tvBusDirection.setText(lastStationName);
        tvFirstBus.setText(busFirstTime);
        tvLastBus.setText(busLastTime);
        // This first load sends the same query as a refresh, but without the empty-id guard.
        presenter.queryBusPlan(lineId, lineName, upperOrDown.directiton());
    }


    @OnClick({R.id.iv_qr_code_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr_code_small:
                // Logged-out users go to the login screen and logged-in users go to the QR code
                // screen. Both use the same slide-in transition.
                if (!UserInfo.getInstance().isLogIn()) {
                    startActivity(new Intent(activity(), UserLoginActivity.class));
                    activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                } else {
                    startActivity(new Intent(activity(), QrCodeActivity.class));
                    activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void showData(List<BusLineTimeTableVo> list) {
        // Undoes showEmptyView, so a later successful refresh brings the list back.
        layoutEmpty.setVisibility(View.GONE);
        layoutSwipeToLoad.setVisibility(View.VISIBLE);
        mAdapter.setItems(list);
    }

    @Override
    public void showData(BusLineTimeVo vo) {

    }

    @Override
    public void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the swipe layout keeps its space while the empty message
        // shows.
        layoutSwipeToLoad.setVisibility(View.INVISIBLE);
        tvEmpty.setText("历史时刻表暂无内容");
    }
}
