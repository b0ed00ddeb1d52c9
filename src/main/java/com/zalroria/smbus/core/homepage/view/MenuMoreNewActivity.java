/*
 * Shows one four-column grid of menu entries fetched through a MenuPresenter instead of fixed in
 * code. initViews does the same EventBus, secure-window, bar-tint and toolbar setup as the older
 * menu screen. It then creates the presenter, attaches an empty MenuMoreNewAdapter and calls
 * queryMenuList. The View callback showMenuList hands the received list to that adapter. Message
 * type 110 on the EventBus closes the screen.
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
import com.zalroria.smbus.core.homepage.adapter.MenuMoreNewAdapter;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.interfaces.IMenuMoreContrast;
import com.zalroria.smbus.core.homepage.presenter.MenuPresenter;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuMoreNewActivity extends BusBaseActivity<IMenuMoreContrast.Presenter> implements IMenuMoreContrast.View {

    /**
     * Reuses the activity_menu_more layout and binds only its passenger-services grid as the
     * single menu list.
     */
    @BindView(R.id.rv_passenger_services)
    NonScrollRecyclerView rvMenu;

    /**
     * Created in initPassengerServicesMenu and filled by showMenuList; null before initViews.
     */
    private MenuMoreNewAdapter menuAdapter;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_menu_more);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Block screenshots and screen recording of this window
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.drawable.bg_login_status_bar);
        tintManager.setNavigationBarTintResource(R.drawable.bg_toolbar_transparent);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("更多应用");
        // The presenter must exist before queryMenuList, and the adapter is attached before the
        // query so that showMenuList never writes to a null menuAdapter.
        presenter = new MenuPresenter(this);
        initPassengerServicesMenu();
        presenter.queryMenuList();
    }

    private void initPassengerServicesMenu() {
        rvMenu.setLayoutManager(new GridLayoutManager(this, 4));
        menuAdapter = new MenuMoreNewAdapter(activity());
        rvMenu.setAdapter(menuAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        switch (msg.type) {
            case 110:
                finish();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMenuList(List<AppMenuVo> appMenuVoList) {
        // Replaces the adapter's contents with the list delivered for queryMenuList.
        menuAdapter.setItems(appMenuVoList);
    }
}
