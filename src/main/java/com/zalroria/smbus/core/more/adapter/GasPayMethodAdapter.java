/*
 * Lists the available payment channels, each with an icon and title taken from PaymentTypeEnum and
 * a check mark that follows the item's isSelected flag. The account channel shows the user's total
 * balance and a recharge button that opens RechargeActivity. Other channels show their describe
 * text, or nothing. The adapter keeps the last list given to setItems, so getPayMethodType can
 * return the chosen channel. The adapter must be built with an Activity, since the recharge tap
 * casts mContext to one.
 */
package com.zalroria.smbus.core.more.adapter;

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

public class GasPayMethodAdapter extends BaseRecyclerAdapter<PreferenceVo.ChannelPreferenceVo,GasPayMethodAdapter.ViewHolder> {
    /**
     * A second reference to the list passed to setItems. getPayMethodType reads it, so items
     * changed through the base class without setItems are not seen there.
     */
    private List<PreferenceVo.ChannelPreferenceVo> mList;
    public GasPayMethodAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<PreferenceVo.ChannelPreferenceVo> list) {
        // The base class is given the list first and mList is set after it, so both refer to the
        // same list object.
        super.setItems(list);
        mList = list;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so an item's id changes when items above it are
        // inserted or removed.
        return position;
    }

    @Override
    protected void bindItemData(ViewHolder holder, PreferenceVo.ChannelPreferenceVo data) {
        // The channel's type code is mapped to an enum constant that supplies both the icon and
        // the title.
        PaymentTypeEnum typeEnum = PaymentTypeEnum.getValue(data.type);
        holder.ivIcon.setImageResource(typeEnum.getIconRes());
        holder.tvContent.setText(typeEnum.getGasPaymentTitle());

        // If no user is available, the account channel falls into the else branch and shows its
        // describe text like any other channel.
        UserInfo mUser = UserInfo.getInstance();
        if(typeEnum == PaymentTypeEnum.Account && mUser != null){
            // The balance is formatted by MoneyUtils.getMoneyStringInChinese behind the "总余额:"
            // prefix, in grey.
            holder.tvAccountBalance.setText("总余额:" + MoneyUtils.getMoneyStringInChinese(mUser.balance));
            holder.tvAccountBalance.setVisibility(View.VISIBLE);
            holder.tvRecharge.setVisibility(View.VISIBLE);
            holder.tvAccountBalance.setTextColor(Color.parseColor("#555555"));
        }else {
            // Other channels show the label in red when describe is non-empty and hide it
            // otherwise. The label shows the describe text.
            if(!StringUtils.isEmpty(data.describe)){
                holder.tvAccountBalance.setText(data.describe);
                holder.tvAccountBalance.setVisibility(View.VISIBLE);
                holder.tvAccountBalance.setTextColor(Color.parseColor("#f24d64"));
            }else {
                holder.tvAccountBalance.setVisibility(View.GONE);
            }
            // The recharge button is hidden for every channel except the account row with a known
            // user.
            holder.tvRecharge.setVisibility(View.GONE);
        }

        // Both states set an image explicitly, so a recycled row never keeps the previous item's
        // check mark.
        if(data.isSelected){
            holder.ivStatus.setImageResource(R.drawable.ic_checked);
        }else {
            holder.ivStatus.setImageResource(R.drawable.ic_unchecked);
        }

        // The listener is set on every row, but it can only be tapped where the button is visible.
        // It casts mContext to Activity, which throws if the adapter was built with another kind
        // of Context.
        holder.tvRecharge.setOnClickListener(v->{
            Intent intent = new Intent(mContext, RechargeActivity.class);
            // The "fromWaitingPayment" extra with value 11 goes to RechargeActivity.
            intent.putExtra("fromWaitingPayment", 11);//充值
            ((Activity)mContext).startActivity(intent);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_waiting_payment_method, parent, false));
    }

    class ViewHolder extends BaseRecyclerHolder{
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_account_balance)
        TextView tvAccountBalance;
        @BindView(R.id.rel_account_balance)
        RelativeLayout relAccountBalance;
        @BindView(R.id.tv_recharge)
        TextView tvRecharge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Returns the last item whose isSelected is true, or the first item if none is selected. It
     * returns null for a null or empty list. For example, with three items where the second and
     * third are selected, the third is returned.
     */
    public PreferenceVo.ChannelPreferenceVo getPayMethodType(){
        PreferenceVo.ChannelPreferenceVo type = null;
        if(mList != null && mList.size()>0){
            // The first item is the default, so an empty selection still yields a channel.
            type = mList.get(0);
            for(PreferenceVo.ChannelPreferenceVo ele:mList){
                if(ele.isSelected){
                    // The loop does not break, so a later selected item replaces an earlier one.
                    type = ele;
                }
            }
        }else {
            return null;
        }
        return type;
    }
}
