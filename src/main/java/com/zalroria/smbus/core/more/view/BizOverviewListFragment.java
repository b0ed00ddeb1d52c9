/*
 * Shows the list of company units for one service type, and shows distances only while coarse
 * location access is held. initViews reads the service type from the arguments, wires the
 * presenter and adapter, asks the presenter for the list and then checks permission. onVisible
 * repeats both steps each time the fragment is shown. The presenter hands results back through
 * showList. The permission outcome, found either by checkPermission or in the system callback for
 * request code 8880, is pushed into the adapter's distance flag.
 */
package com.zalroria.smbus.core.more.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseFragment;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.more.adapter.BizSubCompanyAdapter;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.interfaces.IBizOverviewListContrast;
import com.zalroria.smbus.core.more.presenter.BizOverviewListPresenter;
import com.zalroria.smbus.utils.MapUtils;
import com.zalroria.utilsmodule.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分公司详情列表，公司简介
 */
public class BizOverviewListFragment extends BusBaseFragment<IBizOverviewListContrast.Presenter> implements IBizOverviewListContrast.View  {

    String moreServiceType;

    @BindView(R.id.rv_subcompany)
    RecyclerView rvSubcompany;

    BizSubCompanyAdapter bizSubcompanyAdapter;
    LocationInstance locationInstance;

    /**
     * Mirrors the distance flag last pushed to the adapter: true once location permission is found
     * or granted, false after a denial.
     */
    private boolean canShowDistance = false;

    @Override
    protected void initOnlyOnce() {
    }

    @Override
    protected void initViews() {
        locationInstance = LocationInstance.getInstance(getActivity());

        Bundle bundle = getArguments();

        // Without arguments moreServiceType stays null, and that null is what queryList receives
        // below; with arguments a missing key falls back to the SUBSIDIARY type code.
        if (bundle != null) {
            moreServiceType = bundle.getString("serviceType", MoreServiceTypeEnum.SUBSIDIARY.getType());
        }

        // Presenter and adapter must exist before the list query and before checkPermission,
        // because the granted branch of checkPermission writes to the adapter.
        presenter = new BizOverviewListPresenter(this);
        bizSubcompanyAdapter = new BizSubCompanyAdapter(getActivity());

        rvSubcompany.setAdapter(bizSubcompanyAdapter);
        rvSubcompany.setLayoutManager(new LinearLayoutManager(getActivity()));

        bizSubcompanyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AppUnitAddressInfoVo>() {
            @Override
            public void onItemClick(AppUnitAddressInfoVo data, int position, View view) {

            }
        });
        presenter.queryList(moreServiceType);

        //检查定位权限
        checkPermission();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Stores the enum's type code under the serviceType key that initViews reads back; serviceType
     * must be non-null since getType is called on it.
     */
    public static BizOverviewListFragment newInstance(MoreServiceTypeEnum serviceType){
        BizOverviewListFragment overviewFragment = new BizOverviewListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("serviceType",serviceType.getType());

        overviewFragment.setArguments(bundle);

        return overviewFragment;
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_subcompany_list;
    }


    @Override
    public void showList(List<AppUnitAddressInfoVo> list) {
        bizSubcompanyAdapter.setItems(list);
    }

    @Override
    protected void onVisible() {
        // Permission is rechecked on every show, so a permission granted in system settings while
        // away turns distances on at the next visit. The list is queried again only when the
        // fragment is visible and the presenter has been created.
        checkPermission();
        if (isVisible && presenter != null) {
            presenter.queryList(moreServiceType);
        }
        super.onVisible();
    }

    /**
     * 检查位置权限
     */
    void checkPermission() {
        // Does nothing while hidden or detached, because the permission calls below need a live
        // activity.
        if (!isVisible || activity() == null) return;

        if (!SystemUtils.checkPermission(activity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Asks the system only when MapUtils reports this as the first request; otherwise
            // nothing is shown and distances stay off.
            if (MapUtils.isFirstRequestLocationPermission(activity())) {
                List<String> permissionsList = new ArrayList<>();

                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // The 8880 request code is what onRequestPermissionsResult matches to route the
                // answer back to the adapter flag.
                ActivityCompat.requestPermissions(activity(), permissionsList.toArray(new String[permissionsList.size()]), 8880);
            }
        } else {
            canShowDistance = true;
            if (bizSubcompanyAdapter != null) {
                bizSubcompanyAdapter.setCanShowDistance(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 8880:
                // An empty result array, as when the request is interrupted, leaves the current
                // flag unchanged. Otherwise only the first entry matters, since a single
                // permission was requested.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        canShowDistance = true;
                        if (bizSubcompanyAdapter != null) {
                            bizSubcompanyAdapter.setCanShowDistance(true);
                        }
                    } else {
                        canShowDistance = false;
                        if (bizSubcompanyAdapter != null) {
                            bizSubcompanyAdapter.setCanShowDistance(false);
                        }
                    }
                }
                break;
        }

    }

}
