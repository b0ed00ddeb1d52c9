/*
 * Shows the user's saved home, company and general place favorites and lets them pick, add, edit
 * or delete them. initViews sets up the list, toolbar and click handlers and starts a reverse
 * geocode of the current location, which fills targetName and targetDesc. initData and onResume
 * ask the presenter for each favorite type, and the presenter answers through setHomeCollection,
 * setCompany, setTransferRecord or showEmptyView. Picking a favorite posts a type 5003
 * EventBusMessage and finishes. Choosing a new place opens GlobalSearchPageActivity with code 5, 6
 * or 7; the answer comes back through onActivityResult or onMessage, and both build a
 * BusFavoriteVo for presenter.setFavorite.
 */
package com.zalroria.smbus.core.bussearch.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.bussearch.adapter.CollectionHistoryAdapter;
import com.zalroria.smbus.core.bussearch.entity.BusSearchEventVo;
import com.zalroria.smbus.core.bussearch.interfaces.ICollectionPlaceHistoryContrast;
import com.zalroria.smbus.core.bussearch.presenter.CollectionPlaceHistoryPresenter;
import com.zalroria.smbus.core.constant.FavoriteTypeEnum;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;
import com.zalroria.smbus.core.location.utils.LocationInstance;
import com.zalroria.smbus.core.search.view.GlobalSearchPageActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查看地点收藏/历史
 */
