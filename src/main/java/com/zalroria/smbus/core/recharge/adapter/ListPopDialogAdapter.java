/*
 * Shows payment channels as a single-choice list in which each row's icon and title come from
 * PaymentTypeEnum for the item's type and a check icon reflects its isSelected flag. Selection
 * lives in the items themselves: a row tap clears every flag in mList, sets the tapped item's flag
 * and redraws, and getPayMethodType reads the result back. Account rows also show the user's total
 * balance and a recharge link. setItems must run before a row is tapped or getPayMethodType is
 * called, because both read mList.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.MoneyUtils;

import java.util.List;

public class ListPopDialogAdapter extends
        BaseRecyclerAdapter<PreferenceVo.ChannelPreferenceVo, ListPopDialogAdapter.ViewHolder> {

    /**
     * Same list passed to the base adapter, kept so clicks and getPayMethodType can walk every
     * item and change its isSelected flag in place.
     */
    private List<PreferenceVo.ChannelPreferenceVo> mList;

    public ListPopDialogAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<PreferenceVo.ChannelPreferenceVo> items) {
        super.setItems(items);
        mList = items;
    }

    @Override
    protected void bindItemData(ViewHolder holder, final PreferenceVo.ChannelPreferenceVo item) {

        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(item.type);

        holder.ivIcon.setImageResource(paymentTypeEnum.getIconRes());
        holder.tvContent.setText(paymentTypeEnum.getPaymentTitle());

        UserInfo userInfo = UserInfo.getInstance();
        // Rows are recycled, so both branches set visibility explicitly; a non-Account row, or an
        // Account row with no UserInfo, hides the balance and recharge views.
        if (paymentTypeEnum == PaymentTypeEnum.Account && userInfo != null) {
            holder.tvAccountBalance.setText("总余额:" + MoneyUtils.getMoneyStringInChinese(userInfo.balance));
            holder.tvAccountBalance.setVisibility(View.VISIBLE);
            holder.tvRecharge.setVisibility(View.VISIBLE);
        } else {
            holder.tvAccountBalance.setVisibility(View.GONE);
            holder.tvRecharge.setVisibility(View.GONE);
        }

        if (item.isSelected) {
            holder.ivStatus.setImageResource(R.drawable.ic_checked);
        } else {
            holder.ivStatus.setImageResource(R.drawable.ic_unchecked);
        }

        // Listeners are replaced on every bind so each one captures the item now shown in this
        // row.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected row does nothing. With A selected and B tapped, A's
                // flag is cleared, B's is set, and the whole list is redrawn.
                if (!item.isSelected) {
                    for (PreferenceVo.ChannelPreferenceVo vo : mList) {
                        vo.isSelected = false;
                    }
                    item.isSelected = true;
                    notifyDataSetChanged();
                }
            }
        });
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RechargeActivity.class);
                // mContext must be an Activity for the cast below; the extra value is handed to
                // RechargeActivity as given.
                intent.putExtra("fromWaitingPayment", 10);
                ((Activity) mContext).startActivity(intent);
            }
        });


    }

    /**
     * 当前选中支付方式
     */
    public int getPayMethodType(){

        // Stays -1 when no item is selected; if several were flagged, the last one in list order
        // wins.
        int payMethodType = -1;
        for (PreferenceVo.ChannelPreferenceVo vo : mList) {
            if (vo.isSelected) {
                payMethodType = vo.type;
            }
        }

        return payMethodType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_waiting_payment_method, parent, false));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        @BindView(R.id.rel_account_balance)
        RelativeLayout relAccountBalance;
        @BindView(R.id.tv_account_balance)
        TextView tvAccountBalance;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
