/*
 * Lists the available payment channels as selectable rows and reports the one picked. The
 * constructor reads a saved payment type code, and setItems flags every channel of that type as
 * selected before handing the list to the base adapter. bindItemData draws each row's icon, title,
 * balance or description and check mark from its channel. getPayMethodType scans the same list for
 * the selected channel. mList holds the exact list given to setItems, so flags set on those
 * objects afterwards are seen by getPayMethodType.
 */
package com.zalroria.smbus.core.virtualcard.adapter;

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
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.util.List;

public class PayMethodAdapter extends BaseRecyclerAdapter<PreferenceVo.ChannelPreferenceVo, PayMethodAdapter.ViewHolder> {

    private List<PreferenceVo.ChannelPreferenceVo> mList;
    /**
     * Saved channel type, or the type of PaymentTypeEnum.DEFAULT when none is stored. It is read
     * once in the constructor, so a later change to the preference needs a new adapter.
     */
    private int payTypeCode;

    public PayMethodAdapter(Context context) {
        super(context);
        payTypeCode = PreferencesUtils.getInt(context, "payTypeCode", PaymentTypeEnum.DEFAULT.getType());
    }

    @Override
    public void setItems(List<PreferenceVo.ChannelPreferenceVo> items) {
        // Items are pre-selected only when a type was saved, and items must then be non-null for
        // the loop. Existing isSelected flags are left as they are, so an item already flagged
        // plus one matching the saved type gives two selected items.
        if (payTypeCode != PaymentTypeEnum.DEFAULT.getType()) {
            for (PreferenceVo.ChannelPreferenceVo vo : items) {
                if (vo.type == payTypeCode) {
                    vo.isSelected = true;
                }
            }
        }
        mList = items;
        super.setItems(items);
    }

    @Override
    protected void bindItemData(final ViewHolder holder, PreferenceVo.ChannelPreferenceVo vo) {
        PaymentTypeEnum p = PaymentTypeEnum.getValue(vo.type);
        holder.ivIcon.setImageResource(p.getIconRes());
        holder.tvContent.setText(p.getGasPaymentTitle());
        UserInfo userInfo = UserInfo.getInstance();
        // Account rows show the user's total balance in grey with a recharge link. This needs
        // UserInfo.getInstance() to be non-null; otherwise an Account row takes the branch below.
        if (p == PaymentTypeEnum.Account && userInfo != null) {
            holder.tvAccountBalance.setText("总余额:" + MoneyUtils.getMoneyStringInChinese(userInfo.balance));
            holder.tvAccountBalance.setVisibility(View.VISIBLE);
            holder.tvRecharge.setVisibility(View.VISIBLE);
            holder.tvAccountBalance.setTextColor(Color.parseColor("#555555"));
        } else {
            // Other rows show the channel's describe text in red when it is non-empty and hide
            // that line otherwise; recharge is never offered on them.
            if (!StringUtils.isEmpty(vo.describe)) {
                holder.tvAccountBalance.setText(vo.describe);
                holder.tvAccountBalance.setVisibility(View.VISIBLE);
                holder.tvAccountBalance.setTextColor(Color.parseColor("#f24d64"));
            } else {
                holder.tvAccountBalance.setVisibility(View.GONE);
            }
            holder.tvRecharge.setVisibility(View.GONE);
        }
        if (vo.isSelected) {
            holder.ivStatus.setImageResource(R.drawable.ic_checked);
        } else {
            holder.ivStatus.setImageResource(R.drawable.ic_unchecked);
        }
        holder.tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for the cast below; the extra value 11 is handed to
                // RechargeActivity as is.
                Intent intent = new Intent(mContext, RechargeActivity.class);
                intent.putExtra("fromWaitingPayment", 11);
                ((Activity) mContext).startActivity(intent);
            }
        });
    }

    @Override
    public PayMethodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView;
        convertView = LayoutInflater.from(mContext).inflate(R.layout.items_payment_method, parent, false);
        return new PayMethodAdapter.ViewHolder(convertView);
    }

    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.rel_account_balance)
        RelativeLayout relAccountBalance;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_account_balance)
        TextView tvAccountBalance;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Returns null when mList is null, empty, or has no selected item.
     */
    public PreferenceVo.ChannelPreferenceVo getPayMethodType() {
        // the last selected item wins
        PreferenceVo.ChannelPreferenceVo selected = null;
        if (mList != null && mList.size() > 0) {
            for (PreferenceVo.ChannelPreferenceVo vo : mList) {
                if (vo.isSelected) {
                    selected = vo;
                }
            }
        }
        return selected;
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so a row's id changes whenever items move.
        return position;
    }
}
