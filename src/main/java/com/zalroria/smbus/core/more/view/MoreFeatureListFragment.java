/*
 * Shows the service points for one serviceType as a vertical list with pull-to-refresh.
 * newInstance stores serviceType in the arguments, and initViews reads it back, creates the
 * RepairPresenter and adapter, and wires the refresh listener. lazyLoad and refreshes call
 * presenter.getRepairList, whose result arrives in showResult and replaces the adapter items.
 * EventBus messages 2004 and 2005 switch distance display on the adapter, and the map button posts
 * a message of type 2002.
 */
package com.zalroria.smbus.core.more.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.more.adapter.RepairAdapter;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.interfaces.IRepairContrast;
import com.zalroria.smbus.core.more.presenter.RepairPresenter;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFeatureListFragment extends BusBaseFragment<IRepairContrast.Presenter> implements IRepairContrast.View{

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;

    private RepairAdapter adapter;
    /**
     * Per instance; kept in the fragment arguments so it survives re-creation by the system.
     */
    private String serviceType;

    private boolean canShowDistance = false;

    /**
     * Sets serviceType on the field as well as in the arguments, so it can be used before
     * initViews reads it back.
     */
    public static MoreFeatureListFragment newInstance(Bundle args) {
        MoreFeatureListFragment fragment = new MoreFeatureListFragment();
        if (args != null) {
            // With null args no serviceType is set.
            fragment.setArguments(args);
            fragment.serviceType = args.getString("serviceType");
        }
        return fragment;
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_gas_station;
    }

    @Override
    protected void lazyLoad() {
        presenter.getRepairList(serviceType);
    }

    @Override
    protected void initOnlyOnce() {

    }

    @Override
    protected void initViews() {
        // After the system re-creates the fragment without newInstance the field is empty, so it
        // is read back from the arguments; a value that is already set is kept.
        if (serviceType == null && getArguments() != null) {
            serviceType = getArguments().getString("serviceType");
        }
        // The guard stops a second initViews on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new RepairPresenter(this);
        adapter = new RepairAdapter(activity());
        recyclerView.setAdapter(adapter);
        layoutSwipeToLoad.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull does nothing unless the fragment is visible, the presenter exists and
                // serviceType is non-empty.
                if (isVisible && presenter != null && !StringUtils.isEmpty(serviceType)) {
                    presenter.getRepairList(serviceType);
                }
            }
        });

    }


    @Override
    public void showResult(List<AppUnitAddressInfoVo> list) {
        adapter.setItems(list);
    }

    @OnClick(R.id.iv_show_map)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_show_map) {
            EventBus.getDefault().post(new EventBusMessage<>(2002));
        }
    }

    @Override
    public void loaded() {
        super.loaded();
        // Stops the refresh animation once the presenter reports that loading has ended.
        layoutSwipeToLoad.setRefreshing(false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // layoutSwipeToLoad is null until views are bound, so the refresh state is shown only when
        // the layout exists and the fragment is visible.
        if (layoutSwipeToLoad != null && isVisible) {
            layoutSwipeToLoad.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Only types 2004 and 2005 are handled, and each updates both the flag and the adapter so
        // the rows follow at once; any other type is ignored.
        switch (msg.type) {
            case 2004://选中后显示距离
                canShowDistance = true;
                adapter.setCanShowDistance(true);
                break;
            case 2005://选中后不显示距离
                canShowDistance = false;
                adapter.setCanShowDistance(false);
                break;
        }
    }
}
