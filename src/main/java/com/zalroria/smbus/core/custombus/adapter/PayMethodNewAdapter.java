/*
 * Shows the payment channels a user can pick, one ChannelPreferenceVo per row, with the icon and
 * title taken from PaymentTypeEnum and a checked or unchecked mark from isSelected. The
 * account-balance channel also shows the user's total balance and a recharge link that opens
 * RechargeActivity, while other channels show their description in red if they have one. setItems
 * keeps its own reference to the list so that getPayMethodType can later scan it for the selected
 * channel.
 */
package com.zalroria.smbus.core.custombus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.List;

/**
 * 描述：支付方式适配器<p>
 */
public class PayMethodNewAdapter extends BaseRecyclerAdapter<PreferenceVo.ChannelPreferenceVo,
        PayMethodNewAdapter.ViewHolder> {
    private int mIndex;
    private List<PreferenceVo.ChannelPreferenceVo> mList;

    public PayMethodNewAdapter(Context context) {
        super(context);
        mIndex = -1;
    }

    public PayMethodNewAdapter(Context context, int index) {
        super(context);
        mIndex = index;
    }

    @Override
    public void setItems(List<PreferenceVo.ChannelPreferenceVo> items) {
        // mList holds the caller's list itself, so changes to isSelected on those items are seen
        // by getPayMethodType without another setItems call.
        super.setItems(items);
        mList = items;
    }

    @Override
    protected void bindItemData(ViewHolder holder, final PreferenceVo.ChannelPreferenceVo item) {
        PaymentTypeEnum type = PaymentTypeEnum.getValue(item.type);
        holder.ivIcon.setImageResource(type.getIconRes());
        holder.tvContent.setText(type.getGasPaymentTitle());
        UserInfo userInfo = UserInfo.getInstance();
        // The balance line appears only for the account channel and only when UserInfo.getInstance
        // returns a user. With no user, the account row falls to the else branch like any other
        // channel.
        if (type == PaymentTypeEnum.Account && userInfo != null) {
            holder.tvAccountBalance.setText("总余额:" + MoneyUtils.getMoneyStringInChinese(userInfo.balance));
            holder.tvAccountBalance.setVisibility(View.VISIBLE);
            holder.tvRecharge.setVisibility(View.VISIBLE);
            holder.tvAccountBalance.setTextColor(Color.parseColor("#555555"));
        } else {
            // Every visibility is set in both branches because rows are recycled, and a blank
            // describe hides the line entirely.
            if (!StringUtils.isEmpty(item.describe)) {
                holder.tvAccountBalance.setText(item.describe);
                holder.tvAccountBalance.setVisibility(View.VISIBLE);
                holder.tvAccountBalance.setTextColor(Color.parseColor("#f24d64"));
            } else {
                holder.tvAccountBalance.setVisibility(View.GONE);
            }
            holder.tvRecharge.setVisibility(View.GONE);
        }
        if (item.isSelected)
            holder.ivStatus.setImageResource(R.drawable.ic_checked);
        else
            holder.ivStatus.setImageResource(R.drawable.ic_unchecked);

        // A listener is attached on every bind, but the link is visible only on the account row.
        // The click needs mContext to be an Activity for the cast to succeed.
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RechargeActivity.class);
                intent.putExtra("fromWaitingPayment", 12);
                ((Activity) mContext).startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.items_waiting_payment_method, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 获取选择的是哪种支付方式
     */
    public PreferenceVo.ChannelPreferenceVo getPayMethodType() {
        // Returns the last item whose isSelected is true, or the first item when none is. For
        // example, with selections on items 1 and 3 of four, item 3 wins. It returns null only for
        // a missing or empty list.
        if (mList != null && mList.size() > 0) {
            PreferenceVo.ChannelPreferenceVo type = mList.get(0);
            for (PreferenceVo.ChannelPreferenceVo item : mList) {
                if (item.isSelected) {
                    type = item;
                }
            }
            return type;
        }
        return null;
    }


    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay stable only while the list order does not change.
        return position;
    }

    class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_account_balance)
        TextView tvAccountBalance;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;
        @BindView(R.id.rel_account_balance)
        RelativeLayout relAccountBalance;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
