/*
 * Lets the user pick vouchers for a payment and returns the choice to the caller. initViews reads
 * the order amount and unAdrId from the intent and asks the presenter for vouchers. showVoucher
 * stores the list and applies the stacking rules. It then either prices the preselected vouchers
 * through the presenter or builds a zero-discount result locally. Each tap in onItemClick toggles
 * a voucher, reapplies the rules and asks for a new price. showVoucherAmount or calculateFailed
 * then opens or closes the confirm button, which returns the comma-joined ids and the priced
 * result.
 */
package com.zalroria.smbus.core.more.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.more.adapter.GasVoucherListAdapter;
import com.zalroria.smbus.core.more.entity.PaymentAmountVo;
import com.zalroria.smbus.core.more.interfaces.IGasVourchContrast;
import com.zalroria.smbus.core.more.presenter.GasVoucherPresenter;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GasVoucherListActivity extends BusBaseActivity<IGasVourchContrast.Presenter>
        implements IGasVourchContrast.View, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.layout_swipe_to_load)
    SwipeToLoadLayout layoutSwipeToLoad;
    @BindView(R.id.swipe_target)
    RecyclerView rvGasList;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_remind)
    TextView tvRemind;

    GasVoucherListAdapter gasVoucherListAdapter;
    /**
     * Replaced by showVoucher and changed in place by onItemClick. The same list object goes to
     * the adapter and to resetVoucherList, so all three see the same flags.
     */
    private List<VoucherVo> voucherList = new ArrayList<>();
    private PaymentAmountVo paymentAmountVo;
    /**
     * Overwritten in initViews by the intent extra, so it becomes null when the caller does not
     * supply one.
     */
    private String unAdrId = "";
    /**
     * Order amount from the intent, passed unchanged to calculateFee. showVoucher multiplies it by
     * 100 and rounds it when it builds a local result.
     */
    private double amount;
    /**
     * Ids of the selected vouchers, each followed by a comma, e.g. "12,15,". It is rebuilt from
     * empty on every change, so stale ids never remain.
     */
    private String coupondIds = "";
    /**
     * Gate for the confirm button. It becomes true only in showVoucherAmount, and is cleared while
     * a new price is pending and when a calculation fails.
     */
    private boolean isVoucherListCanUseFlag = false;
    /**
     * Set only by calculateFailed and kept until the next failure. The confirm button toasts it
     * whenever the gate is closed.
     */
    private String voucherErrorMsg;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_gas_voucher_list);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both swipe gestures are disabled, so the layout only hosts the list.
        layoutSwipeToLoad.setLoadMoreEnabled(false);
        layoutSwipeToLoad.setRefreshEnabled(false);
        presenter = new GasVoucherPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.setTitle("选择优惠券");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });


        // The adapter must exist before the query below, because showVoucher passes the list to it
        // through voucherLimitOperate.
        initRecyclerView();
        // Defaults to 0 when the caller passes no amount, which gives a local result of 0 cents.
        amount = getIntent().getDoubleExtra("amount", 0);
        unAdrId = getIntent().getStringExtra("unAdrId");
        // The loaded vouchers come back through showVoucher.
        presenter.queryVoucherList();
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Only a priced selection is returned. resetVoucherList receives the current list
                // before the result is set and the screen closes.
                if (isVoucherListCanUseFlag) {
                    presenter.resetVoucherList(voucherList);
                    Intent intent = new Intent();
                    intent.putExtra("coupondIds", coupondIds);
                    intent.putExtra("PaymentAmountVo", paymentAmountVo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    toast(voucherErrorMsg);
                }
                break;
        }
    }

    private void initRecyclerView() {
        gasVoucherListAdapter = new GasVoucherListAdapter(this);
        rvGasList.setLayoutManager(new LinearLayoutManager(activity()));
        rvGasList.setAdapter(gasVoucherListAdapter);
        gasVoucherListAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(Object data, int position, View v) {
        switch (v.getId()) {
            case R.id.rel_voucher:
                VoucherVo voucherVo = (VoucherVo) data;
                for (VoucherVo vo : voucherList) {
                    // Sets every entry sharing the clicked id to the inverse of the clicked item's
                    // current flag.
                    if (vo.id == voucherVo.id) {
                        vo.isRecommended = !voucherVo.isRecommended;
                    }
                }
                // Usability is recomputed before the ids are collected, so the adapter shows the
                // new selection at once.
                voucherLimitOperate(voucherList);

                coupondIds = "";
                // This local sum hides the order amount field. It gives an immediate total, e.g.
                // selected vouchers of 5 and 10 show 15, until the server result replaces it.
                double amount = 0;
                for (VoucherVo vo : voucherList) {
                    if (vo.isRecommended){
                        coupondIds += vo.id + ",";
                        amount += vo.amount;
                    }
                }
                tvAmount.setText(MoneyUtils.getMoneyStringRoundingMode(amount));
                // Keeps confirm closed until the new price arrives, so an outdated paymentAmountVo
                // cannot be returned.
                isVoucherListCanUseFlag = false;
                presenter.calculateFee(unAdrId, coupondIds, this.amount);
                break;
        }
    }

    @Override
    public void showVoucherAmount(PaymentAmountVo paymentAmountVo) {
        this.paymentAmountVo = paymentAmountVo;
        // couponAmount from the price replaces the running total that onItemClick showed.
        tvAmount.setText(MoneyUtils.getMoneyStringRoundingMode(paymentAmountVo.couponAmount));
        isVoucherListCanUseFlag = true;
    }

    @Override
    public void showVoucher(List<VoucherVo> voucherList) {
        coupondIds = "";
        this.voucherList = voucherList;
        voucherLimitOperate(voucherList);

        for (VoucherVo vo : voucherList) {
            // Only vouchers already flagged in the loaded data count as preselected.
            if (vo.isRecommended()) {
                coupondIds += (vo.id + ",");
            }

        }

        // When there are vouchers but none is preselected, or there are no vouchers at all, the
        // result is built locally with zero discount. In those cases the presenter is not called.
        if (voucherList != null && voucherList.size() > 0) {
            if (StringUtils.isEmpty(coupondIds)) {
                PaymentAmountVo vo = new PaymentAmountVo();
                vo.couponAmount = 0;
                // Rounded to whole cents, e.g. 25.5 gives 2550.
                vo.amount = Math.round(amount * 100);
                vo.amountPayable = Math.round(amount * 100);
                showVoucherAmount(vo);
            } else {
                presenter.calculateFee(unAdrId, coupondIds, amount);
            }
        } else {
            PaymentAmountVo vo = new PaymentAmountVo();
            vo.couponAmount = 0;
            vo.amount = Math.round(amount * 100);
            vo.amountPayable = Math.round(amount * 100);
            showVoucherAmount(vo);
        }
    }

    @Override
    public void calculateFailed(String msg) {
        voucherErrorMsg = msg;
        toast(msg);
        // Confirm stays closed until a later calculation succeeds.
        isVoucherListCanUseFlag = false;
    }

    /**
     * 优惠券参数变化
     */
    void voucherLimitOperate(List<VoucherVo> list) {
        List<VoucherVo> voucherVos = new ArrayList<>();
        // Becomes true once any selected voucher cannot be stacked.
        boolean hasNotRepeatable = false;
        for (VoucherVo voucherVo : list) {
            if (voucherVo.isRecommended) {
                if (!voucherVo.isRepeatUse) {
                    hasNotRepeatable = true;
                }
                voucherVos.add(voucherVo);
            }
        }

        // Three cases. With nothing selected, every voucher is usable. If every selected voucher
        // stacks, only stackable ones stay usable. If any selected voucher does not stack, only
        // the selected non-stackable ones stay usable. Example: with stackable A and B and
        // non-stackable C, selecting A leaves A and B usable, while selecting C leaves only C.
        if (voucherVos.size() <= 0) {
            //没有选中
            for (VoucherVo voucherVo : list) {
                voucherVo.canUse = true;
            }
        } else if (!hasNotRepeatable) {
            //选中的均可叠加
            for (VoucherVo vo : list) {
                vo.canUse = vo.isRepeatUse;
            }
        } else {
            //选中有不可叠加
            for (VoucherVo vo : list) {
                vo.canUse = false;
                if (vo.isRecommended && !vo.isRepeatUse)
                    vo.canUse = true;
            }
        }

        // The adapter gets the same list object after its flags are updated.
        gasVoucherListAdapter.setItems(list);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
