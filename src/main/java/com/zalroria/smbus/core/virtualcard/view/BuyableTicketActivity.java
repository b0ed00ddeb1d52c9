/*
 * Lists the discount ticket cards the user can buy, grouped under sticky headers, and refreshes
 * them with a MONTH_CARD query on each onResume. Tapping a header, or a card's description icon or
 * text, opens WebViewActivity with urlType "virtual_card_desc". Tapping a card's operate button
 * opens BuyableTicketDetailActivity with the card as a CommodityWrapperVo extra. The toolbar's
 * right action opens MyVirtualTicketActivity. An EventBusMessage of type 80002 closes the screen.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.virtualcard.adapter.BuyableTicketAdapter;
import com.zalroria.smbus.core.virtualcard.constant.TicketTypeParamEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableTicketContrast;
import com.zalroria.smbus.core.virtualcard.presenter.BuyableTicketPresenter;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.CommentUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyableTicketActivity extends BusBaseActivity<IBuyableTicketContrast.Presenter> implements IBuyableTicketContrast.View {

    @BindView(R.id.rv)
    RecyclerView rvCard;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private BuyableTicketAdapter adapter;
    private Intent intent;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_buyable_ticket);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("优惠票卡购买");
        mToolbar.setRightText("我的优惠卡");
        // The left action finishes this screen, and the right action opens the user's own tickets.
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(activity(), MyVirtualTicketActivity.class));
            }
        });
        // onResume only queries when presenter is non-null, so loading the list depends on this
        // assignment.
        presenter = new BuyableTicketPresenter(this);

        initCard();
        // The empty layout's image and text are set once here and are shown only when
        // showEmptyView is called.
        ivEmpty.setImageResource(R.drawable.ic_empty);
        tvEmpty.setText("暂时没有可购买票卡");
    }

    private void initCard() {
        adapter = new BuyableTicketAdapter(activity());
        rvCard.setLayoutManager(new LinearLayoutManager(activity()));
        rvCard.setAdapter(adapter);


        // The decoration draws the headers from the adapter. The touch listener is given the same
        // decoration so it can tell which header a tap landed on.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        rvCard.addItemDecoration(headersDecor);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rvCard, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {


                // When CommentUtils.isFastClick returns true the tap is dropped, so the
                // description page is not opened twice from one quick double tap.
                if (CommentUtils.isFastClick()) {
                    return;
                }

                Log.e("initCard", "BuyableTicketActivity");
                Intent intent = new Intent(activity(), WebViewActivity.class);
                intent.putExtra("urlType", "virtual_card_desc");
                activity().startActivity(intent);

            }
        });
        rvCard.addOnItemTouchListener(touchListener);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View view) {
                CommodityWrapperVo commodityWrapperVo = (CommodityWrapperVo) item;

                // The adapter reports which child view was tapped. Only the operate button and the
                // two description views act, and taps on any other child are ignored.
                switch (view.getId()) {
                    case R.id.tv_operate:
                        intent = new Intent(activity(), BuyableTicketDetailActivity.class);
                        intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                        startActivity(intent);

                        break;
                    case R.id.iv_card_desc:
                    case R.id.tv_card_desc:
                        Log.e("adapter", "iv_card_desc");
                        // This local intent shadows the field, so the field keeps whatever the
                        // last operate tap stored.
                        Intent intent = new Intent(activity(), WebViewActivity.class);
                        intent.putExtra("urlType", "virtual_card_desc");
                        activity().startActivity(intent);
                        break;
                }
            }


        });
    }


    /**
     * Hides the empty layout and hands the new list to the adapter. The list view itself is never
     * hidden on this screen.
     */
    @Override
    public void showBuyaleCard(List<CommodityWrapperVo> items) {
        layoutEmpty.setVisibility(View.GONE);
        adapter.setItems(items);
    }

    /**
     * Only shows the empty layout and leaves the adapter's current items as they are.
     */
    @Override
    public void showEmptyView() {
        layoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every return to the screen, so purchases made on the detail screen show up on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            loading();
            presenter.queryBuyableCard(TicketTypeParamEnum.MONTH_CARD.type);
        }
    }

    /**
     * Delivered on the main thread. Only type 80002 closes the screen, and any other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage message) {
        if (message.type == 80002) {
            finish();
        }
    }
}
