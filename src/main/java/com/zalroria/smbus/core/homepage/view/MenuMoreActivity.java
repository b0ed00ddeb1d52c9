/*
 * Builds a screen with two fixed four-column icon grids, one for passenger services and one for
 * owner services, from hard-coded pairs of string and drawable resources. initViews registers with
 * the default EventBus, marks the window secure, tints the system bars and sets a back-and-title
 * toolbar. It then fills both grids; each grid gets its own list, built through setList and handed
 * to its own MenuMoreAdapter. A main-thread EventBus message of type 110 closes the screen.
 * initData and the presenter callback showMenuList are empty, so nothing shown here comes from a
 * presenter.
 */
package com.zalroria.smbus.core.homepage.view;

import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.widget.NonScrollRecyclerView;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.homepage.adapter.MenuMoreAdapter;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.MenuIconEntity;
import com.zalroria.smbus.core.homepage.interfaces.IMenuMoreContrast;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the two grid views bound by ButterKnife; the presenter type parameter comes from the
 * contract, but this class never creates a presenter.
 */
@Deprecated
public class MenuMoreActivity extends BusBaseActivity<IMenuMoreContrast.Presenter> implements IMenuMoreContrast.View {

    /**
     * Both grid fields are assigned by MenuMoreActivity_ViewBinding from ids in
     * activity_menu_more, so they are null before binding and after unbind.
     */
    @BindView(R.id.rv_passenger_services)
    NonScrollRecyclerView rvPassengerServices;
    @BindView(R.id.rv_owner_services)
    NonScrollRecyclerView rvOwnerServices;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_menu_more);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The isRegistered check keeps a repeated initViews call from registering this subscriber
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Block screenshots and screen recording of this window
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Enables tinting of both system bars and paints them with the given drawables.
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.drawable.bg_login_status_bar);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("更多应用");
        initPassengerServicesMenu();
        initOwnerServicesMenu();
    }

    /**
     * Entries appear in the grid in insertion order, four per row, so the seven entries here fill
     * one full row and three cells of a second row.
     */
    private void initPassengerServicesMenu() {
        ArrayList<MenuIconEntity> passengerServiceList = new ArrayList<>();
        setList(R.string.menu_bus_line, R.drawable.ic_menu_bus, passengerServiceList);
        setList(R.string.menu_parking_and_pay, R.drawable.ic_menu_park, passengerServiceList);
        setList(R.string.menu_micro_charter_bus, R.drawable.ic_charter, passengerServiceList);
        setList(R.string.menu_long_bus, R.drawable.ic_menu_long_bus, passengerServiceList);
        setList(R.string.menu_custom_bus, R.drawable.ic_menu_custom_bus, passengerServiceList);
        setList(R.string.menu_long_bus, R.drawable.ic_menu_long_bus, passengerServiceList);
        setList(R.string.menu_online_car, R.drawable.ic_online_car, passengerServiceList);
        rvPassengerServices.setLayoutManager(new GridLayoutManager(this, 4));
        MenuMoreAdapter adapter = new MenuMoreAdapter(this, passengerServiceList);
        rvPassengerServices.setAdapter(adapter);
    }

    /**
     * Six entries give one full row of four and two cells in a second row.
     */
    private void initOwnerServicesMenu() {
        ArrayList<MenuIconEntity> ownerServiceList = new ArrayList<>();
        setList(R.string.menu_gas_up, R.drawable.ic_menu_gas_up, ownerServiceList);
        setList(R.string.menu_fix, R.drawable.ic_menu_fix, ownerServiceList);
        setList(R.string.menu_save, R.drawable.ic_menu_save, ownerServiceList);
        setList(R.string.menu_check, R.drawable.ic_menu_check, ownerServiceList);
        setList(R.string.menu_charge, R.drawable.ic_menu_charge, ownerServiceList);
        setList(R.string.title_home_biz_overview, R.drawable.ic_menu_home_biz_overview, ownerServiceList);
        rvOwnerServices.setLayoutManager(new GridLayoutManager(this, 4));
        MenuMoreAdapter adapter = new MenuMoreAdapter(this, ownerServiceList);
        rvOwnerServices.setAdapter(adapter);
    }

    /**
     * Resolves the title text with getString when called, stores the drawable id as given, appends
     * the new entry to the caller's list and returns that same list.
     */
    private List<MenuIconEntity> setList(int titleResId, int resourceId, List<MenuIconEntity> menuList) {
        MenuIconEntity menuIconEntity = new MenuIconEntity();
        menuIconEntity.title = getString(titleResId);
        menuIconEntity.resourceId = resourceId;
        menuList.add(menuIconEntity);
        return menuList;
    }

    /**
     * Runs on the main thread; only message type 110 is handled, and it finishes the activity,
     * while every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        switch (msg.type) {
            case 110:
                finish();
        }
    }

    /**
     * Left empty because both menus are built synchronously in initViews.
     */
    @Override
    protected void initData() {

    }

    /**
     * Presenter-supplied menus are ignored on this screen.
     */
    @Override
    public void showMenuList(List<AppMenuVo> appMenuVoList) {

    }
}
