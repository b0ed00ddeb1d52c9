/*
 * Home-page tab showing the newest page of local search history. Each time the tab becomes visible
 * it asks SearchHistoryPresenter for page 0. The presenter answers through showSearchHistory or
 * noHistory, and both end by posting the tab's wanted height. A tap opens a screen picked by the
 * entry's type. A delete comes back through deleteHistorySucceed, which either empties the tab or
 * reloads it.
 */
package com.zalroria.smbus.core.homepage.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseNewFragment;
import com.zalroria.smbus.core.busline.constant.BusDirectionEnum;
import com.zalroria.smbus.core.busline.view.BusLineDetailActivity;
import com.zalroria.smbus.core.busline.view.BusStationHomeMapActivity;
import com.zalroria.smbus.core.bussearch.entity.LQBusStationVo;
import com.zalroria.smbus.core.bussearch.view.BusStationMapActivity;
import com.zalroria.smbus.core.homepage.adapter.SearchHistoryHomeAdapter;
import com.zalroria.smbus.core.search.entity.SearchInfoSummary;
import com.zalroria.smbus.core.search.interfaces.ISearchHistoryContrast;
import com.zalroria.smbus.core.search.presenter.SearchHistoryPresenter;
import com.zalroria.utilsmodule.util.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Home-page tab with the latest page of the local search history (lines, stations and places).
 * It is reloaded every time the tab comes on screen, and after each load it posts its wanted
 * height to the host as event 1500.
 */
public class SearchHistoryHomeFragment extends BusBaseNewFragment<ISearchHistoryContrast.Presenter>
        implements ISearchHistoryContrast.View {

    private RecyclerView rvSearchHistory;
    private TextView tvEmpty;
    private SearchHistoryHomeAdapter adapter;

    public static SearchHistoryHomeFragment newInstance() {
        return new SearchHistoryHomeFragment();
    }

    @Override
    protected int setContentResource() {
        return R.layout.fragment_home_search_history;
    }

    @Override
    protected void initViews() {
        rvSearchHistory = mainView.findViewById(R.id.rv_search_history);
        tvEmpty = mainView.findViewById(R.id.tv_empty);

        // The presenter is assigned only here, which is why listHistory checks it for null before
        // use.
        presenter = new SearchHistoryPresenter(this);

        rvSearchHistory.setLayoutManager(new LinearLayoutManager(activity()));
        adapter = new SearchHistoryHomeAdapter(activity());
        rvSearchHistory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchInfoSummary>() {
            @Override
            public void onItemClick(SearchInfoSummary item, int position, View view) {
                openHistoryItem(item);
            }
        });
    }

    /**
     * Lines open the line detail, stations the station map around them, and places the place map.
     */
    private void openHistoryItem(SearchInfoSummary item) {
        Intent intent;
        // Only line and station types have their own case. Every other type, place entries
        // included, falls to default.
        switch (item.type) {
            case SearchInfoSummary.SEARCH_ITEM_TYPE_LINE:
                intent = new Intent(activity(), BusLineDetailActivity.class);
                intent.putExtra("lineId", item.searchId);
                intent.putExtra("lineName", item.name);
                intent.putExtra("desc", item.desc);
                // The stored upperOrDown value is turned into a BusDirectionEnum before it is sent
                // to the line detail page.
                intent.putExtra("BusDirectionEnum", BusDirectionEnum.fromDirection(item.upperOrDown));
                startActivity(intent);
                break;
            case SearchInfoSummary.SEARCH_ITEM_TYPE_STATION:
                // Only the coordinates are copied into the new station object, so the map page
                // gets no id or name for it.
                LQBusStationVo busStation = new LQBusStationVo();
                busStation.gcjLat = item.lat;
                busStation.gcjLng = item.lng;
                intent = new Intent(activity(), BusStationHomeMapActivity.class);
                intent.putExtra("LQBusStationVo", busStation);
                startActivity(intent);
                break;
            default:
                // The entry's name is passed under the key "stationOrPlace" along with its
                // coordinates and description.
                intent = new Intent(activity(), BusStationMapActivity.class);
                intent.putExtra("lat", item.lat);
                intent.putExtra("lng", item.lng);
                intent.putExtra("desc", item.desc);
                intent.putExtra("stationOrPlace", item.name);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载最新一页历史记录（包括线路）
     */
    private void listHistory() {
        if (presenter != null) {
            presenter.listHistory(0, true);
        }
    }

    @Override
    public void showSearchHistory(PageData<SearchInfoSummary> page) {
        List<SearchInfoSummary> list = page.list;
        // A null or empty list is handled by noHistory, which shows the empty view and posts the
        // empty height.
        if (list == null || list.isEmpty()) {
            noHistory();
            return;
        }
        adapter.setItems(list);
        rvSearchHistory.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        // The height follows the number of items just loaded, so the host resizes the tab to fit
        // them.
        postHeight(list.size());
    }

    @Override
    public void noHistory() {
        // Clearing the adapter keeps stale entries from coming back when the list is shown again.
        adapter.clearItems();
        rvSearchHistory.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        // A count of zero gives the 260dp empty height.
        postHeight(0);
    }

    /**
     * A null item means the whole history was cleared; otherwise the list is loaded again.
     */
    @Override
    public void deleteHistorySucceed(SearchInfoSummary searchInfoSummary) {
        if (searchInfoSummary == null) {
            noHistory();
        } else {
            listHistory();
        }
    }

    /**
     * Same sizing as the favourites tab: 260dp when empty, 50dp plus 80dp per item, at most 850dp.
     */
    private void postHeight(int count) {
        // For example, 0 items give 260dp, 3 give 50 + 240 = 290dp, and 10 give 850dp. Anything
        // above 10 is capped at 850dp, which is the same as the formula gives at 10. The value is
        // converted to pixels before it is posted.
        float height = ScreenUtils.dpToPx(activity(), 260);
        if (count > 10) {
            height = ScreenUtils.dpToPx(activity(), 850);
        } else if (count >= 1) {
            height = ScreenUtils.dpToPx(activity(), 50 + count * 80);
        }
        // Posted on the default EventBus as type 1500 with the pixel height as a float.
        EventBus.getDefault().post(new EventBusMessage<>(1500, height));
    }

    @Override
    protected void onVisible() {
        // The list reloads on every visibility change, so history added elsewhere appears when the
        // tab is shown again.
        super.onVisible();
        listHistory();
    }

    /**
     * Loading is done in onVisible, so nothing happens here.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initOnlyOnce() {

    }
}
