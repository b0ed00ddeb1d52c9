/*
 * Shows the special-population cards a user can apply for, plus a fixed student-card entry that
 * can be switched on or off. Each onResume asks the presenter for SPECIAL_CARD items. The
 * presenter answers through showBuyaleCard or showEmptyView, and those calls toggle the content
 * and empty layouts. Tapping a listed card or the student entry opens BuyableCardDetailActivity
 * with a CommodityWrapperVo extra. The activity registers with EventBus in initViews and
 * unregisters in onDestroy, and an EventBusMessage of type 80002 closes it.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.virtualcard.adapter.BuyableSpecialCardAdapter;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.TicketTypeParamEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableCardContrast;
import com.zalroria.smbus.core.virtualcard.presenter.BuyableCardPresenter;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyableSpecialCardActivity extends BusBaseActivity<IBuyableCardContrast.Presenter> implements IBuyableCardContrast.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.rv)
    RecyclerView rvCard;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.rel_student_card)
    RelativeLayout relStudentCard;
    @BindView(R.id.rel_content)
    RelativeLayout relContent;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    private BuyableSpecialCardAdapter adapter;
    /**
     * Read once from AppInitParamVo in initViews. A value of 0 hides the student entry and lets
     * showEmptyView show the empty layout. Any other value shows the entry and keeps the content
     * visible even when no cards come back.
     */
    private int mktStudentSwitch;

    private String mktStudentRightsDesc;
    /**
     * Shared by both launch paths, and each click overwrites it before startActivity.
     */
    private Intent intent;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_buyable_card);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Must pair with the guarded unregister in onDestroy so the subscriber is not kept after
        // the activity is gone.
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("特殊优惠票卡申领");
        // onResume only queries when presenter is non-null, so the card list depends on this
        // assignment having run.
        presenter = new BuyableCardPresenter(this);
        // The layout is made fullscreen here, so initNotchScreen then pushes the toolbar below the
        // notch or status bar.
        setFullscreen(true, true);
        initNotchScreen();
        mktStudentSwitch = AppInitParamVo.getInstance().mktStudentSwitch;
        if (mktStudentSwitch == 0) {
            relStudentCard.setVisibility(View.GONE);
        } else {
            relStudentCard.setVisibility(View.VISIBLE);
        }

        initCard();
    }


    /**
     * The result arrives in a callback, so the margin is set later, not during initViews. With a
     * notch, the top margin becomes each rect's bottom in turn, so the last rect wins: bottoms 80
     * then 96 leave a margin of 96. Without a notch, the status bar height is used. The cast
     * requires the toolbar's parent to be a RelativeLayout.
     */
    private void initNotchScreen() {
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                Log.i(TAG, "Is this screen notch? " + notchScreenInfo.hasNotch);
                if (notchScreenInfo.hasNotch) {
                    for (Rect rect : notchScreenInfo.notchRects) {
                        Log.i(TAG, "notch screen Rect =  " + rect.toShortString());
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
                        params.topMargin = rect.bottom;
                        toolbar.setLayoutParams(params);
                    }
                } else {


                    int statusHeight = ScreenUtils.getStatusBarHeight(activity());

                    Log.i(TAG, "statusHeight =  " + statusHeight);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();

                    params.topMargin = statusHeight;
                    toolbar.setLayoutParams(params);

                }

            }
        });
    }

    /**
     * Item clicks cast the item to CommodityWrapperVo. The extra key "CommodityWrapperVo" is the
     * same one the student-card path uses for the detail screen.
     */
    private void initCard() {
        adapter = new BuyableSpecialCardAdapter(activity());
        rvCard.setLayoutManager(new LinearLayoutManager(activity()));
        rvCard.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                CommodityWrapperVo commodityWrapperVo = (CommodityWrapperVo) item;
                intent = new Intent(activity(), BuyableCardDetailActivity.class);
                intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                startActivity(intent);

            }


        });
    }

    /**
     * The student card does not come from the presenter's list, so its CommodityWrapperVo is
     * assembled locally. It uses the special-population ticket type, the student identity type and
     * a commodityId that is not taken from any server item.
     */
    @OnClick({R.id.rel_use_card})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.rel_use_card:
                CommodityWrapperVo commodityWrapperVo = new CommodityWrapperVo();
                commodityWrapperVo.ticketType = VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type;
                // String concatenation turns the int type code into text, so a type of 3 would
                // become "3".
                commodityWrapperVo.targetUserTypes = "" + IdentifyTypeEnum.STUDENT_CARD.type;
                commodityWrapperVo.name = "学生卡";
                commodityWrapperVo.availTimeDesc = "审核通过即生效";
                commodityWrapperVo.tips = getString(R.string.virtual_card_student_tip);
                commodityWrapperVo.commodityId = "";
                intent = new Intent(this, BuyableCardDetailActivity.class);
                intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Replaces the adapter's items and shows the content over the empty layout.
     */
    @Override
    public void showBuyaleCard(List<CommodityWrapperVo> items) {
        adapter.setItems(items);
        relContent.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * With the student switch on, the student entry is still worth showing, so the content layout
     * stays visible and the empty layout stays hidden.
     */
    @Override
    public void showEmptyView() {
        if (mktStudentSwitch == 0) {
            relContent.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            relContent.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on every return to the screen, for example after the detail screen closes, so the list
     * is always refreshed. loading() is called before each query.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            loading();
            presenter.queryBuyableCard(TicketTypeParamEnum.SPECIAL_CARD.type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so finish() is called safely from UI context. Messages of any
     * other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        if (message.type == 80002) {
            finish();
        }
    }
}
