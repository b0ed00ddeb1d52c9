/*
 * Lists custom-bus lines page by page, filtered by a search keyword, a time period and a line type
 * taken from the launching Intent. The base page-list class calls onRefresh and onLoadMore, and
 * both build the same parameter map and pass it to the presenter for the first or the next page.
 * Putting the swipe layout into its refreshing state starts a reload, both when the screen opens
 * and after a keyword search. Tapping an item opens a booking screen or a stop-list screen with
 * the line and the line type. An EventBus message can close the screen.
 */
package com.zalroria.smbus.core.custombus.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.luqiaomodule.widget.SoftKeyBoardListener;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IEventBus;
import com.zalroria.smbus.base.view.BusBasePageListActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.custombus.adapter.CustomBusAllLineAdapter;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusAllLineContrast;
import com.zalroria.smbus.core.custombus.presenter.CustomBusAllLinePresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部线路
 */
public class CustomBusAllLineActivity extends BusBasePageListActivity<LineStationInfoVo, CustomBusAllLinePresenter, CustomBusAllLineAdapter> implements ICustomBusAllLineContrast.View {

    @BindView(R.id.swipe_target)
    RecyclerView rv;

    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;

    /**
     * Read from the Intent in initData, with 0 when the extra is absent, and sent as the
     * timePeriodType parameter.
     */
    private int timePeriodType;
    /**
     * The line type from "custom_bus_direct", defaulting to the municipal line; it is sent as
     * lineType and passed on to the screens opened from items.
     */
    private int index;
    BusBaseToolbar mToolbar;

    /**
     * Sent as the key parameter on every page request, and changed only in keyBoardHide.
     */
    private String keyWord = "";

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_custom_bus_all_line);

    }

    @Override
    protected CustomBusAllLineAdapter getAdapter(Context context) {
        return new CustomBusAllLineAdapter(this);
    }

    @Override
    protected CustomBusAllLinePresenter getPresenter(IBasePageListContrast.View<LineStationInfoVo> view) {
        return new CustomBusAllLinePresenter(this);
    }

    @Override
    protected void initData() {

        timePeriodType = getIntent().getIntExtra("timePeriodType", 0);

        // Puts the swipe layout into its refreshing state when the screen opens, the same step
        // keyBoardHide uses to reload after a search.
        layoutSwipeToLoad.setRefreshing(true);

    }

    @Override
    protected void initViews() {
        super.initViews();
        //注册EventBus
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("线路班次");
        index = getIntent().getIntExtra("custom_bus_direct", LineTypeEnum.MUNICIPAL_LINE.type);

        layoutEmpty.setBackgroundColor(Color.parseColor("#efefef"));
        // Clearing focus keeps the search box from taking focus as the screen opens.
        edtSearch.clearFocus();
        initEdtListener();
    }


    @Override
    public void onRefresh() {
        // Every value is sent as a string; for example, keyWord "bus", timePeriodType 0 and index
        // 3 give key="bus", timePeriodType="0" and lineType="3".
        Map<String, String> params = new HashMap<>();
        params.put("key", keyWord);
        params.put("timePeriodType", timePeriodType + "");
        params.put("lineType", index + "");
        presenter.listFirstPage(params);
    }

    @Override
    public void onLoadMore() {
        Map<String, String> params = new HashMap<>();
        params.put("key", keyWord);
        params.put("timePeriodType", timePeriodType + "");
        params.put("lineType", index + "");
        // Builds the same three parameters as onRefresh and reads keyWord at call time.
        presenter.listNextPage(params);
    }

    private void initEdtListener() {
        SoftKeyBoardListener.setListener(activity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The keyword is captured when the keyboard hides, not on each keystroke.
                keyWord = edtSearch.getText().toString();

                // Only a non-empty keyword starts a refresh. Clearing the text stores an empty
                // keyWord but sends no request until the next refresh.
                if (presenter != null && !StringUtils.isEmpty(keyWord)) {
                    layoutSwipeToLoad.setRefreshing(true);
                }
                edtSearch.clearFocus();
            }
        });
        edtSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            // The search key only hides the keyboard, and the search itself follows from
            // keyBoardHide. Returning true consumes the action, while other actions return false
            // and keep their default handling.
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                ViewUtils.hideKeyboard(getApplicationContext(), view);
                return true;
            }
            return false;
        });

    }


    @Override
    public void onItemClick(LineStationInfoVo item, int position, View view) {

        // The book icon opens the pre-order screen and the through-stop text opens the stop-list
        // screen; both carry the whole item and the line type, and other ids do nothing.
        switch (view.getId()) {
            case R.id.iv_book:
                Intent intent = new Intent(this, CustomPreOrderActivity.class);
                intent.putExtra("lineStationInfoVo", item);
                intent.putExtra("custom_bus_direct", index);
                startActivity(intent);
                break;
            case R.id.tv_through_stop:
                Intent intent1 = new Intent(this, CustomBusThroughStopActivity.class);
                intent1.putExtra("lineStationInfoVo", item);
                intent1.putExtra("custom_bus_direct", index);
                startActivity(intent1);
                break;
        }

    }

    /**
     * Delivered on the main thread; a message whose type is 60000 closes this screen, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMsg(EventBusMessage<IEventBus> msg) {

        //主动关闭界面
        if (msg.type == 60000) {
            finish();
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in initViews, so the bus holds no reference
        // to the destroyed activity.
        super.onDestroy();
        //销毁EventBus
        EventBus.getDefault().unregister(this);
    }
}