public class CollectionPlaceHistoryActivity extends BusBaseActivity<ICollectionPlaceHistoryContrast.Presenter> implements ICollectionPlaceHistoryContrast.View, BaseRecyclerAdapter.OnItemClickListener {
    /**
     * The generated binding class fills these views; tvHome, tvCompany and both edit icons also
     * send their clicks to ViewClick.
     */
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.rel_empty_view)
    RelativeLayout layoutEmptyView;
    @BindView(R.id.iv_home_edit)
    ImageView ivHomeEdit;
    @BindView(R.id.iv_company_edit)
    ImageView ivCompanyEdit;
    private CollectionHistoryAdapter historyAdapter;
    /**
     * Stays null until the presenter reports a home or a new one is chosen; ViewClick treats it as
     * unset when it is null or when either coordinate is below 0.1.
     */
    private BusFavoriteVo mHome;
    /**
     * Same rules as mHome, for the company favorite.
     */
    private BusFavoriteVo mCompany;
    private LocationInstance location;
    /**
     * Written only in ViewClick's index -1 branches; each click builds a fresh object before
     * posting it.
     */
    private BusSearchEventVo busSearchEventVo;
    /**
     * Read from the launching intent's fromWhich extra, and -1 when that extra is absent; -1 makes
     * picks go out with index 2 instead.
     */
    private int index;
    /**
     * Filled by the reverse-geocode callback in initMap, so it stays empty until that callback
     * succeeds.
     */
    private String targetName = "";
    private String targetDesc = "";
    /**
     * Built on the first delete tap and then reused; each later tap only replaces its text and its
     * positive listener.
     */
    private MbsDialogUtils dialog;
    private Intent intent;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_my_collection_place);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registration lets onMessage receive type 5003 events.
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("地点收藏", R.drawable.btn_back, R.drawable.ic_add);
        // The presenter must exist before initData runs, because initData queries through it.
        presenter = new CollectionPlaceHistoryPresenter(this);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(activity()));
        historyAdapter = new CollectionHistoryAdapter(activity());
        rvSearchHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        // textChanges emits the current text as soon as it is subscribed; skip(1) drops that first
        // value so only later changes count.
        Observable<CharSequence> homeOB = RxTextView.textChanges(tvHome).skip(1);
        Observable<CharSequence> companyOB = RxTextView.textChanges(tvCompany).skip(1);

        // isEmpty emits a single Boolean when the skipped stream completes: true hides the edit
        // icon, and false shows it.
        homeOB.isEmpty().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ivHomeEdit.setVisibility(View.GONE);
                } else {
                    ivHomeEdit.setVisibility(View.VISIBLE);
                }
            }
        });
        companyOB.isEmpty().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    ivCompanyEdit.setVisibility(View.GONE);
                } else {
                    ivCompanyEdit.setVisibility(View.VISIBLE);
                }
            }
        });

        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            //返回
            @Override
            public void onLeftClick() {
                finish();
            }

            //搜索
            @Override
            public void onRightClick() {
                Intent intent = new Intent(activity(), GlobalSearchPageActivity.class);
                // Code 5 stands for a new general place; onActivityResult and onMessage both save
                // case 5 as PLACE.
                intent.putExtra("fromWhich", 5);
                startActivityForResult(intent, 5);
            }
        });

        initMap();

    }

    //逆地理编码
    private void initMap() {
        location = LocationInstance.getInstance(activity());
        // The query takes whatever coordinates LocationInstance holds right after this request,
        // with a radius of 100.
        location.requestLocation(false);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100f, GeocodeSearch.AMAP);
        //异步请求
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(activity());
            geocodeSearch.getFromLocationAsyn(query);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // On a failure code or a null result, targetName and targetDesc keep their
                    // previous values.
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null) {
                        return;
                    }
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    if (regeocodeAddress == null) {
                        return;
                    }
                    //格式化查询后的地址
                    targetDesc = regeocodeAddress.getFormatAddress();
                    //附近建筑列表
                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    //取第一个有名称的建筑作为name
                    for (PoiItem item : poiItems) {
                        // Takes the first POI that has a non-empty title; for example, titles "",
                        // "Station A", "Mall B" give "Station A".
                        if (!StringUtils.isEmpty(item.getTitle())) {
                            targetName = item.getTitle();
                            break;
                        }
                    }
                    //如果取不到就用详细地址
                    if (StringUtils.isEmpty(targetName)) {
                        targetName = targetDesc;
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
        } catch (AMapException e) {
            //失败时打印日志
            e.printStackTrace();
            // On failure, targetName and targetDesc stay empty.
            Log.e("逆地理编码错误", e.getMessage());
        }
    }


    @Override
    protected void initData() {
        index = getIntent().getIntExtra("fromWhich", -1);

        // Each query's result comes back through setHomeCollection, setCompany or
        // setTransferRecord, in whatever order the presenter delivers it.
        presenter.queryHistory(FavoriteTypeEnum.HOME.type());
        presenter.queryHistory(FavoriteTypeEnum.COMPANY.type());
        presenter.queryHistory(FavoriteTypeEnum.PLACE.type());

    }

    /**
     * Only the PLACE list is reloaded, because the home and company labels are already set
     * directly when they change.
     */
    @Override
    public void setFavoriteData(BusFavoriteVo favoriteVo) {
        //数据库有更新，重新获取
        presenter.queryHistory(FavoriteTypeEnum.PLACE.type());
    }

    @Override
    public void setHomeCollection(BusFavoriteVo homeCollectionData) {
        mHome = homeCollectionData;
        // The name is shown as it is; whether a later tap on tvHome picks the home or opens a
        // search depends on mHome's coordinates.
        tvHome.setText(mHome.name);
    }

    @Override
    public void setCompany(BusFavoriteVo companyData) {
        mCompany = companyData;
        tvCompany.setText(mCompany.name);
    }

    @Override
    public void setTransferRecord(List<BusFavoriteVo> placeList) {
        // A null list and an empty list both fall back to the empty view.
        if (placeList != null && placeList.size() > 0) {
            layoutEmptyView.setVisibility(View.GONE);
            rvSearchHistory.setVisibility(View.VISIBLE);
            historyAdapter.setItems(placeList);
        } else {
            showEmptyView();

        }
    }

    @Override
    public void showEmptyView() {
        layoutEmptyView.setVisibility(View.VISIBLE);
        rvSearchHistory.setVisibility(View.GONE);
    }

    /**
     * 地点收藏删除按钮或地点收藏地址监听
     *
     * @param item     当前item对象
     * @param position 当前点击位置序号
     * @param view     当前点击控件视图
     */
    @Override
    public void onItemClick(Object item, int position, View view) {
        BusFavoriteVo data = (BusFavoriteVo) item;
        switch (view.getId()) {
            case R.id.tv_content:
                // With a fromWhich index, the pick goes back under that index; without one (-1),
                // it is posted with index 2.
                if (index != -1) {
                    BusSearchEventVo msg = new BusSearchEventVo();
                    msg.name = data.name;
                    msg.lat = data.lat;
                    msg.lng = data.lng;
                    msg.index = index;
                    // onMessage in this activity also listens for type 5003 but acts only on index
                    // 5, 6 or 7.
                    EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, msg));
                    finish();

                } else {
                    BusSearchEventVo msg = new BusSearchEventVo();
                    msg.name = data.name;
                    msg.lat = data.lat;
                    msg.lng = data.lng;
                    msg.index = 2;
                    EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, msg));
                    finish();
                }
                break;
            case R.id.iv_delete:
                //地点收藏删除
                if(dialog==null){
                    // The builder sets the confirm and cancel button labels once; the content text
                    // changes per item below.
                    dialog = MbsDialogUtils.getInstance(this).builder().setBtnSubmitText("确定").setBtnCancelText("取消");
                }
                dialog.setContentText("不再收藏" + data.name + "?")
                        .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                            @Override
                            public void positiveClick() {
                                // The item is marked as deleted before it goes to the presenter,
                                // so the delete carries the updated flag.
                                data.delFlag = BusFavoriteVo.INEXISTENCE;
                                presenter.deleteFavorite(data);
                            }
                        }).show();
                break;

        }
    }

    @OnClick({R.id.tv_home, R.id.tv_company, R.id.iv_home_edit, R.id.iv_company_edit})
    void ViewClick(View view) {
        BusSearchEventVo msg;
        switch (view.getId()) {
            case R.id.tv_home://点击家地点收藏
                // Coordinates below 0.1 count as unset. For example, a home saved with the default
                // lat 0 from onActivityResult opens the search with code 6 instead of being
                // picked.
                if (mHome == null || mHome.lat < 0.1 || mHome.lng < 0.1) {
                    intent = new Intent(activity(), GlobalSearchPageActivity.class);
                    intent.putExtra("fromWhich", 6);
                    startActivityForResult(intent, 6);
                } else {

                    // Same index rule as the list pick: use the caller's index, or 2 when it is
                    // -1.
                    if (index != -1) {
                        msg = new BusSearchEventVo();
                        msg.name = mHome.name;
                        msg.lat = mHome.lat;
                        msg.lng = mHome.lng;
                        msg.index = index;
                        EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, msg));
                        finish();
                    }else {
                        busSearchEventVo = new BusSearchEventVo();
                        busSearchEventVo.name = mHome.name;
                        busSearchEventVo.lat = mHome.lat;
                        busSearchEventVo.lng = mHome.lng;
                        busSearchEventVo.index = 2;
                        EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, busSearchEventVo));
                        finish();
                    }
                }
                break;
            case R.id.tv_company://点击公司地点收藏
                // Same decision as for home, but it uses mCompany and code 7.
                if (mCompany == null || mCompany.lat < 0.1 || mCompany.lng < 0.1) {
                    intent = new Intent(activity(), GlobalSearchPageActivity.class);
                    intent.putExtra("fromWhich", 7);
                    startActivityForResult(intent, 7);
                } else {
                    if (index != -1) {
                        msg = new BusSearchEventVo();
                        msg.name = mCompany.name;
                        msg.lat = mCompany.lat;
                        msg.lng = mCompany.lng;
                        msg.index = index;
                        EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, msg));
                        finish();
                    } else {
                        busSearchEventVo = new BusSearchEventVo();
                        busSearchEventVo.name = mCompany.name;
                        busSearchEventVo.lat = mCompany.lat;
                        busSearchEventVo.lng = mCompany.lng;
                        busSearchEventVo.index = 2;
                        EventBus.getDefault().post(new EventBusMessage<BusSearchEventVo>(5003, busSearchEventVo));
                        finish();
                    }
                }
                break;
            // The edit icons always open the search, whatever value is already saved.
            case R.id.iv_home_edit://编辑收藏的家
                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 6);
                startActivityForResult(intent, 6);
                break;
            case R.id.iv_company_edit://编辑收藏的公司
                intent = new Intent(activity(), GlobalSearchPageActivity.class);
                intent.putExtra("fromWhich", 7);
                startActivityForResult(intent, 7);
                break;
        }
    }

    /**
     * 搜索页面回调
     *
     * @param requestCode 不同搜索页面对应的requestCode
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search leaves the favorites unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        String name;
        String desc;
        BusFavoriteVo busFavoriteVo;

        name = data.getStringExtra("stationOrPlace");
        desc = data.getStringExtra("desc");
        //取不到经纬度时默认为0
        Double lat = data.getDoubleExtra("lat", 0);
        // Both coordinates default to 0 when absent, which ViewClick later treats as unset because
        // 0 is below 0.1.
        Double lng = data.getDoubleExtra("lng", 0);

        switch (requestCode) {
            case 5://地点收藏添加
                //换成我的位置
                if (name.equals("我的位置")) {
                    name = targetName;
                    desc = targetDesc;
                }
                busFavoriteVo = BusFavoriteVo
                        .getInstance()
                        .getFavoriteData(FavoriteTypeEnum.PLACE, name, lat, lng, desc);
                busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                presenter.setFavorite(busFavoriteVo);
                break;
            case 6:
                //换成我的位置
                if (name.equals("我的位置")) {
                    name = targetName;
                    desc = targetDesc;
                }
                // The label is updated right away, before the presenter saves the favorite.
                tvHome.setText(name);
                busFavoriteVo = BusFavoriteVo
                        .getInstance()
                        .getFavoriteData(FavoriteTypeEnum.HOME, name, lat, lng, desc);
                busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                // Keeping the new favorite here lets the next tap on tvHome use its coordinates
                // without waiting for a reload.
                mHome = busFavoriteVo;
                presenter.setFavorite(busFavoriteVo);
                break;
            case 7:
                //换成我的位置
                if (name.equals("我的位置")) {
                    name = targetName;
                    desc = targetDesc;
                }
                tvCompany.setText(name);
                busFavoriteVo = BusFavoriteVo
                        .getInstance()
                        .getFavoriteData(FavoriteTypeEnum.COMPANY, name, lat, lng, desc);
                busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                // Same as home: mCompany is updated so the next tap on tvCompany uses the new
                // coordinates directly.
                mCompany = busFavoriteVo;
                presenter.setFavorite(busFavoriteVo);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this repeats the PLACE query already made in initData.
        presenter.queryHistory(FavoriteTypeEnum.PLACE.type());

    }

    /**
     * 接收搜索页面返回信息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventBusMessage msg) {
        // Handles type 5003 events that carry a BusSearchEventVo. Index 5, 6 and 7 mirror the
        // request codes in onActivityResult, but the description comes from the event.
        BusFavoriteVo busFavoriteVo;
        if (msg.type == 5003) {
            BusSearchEventVo searchEvent = (BusSearchEventVo) msg.msg;
            String desc = searchEvent.description;
            switch (searchEvent.index) {
                case 5://地点收藏添加
                    //换成我的位置
                    if (searchEvent.name.equals("我的位置")) {
                        // This overwrites the event object's own name, so anything else holding
                        // that posted object sees the geocoded name.
                        searchEvent.name = targetName;
                        desc = targetDesc;
                    }
                    busFavoriteVo = BusFavoriteVo
                            .getInstance()
                            .getFavoriteData(FavoriteTypeEnum.PLACE, searchEvent.name, searchEvent.lat, searchEvent.lng, desc);
                    busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                    presenter.setFavorite(busFavoriteVo);
                    break;
                case 6:
                    //换成我的位置
                    if (searchEvent.name.equals("我的位置")) {
                        searchEvent.name = targetName;
                        desc = targetDesc;
                    }
                    tvHome.setText(searchEvent.name);
                    busFavoriteVo = BusFavoriteVo
                            .getInstance()
                            .getFavoriteData(FavoriteTypeEnum.HOME, searchEvent.name, searchEvent.lat, searchEvent.lng, desc);
                    busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                    mHome = busFavoriteVo;
                    presenter.setFavorite(busFavoriteVo);
                    break;
                case 7:
                    //换成我的位置
                    if (searchEvent.name.equals("我的位置")) {
                        searchEvent.name = targetName;
                        desc = targetDesc;
                    }
                    tvCompany.setText(searchEvent.name);
                    busFavoriteVo = BusFavoriteVo
                            .getInstance()
                            .getFavoriteData(FavoriteTypeEnum.COMPANY, searchEvent.name, searchEvent.lat, searchEvent.lng, desc);
                    busFavoriteVo.delFlag = BusFavoriteVo.EXISTENCE;
                    mCompany = busFavoriteVo;
                    presenter.setFavorite(busFavoriteVo);
                    break;
            }
        }
    }
}
