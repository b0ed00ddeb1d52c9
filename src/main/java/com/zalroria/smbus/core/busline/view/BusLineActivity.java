/*
 * Hosts the nearby and favorites screen: a toolbar, a search entry and a tab indicator linked to a
 * ViewPager whose pages come from BusLinePageAdapter. initViews starts a location request,
 * registers on EventBus, builds the toolbar and presenter, then handles location permission before
 * building the pager. The permission outcome is broadcast on EventBus as 2004 when the permission
 * is held or granted and 2005 when it is denied. Search taps open the global search page, and a
 * 5004 message closes the activity.
 */
package com.zalroria.smbus.core.busline.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.busline.adapter.BusLinePageAdapter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineContrast;
import com.zalroria.smbus.core.busline.presenter.BusLinePresenter;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusLineActivity extends BusBaseActivity<IBusLineContrast.Presenter> implements IBusLineContrast.View {
    @BindView(R.id.tv_bus_line_search)
    TextView tvBusLineSearch;
    @BindView(R.id.siv_bus_line)
    ScrollIndicatorView sivBusLine;
    @BindView(R.id.vp_bus_line)
    ViewPager vpBusLine;
    private IndicatorViewPager indicatorViewPager;
    private BusLinePageAdapter mPagerAdapter;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_busline);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Called here with false; onResume later uses the no-argument form.
        LocationInstance.getInstance(this).requestLocation(false);
        // Registered without a guard, so initViews must run only once per instance; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("附近/收藏");
        presenter = new BusLinePresenter(this);
        initPermission();
        initPager();
    }

    private void initPermission() {
        //请求权限
        if (!SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // If the permission is missing and this is not the first request, nothing is asked and
            // neither 2004 nor 2005 is posted.
            if(MapUtils.isFirstRequestLocationPermission(activity())){
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // Request code 8880 must match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity(), permissionList.toArray(new String[permissionList.size()]), 8880);
            }
        }else{
            //已有定位权限，延迟100ms后发送粘性消息2004
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new EventBusMessage(2004));
                }
            }, 100);
        }
    }
    @Override
    protected void initData() {
    }


    private void initPager() {
        mPagerAdapter = new BusLinePageAdapter(this,getSupportFragmentManager());
        sivBusLine.setOnTransitionListener(new OnBusLineTabTransitionTextListener().setColor(0xff2764fb,0xff545b6b).setSize(13,13));
        sivBusLine.setScrollBar(new ColorBar(this, 0xff2462fb, 4));
        // ViewPager treats any limit below 1 as 1, so adjacent pages are still kept alive.
        vpBusLine.setOffscreenPageLimit(0);
        indicatorViewPager = new IndicatorViewPager(sivBusLine, vpBusLine);
        indicatorViewPager.setAdapter(mPagerAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
            }
        });
        // Opens on the first tab without a scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
    }



    @OnClick({R.id.tv_bus_line_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_bus_line_search) {
            startActivity(new Intent(activity(), GlobalSearchPageActivity.class));
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check skips an empty result array, which Android delivers when the request is
        // interrupted; only the first entry is read because a single permission was requested.
        if(requestCode == 8880 && grantResults.length>0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                //定位权限已授予
                LocationInstance.getInstance(this).requestLocation(false);
                // A plain post reaches only subscribers registered at this moment.
                EventBus.getDefault().post(new EventBusMessage(2004));
            }else{
                //定位权限被拒绝
                EventBus.getDefault().post(new EventBusMessage(2005));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //进入页面，则开启定位
        LocationInstance.getInstance(this).requestLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage<BusSearchEventVo> msg) {
        //收到5004消息时关闭页面
        if(msg.type == 5004){
            finish();
        }

    }
}
