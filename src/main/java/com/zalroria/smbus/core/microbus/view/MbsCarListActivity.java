/*
 * Lists every booked vehicle of the current order. The data comes from the order held in
 * MicroBusRepository, read in initViews, and not from the presenter. A summary line shows the
 * vehicle count and the seat total.
 */
package com.zalroria.smbus.core.microbus.view;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.microbus.adapter.MbsCarListAdapter;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.entity.MbsTicketVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsCarListContrast;
import com.zalroria.smbus.core.microbus.presenter.MbsCarListPresenter;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;

import java.util.List;

/**
 * @desc 全部约车 列表
 */
public class MbsCarListActivity extends BusBaseActivity<MbsCarListPresenter> implements IMbsCarListContrast.View {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("全部预约车辆");
        // The returned order must not be null, because its ticketList and ticketNum are read
        // directly below.
        MbsOrderInfoVo mbsOrderInfoVo = MicroBusRepository.getInstance().getMbsOrderInfoVo(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        MbsCarListAdapter adapter = new MbsCarListAdapter(this);
        rv.setAdapter(adapter);
        adapter.setItems(mbsOrderInfoVo.ticketList);
        // The seat total is 13 per vehicle, so a ticketNum of 3 shows 3 vehicles and 39 seats.
        tvContent.setText("共"+mbsOrderInfoVo.ticketNum+"辆(" + 13 * mbsOrderInfoVo.ticketNum +"座)");
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_mbs_all_car_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showData(List<MbsTicketVo> mbsOrderInfoVo) {

    }
}
