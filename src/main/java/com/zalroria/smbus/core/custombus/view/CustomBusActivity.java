/*
 * Shows the custom-bus home screen: a schedule list, a QR-code button, and three text entries that
 * open the all-lines, calendar and order screens. initViews builds the toolbar, the presenter and
 * the list adapter. Each onResume shows loading and asks the presenter for the home-page list and
 * the QR code. The presenter answers through showCustomBusHomePageList, showQrCodeBtn and
 * hideQrCodeBtn. Every screen opened from here gets lineType under the "custom_bus_direct" extra,
 * so they all work on the same line type.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.CustomBusHomeAdapter;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;

import java.util.List;

public class CustomBusActivity extends BusBaseActivity<ICustomBusContrast.Presenter> implements ICustomBusContrast.View {


    @BindView(R.id.rv_custom_bus_schedule)
    NonScrollRecyclerView rvCBSchedule;
    @BindView(R.id.btn_use_qr_code)
    ImageView btnUseQrCode;
    private Intent intent;
    private CustomBusHomeAdapter adapter;
    /**
     * A fixed line type used for both queries, for the adapter and for every screen launched from
     * here; this screen never reads a line type from its own Intent.
     */
    int lineType = LineTypeEnum.CAR_POOLING_LINE.type; //拼车线

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("定制公交");
        // The presenter is created only here, after the base initViews, and onResume skips both
        // queries while it is still null.
        presenter = new CustomBusPresenter(this);
        initCustomBus();

    }

    private void initCustomBus() {
        rvCBSchedule.setLayoutManager(new LinearLayoutManager(activity()));
        // The adapter is given the same lineType that the presenter queries use.
        adapter = new CustomBusHomeAdapter(activity(), lineType);
        rvCBSchedule.setAdapter(adapter);

        // Item clicks are dispatched on the id of the tapped child view, and any id not matched
        // falls to default and is ignored.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position, View view) {

                switch (view.getId()) {

                    default:
                        break;

                }


            }
        });

    }

    @OnClick({R.id.btn_use_qr_code, R.id.tv_all_line, R.id.tv_schedule, R.id.tv_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_use_qr_code:
                // The single intent field is rebuilt for each launch, and every target screen gets
                // lineType under the same extra key.
                intent = new Intent(activity(), CBQrCodeActivity.class);
                intent.putExtra("custom_bus_direct", lineType);
                startActivity(intent);
                // overridePendingTransition only affects the transition just started, so it must
                // come right after startActivity; only the QR screen gets a custom animation.
                activity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
                break;
            case R.id.tv_all_line:
                //全部线路
                intent = new Intent(activity(), CustomBusAllLineActivity.class);
                intent.putExtra("custom_bus_direct", lineType);
                startActivity(intent);
                break;
            case R.id.tv_schedule:
                intent = new Intent(activity(), CustomCalendarActivity.class);
                intent.putExtra("custom_bus_direct", lineType);
                startActivity(intent);
                break;
            case R.id.tv_order:
                intent = new Intent(activity(), CustomBusOrderActivity.class);
                intent.putExtra("custom_bus_direct", lineType);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showQrCodeBtn() {
        btnUseQrCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideQrCodeBtn() {
        btnUseQrCode.setVisibility(View.GONE);
    }

    @Override
    public void showCustomBusHomePageList(List<ScheduleInfoHomeVo> records) {
        // The presenter calls this with the home-page records, and they go straight to the
        // adapter.
        adapter.setItems(records);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both queries run on every resume, not just the first, so the list and the QR button are
        // refreshed after returning from any launched screen.
        if (presenter != null) {
            loading();
            presenter.queryHomePageOrderList(lineType);
            presenter.queryQrCode(lineType);
        }
    }
}
