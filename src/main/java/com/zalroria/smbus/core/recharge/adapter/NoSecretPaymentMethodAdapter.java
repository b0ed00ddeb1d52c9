package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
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
import com.zalroria.smbus.core.constant.NoSecretPaymentStateEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

public class NoSecretPaymentMethodAdapter
        extends BaseRecyclerAdapter<NoSecretPaymentInfo, NoSecretPaymentMethodAdapter.ViewHolder> {

    public NoSecretPaymentMethodAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, NoSecretPaymentInfo item) {

        // Text is set in both cases, so a hidden view never keeps the description of a previously
        // bound item.
        if (StringUtils.isEmpty(item.entrustExtendedDesc)) {
            holder.tvDiscountDesc.setVisibility(View.GONE);
        } else {
            holder.tvDiscountDesc.setVisibility(View.VISIBLE);
        }
        holder.tvDiscountDesc.setText(item.entrustExtendedDesc);

        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(item.payChannel);

        holder.tvPayMethodName.setText("" + paymentTypeEnum.getNoSecretTitle());
        holder.ivPayMethodIcon.setImageResource(paymentTypeEnum.getIconRes());

        // Requires the icon's parent to be a RelativeLayout; the params object is changed in place
        // and then set back so the new margin is applied.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivPayMethodIcon.getLayoutParams();

        // The first-choice row gets a 35dp left icon margin against 20dp otherwise, and the row's
        // selected state follows the same flag.
        if (item.payFirst) {
            holder.relStatus.setVisibility(View.VISIBLE);
            layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 35f);
            holder.layout.setSelected(true);
        } else {
            holder.relStatus.setVisibility(View.GONE);
            layoutParams.leftMargin = ScreenUtils.dpToPxInt(mContext, 20f);
            holder.layout.setSelected(false);
        }
        holder.ivPayMethodIcon.setLayoutParams(layoutParams);

        NoSecretPaymentStateEnum stateEnum = NoSecretPaymentStateEnum.getValue(item.state);

        // CANCELLING shows "申请关闭中", ABNORMAL "已欠费", and any other state not matched here "未开通",
        // all in #666666 with the _d arrow; only NORMAL looks at the other flags.
        switch (stateEnum) {
            case NORMAL:
                // A contracted Account channel reads "已选择" in #f24d64 with the _s arrow when
                // payFirst, else "去选择" in #666666 with the _d arrow; any other contracted channel
                // reads "已开通" in #f24d64 with the _s arrow.
                if (item.contractFlag) {
                    if (paymentTypeEnum == PaymentTypeEnum.Account && item.payFirst) {
                        holder.tvStatus.setText("已选择");
                        holder.tvStatus.setTextColor(Color.parseColor("#f24d64"));
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_s), null);
                    } else if (paymentTypeEnum == PaymentTypeEnum.Account && !item.payFirst) {
                        holder.tvStatus.setText("去选择");
                        holder.tvStatus.setTextColor(Color.parseColor("#666666"));
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_d), null);
                    } else {
                        holder.tvStatus.setText("已开通");
                        holder.tvStatus.setTextColor(Color.parseColor("#f24d64"));
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_s), null);
                    }
                } else {
                    // Without a contract an Account channel still offers "去选择" while other
                    // channels read "未开通", both in #666666 with the _d arrow.
                    if (paymentTypeEnum == PaymentTypeEnum.Account) {
                        holder.tvStatus.setText("去选择");
                    } else {
                        holder.tvStatus.setText("未开通");
                    }
                    holder.tvStatus.setTextColor(Color.parseColor("#666666"));
                    holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_d), null);
                }

                break;
            case CANCELLING:
                holder.tvStatus.setText("申请关闭中");
                holder.tvStatus.setTextColor(Color.parseColor("#666666"));
                holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_d), null);
                break;

            case ABNORMAL:

                holder.tvStatus.setText("已欠费");
                holder.tvStatus.setTextColor(Color.parseColor("#666666"));
                holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_d), null);
                break;

            default:
                holder.tvStatus.setText("未开通");
                holder.tvStatus.setTextColor(Color.parseColor("#666666"));
                holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.ic_pay_method_turn_right_d), null);
                break;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(mContext).inflate(R.layout.items_pay_method, parent, false);
        return new ViewHolder(views);
    }

    /**
     * Holder whose fields ButterKnife.bind fills from the items_pay_method view in its
     * constructor.
     */
    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.rel_layout)
        RelativeLayout layout;
        @BindView(R.id.rel_status)
        RelativeLayout relStatus;
        @BindView(R.id.iv_pay_method_icon)
        ImageView ivPayMethodIcon;
        @BindView(R.id.tv_pay_method_name)
        TextView tvPayMethodName;
        @BindView(R.id.tv_discount_desc)
        TextView tvDiscountDesc;
        @BindView(R.id.tv_status)
        TextView tvStatus;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
