/*
 * Hosts the pages for one service type, chosen by the "serviceType" extra, with a toolbar titled
 * after that type. initViews registers for EventBus messages and starts a location request.
 * initData sets the title, builds the pager and handles the location permission, posting message
 * type 2004 or 2005. currentItem tracks the page: message 2002 moves to page 1, and both the
 * toolbar back arrow and the back key first return to page 0, then close the activity. Message
 * 6001 closes it directly.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.more.adapter.MoreFeaturePagerAdapter;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.entity.GasStationVo;
import com.zalroria.smbus.core.more.interfaces.IGasUpContrast;
import com.zalroria.smbus.core.recharge.view.BusinessRecordsActivity;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFeatureActivity extends BusBaseActivity<IGasUpContrast.Presenter> implements IGasUpContrast.View {


    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.vp_indicator)
    FixedIndicatorView fiv;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;

    private IndicatorViewPager indicatorViewPager;
    private String serviceType;
    /**
     * Updated only by onMsg and the back handlers, since the pager's own change listener does
     * nothing with page changes.
     */
    private int currentItem = 0;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_gas_station);
    }

    @Override
    protected void initData() {
        // Without a network the empty layout is shown, but setup continues.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            layoutEmpty.setVisibility(View.VISIBLE);
        }

        serviceType = getIntent().getStringExtra("serviceType");
        // Gas stations get the full toolbar with a back icon and a records label on the right. The
        // other types only set the title text.
        switch (MoreServiceTypeEnum.fromType(serviceType)) {
            case GAS_STATION:
                // Depends on mToolbar having been created in initViews.
                mToolbar.initToolbar(MoreServiceTypeEnum.GAS_STATION.getDec(), R.drawable.btn_back, "加油记录");
                break;
            case REPAIR:
                tvToolbarTitle.setText(MoreServiceTypeEnum.REPAIR.getDec());
                break;
            case DETECTION:
                tvToolbarTitle.setText(MoreServiceTypeEnum.DETECTION.getDec());
                break;
            case MAINTENANCE:
                tvToolbarTitle.setText(MoreServiceTypeEnum.MAINTENANCE.getDec());
                break;
            case RESCUE:
                tvToolbarTitle.setText(MoreServiceTypeEnum.RESCUE.getDec());
                break;
            default:
                break;
        }

        initViewPager();
        initPermission();
    }

    private void initPermission() {
        //判断是否有定位权限
        if (!SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // A missing permission is requested only when MapUtils reports this as the first
            // request. Otherwise nothing is requested or posted.
            if (MapUtils.isFirstRequestLocationPermission(activity())) {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // Request code 8880 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity(), permissions.toArray(new String[permissions.size()]), 8880);
            }
        } else {
            // When the permission is already held, message 2004 is posted as sticky after 100 ms,
            // so EventBus keeps it for subscribers that register later. The granted path in
            // onRequestPermissionsResult posts the same type without sticky.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().postSticky(new EventBusMessage(2004));
                }
            }, 100);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        LocationInstance.getInstance(this).requestLocation();

        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                // Same rule as the back key: any page other than 0 goes back to page 0 before the
                // activity finishes.
                if (currentItem == 0) {
                    finish();
                } else {
                    currentItem = 0;
                    indicatorViewPager.setCurrentItem(currentItem, false);
                }
            }

            @Override
            public void onRightClick() {
                switch (MoreServiceTypeEnum.fromType(serviceType)) {
                    case GAS_STATION:
                        // Records open only for gas stations and only when logged in, with index 1
                        // passed to BusinessRecordsActivity.
                        if (isLogined()) {
                            Intent intent = new Intent(activity(), BusinessRecordsActivity.class);
                            intent.putExtra("index", 1);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initViewPager() {
        Bundle bundle = new Bundle();
        // The service type reaches the pager adapter in this bundle.
        bundle.putString("serviceType", serviceType);
        indicatorViewPager = new IndicatorViewPager(fiv, vp);
        indicatorViewPager.setAdapter(new MoreFeaturePagerAdapter(this, getSupportFragmentManager(), bundle));

        //禁止滑动
        vp.setCanScroll(false);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(EventBusMessage msg) {
        // Message types other than 2002 and 6001 are ignored.
        switch (msg.type) {
            case 2002:
                currentItem = 1;
                indicatorViewPager.setCurrentItem(currentItem, false);
                break;
            case 6001:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showGasStation(List<GasStationVo> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 8880 with a non-empty result is handled. An empty result, as from a
        // cancelled request, posts nothing.
        if (requestCode == 8880 && grantResults.length > 0) {
            // Only the first entry is checked, which matches the single permission that was
            // requested.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //授权
                EventBus.getDefault().post(new EventBusMessage(2004));
            } else {
                EventBus.getDefault().post(new EventBusMessage(2005));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs first, then the back key is handled here; the method always returns false.
        super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (currentItem == 0) {
                    finish();
                } else {
                    currentItem = 0;
                    indicatorViewPager.setCurrentItem(currentItem, false);
                }
        }

        return false;
    }
}
