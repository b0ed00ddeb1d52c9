/*
 * Hosts the home-page bus query screen: a toolbar with a map shortcut, a search entry, and a tab
 * strip bound to a ViewPager whose child fragments come from BusLinePageAdapter. initViews uses
 * the already-bound view fields. It styles the toolbar, creates the presenter, handles location
 * permission and then builds the pager. Taps on the map icon or label open the real-time map in
 * near-station mode, and the search label opens global search. Visibility callbacks move the pager
 * to the second tab when the fragment is shown and back to the first when it is hidden.
 */
package com.zalroria.smbus.core.homepage.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusLinePageAdapter;
import com.zalroria.smbus.core.busline.constant.BusMapTypeEnum;
import com.zalroria.smbus.core.busline.interfaces.IBusLineContrast;
import com.zalroria.smbus.core.busline.presenter.BusLinePresenter;
import com.zalroria.smbus.core.busline.view.BusRealTimeMapActivity;
import com.zalroria.smbus.core.busline.view.OnBusLineTabTransitionTextListener;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.view.UserLoginActivity;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * View side of IBusLineContrast; the presenter is created in initViews rather than passed in, so
 * it is null until that method has run.
 */
public class BusLineSearchFragment
        extends BusBaseFragment<IBusLineContrast.Presenter>
        implements IBusLineContrast.View {
    /**
     * Each call creates a fresh fragment and also writes it to the static field below, replacing
     * whatever instance that field held before.
     */
    public static BusLineSearchFragment newInstance() {
        return busLineSearchFragment = new BusLineSearchFragment();
    }

    private static BusLineSearchFragment busLineSearchFragment;
    /**
     * Both pager fields stay null until initPager runs, which is why onVisible and onInvisible
     * test them before switching tabs.
     */
    private IndicatorViewPager indicatorViewPager;
    private BusLinePageAdapter mPagerAdapter;

    @BindView(R.id.layout_toolbar)
    AppBarLayout layoutToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    BusBaseToolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @BindView(R.id.tv_bus_line_search)
    TextView tvBusLineSearch;
    @BindView(R.id.siv_bus_line)
    ScrollIndicatorView sivBusLine;
    @BindView(R.id.vp_bus_line)
    ViewPager vpBusLine;

    @Override
    protected void initViews() {
        // Requests location through the shared LocationInstance before the permission check in
        // initPermission runs.
        LocationInstance.getInstance(activity()).requestLocation(false);
        layoutToolbar.setBackgroundResource(R.drawable.bg_bus_line_fragment_toolbar);
        tv_toolbar_title.setText("公交查询");
        tv_toolbar_title.setTextColor(Color.parseColor("#27507e"));
        ivToolbarRight.setImageResource(R.drawable.ic_bus_line_map);
        tvToolbarRight.setText("地图");
        tvToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarLeft.setVisibility(View.GONE);
        // The presenter gets this fragment as its view and is assigned to the base-class field.
        presenter = new BusLinePresenter(this);
        initPermission();
        initPager();
    }

    /**
     * Map icon and map label fall into one branch, so either tap opens the map activity with
     * NEAR_STATION passed under the extra key BusMapTypeEnum.
     */
    @OnClick({R.id.iv_toolbar_right,
            R.id.tv_bus_line_search,
            R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_right:
            case R.id.tv_toolbar_right:
                Intent intent = new Intent(activity(), BusRealTimeMapActivity.class);
                intent.putExtra("BusMapTypeEnum", BusMapTypeEnum.NEAR_STATION);
                startActivity(intent);
                break;
            case R.id.tv_bus_line_search:
                startActivity(new Intent(activity(), GlobalSearchPageActivity.class));
                break;
            default:
                break;

        }
    }

    /**
     * Without coarse-location permission, the system prompt is shown only when MapUtils reports a
     * first request, and the answer goes to the activity under request code 8880. With permission
     * already granted, a sticky EventBus message of type 2004 is posted 100 ms later; being
     * sticky, it also reaches subscribers that register after the post.
     */
    private void initPermission() {
        if (!SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            if (MapUtils.isFirstRequestLocationPermission(activity())) {
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                String[] permissions = permissionList
                        .toArray(new String[permissionList.size()]);
                ActivityCompat.requestPermissions(activity(), permissions, 8880);
            }
        } else {
            // new Handler() binds to the Looper of the thread running initViews, so the post runs
            // back on that thread after the 100 ms delay.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new EventBusMessage<>(2004));
                }
            }, 100);
        }
    }

    /**
     * Tabs use blue text when selected and grey otherwise, size 13 in both states, with a 4-unit
     * blue underline bar. An offscreen limit of 2 keeps up to two pages on each side of the
     * current one alive instead of recreating them.
     */
    private void initPager() {
        mPagerAdapter = new BusLinePageAdapter(activity(), getChildFragmentManager());
        mPagerAdapter.setIsHome(true);
        sivBusLine.setOnTransitionListener(new OnBusLineTabTransitionTextListener().setColor(0xff2764fb, 0xff545b6b).setSize(13, 13));
        sivBusLine.setScrollBar(new ColorBar(activity(), 0xff2462fb, 4));
        vpBusLine.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(sivBusLine, vpBusLine);
        indicatorViewPager.setAdapter(mPagerAdapter);
        // Landing on the third tab (index 2) while logged out opens the login screen with a
        // slide-from-bottom animation. The pager itself stays on that tab.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                if (currentItem == 2) {
                   if (!UserInfo.getInstance().isLogIn()){
                       startActivity(new Intent(activity(), UserLoginActivity.class));
                       activity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.fade_out_center);
                   }
                }
            }
        });
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_busline;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // isVisible is read after super.onVisible. Selecting index 1 without animation makes the
        // second tab the one shown every time the fragment becomes visible.
        if (isVisible) {
            if (indicatorViewPager != null && mPagerAdapter != null)
                indicatorViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Resets to index 0 when hidden. The resets here and in onVisible target indexes 0 and 1
        // only, so they never trigger the login check, which fires for index 2.
        if (!isVisible) {
            if (indicatorViewPager != null && mPagerAdapter != null)
                indicatorViewPager.setCurrentItem(0, false);
        }

    }

    /**
     * Nothing is deferred; all setup happens in initViews.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initOnlyOnce() {

    }
}
