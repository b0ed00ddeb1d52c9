/*
 * Renders one row per no-secret-payment record. The title comes from the payment-type lookup of
 * the channel. The state label and its color come from the state lookup, combined with the
 * contract flag and pay order. A row whose channel has no known payment type is left untouched.
 */
package com.zalroria.smbus.core.pay.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.constant.NoSecretPaymentStateEnum;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;

public class NoSecretPaymentSignAdapter extends BaseRecyclerAdapter<NoSecretPaymentInfo, NoSecretPaymentSignAdapter.ViewHolder> {
    public NoSecretPaymentSignAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, NoSecretPaymentInfo data) {
        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(data.payChannel);

        // Returning before any view is set means a recycled holder keeps the title, text and color
        // of whatever item it showed before.
        if (paymentTypeEnum == null)
            return;

        String state;
        NoSecretPaymentStateEnum noSecretPaymentStateEnum = NoSecretPaymentStateEnum.getValue(data.state);

        switch (noSecretPaymentStateEnum) {
            // Closing-in-progress and abnormal states both use dark text. Abnormal offers "go
            // open" again, the same as an unsigned channel.
            case CANCELLING:
                holder.tvNoSecretPaymentState.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                state = "申请关闭中";
                break;
            case ABNORMAL:
                holder.tvNoSecretPaymentState.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                state = "去开通";
                break;
            default:
                // For every other state, a signed channel shows red "opened" text, and the one
                // with payOrder 1 is also labelled as the current payment. An unsigned channel
                // falls back to the dark "go open" prompt.
                if (data.contractFlag) {
                    if (data.payOrder == 1) {
                        state = "当前支付 已开通";
                    }
                    else {
                        state = "已开通";
                    }
                    holder.tvNoSecretPaymentState.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                }
                else {
                    state = "去开通";
                    holder.tvNoSecretPaymentState.setTextColor(mContext.getResources().getColor(R.color.text_color_dark));
                }
                break;
        }

        holder.tvNoSecretPaymentState.setText(state);
        holder.getTvNoSecretPaymentName.setText(paymentTypeEnum.getNoSecretTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without attaching lets the RecyclerView add the row itself. viewType is
        // ignored, so every row uses the same layout.
        return new ViewHolder(mInflater.inflate(R.layout.item_no_secret_payment_type, parent, false));
    }

    public static class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.tv_no_secret_payment_name)
        public TextView getTvNoSecretPaymentName;
        @BindView(R.id.tv_no_secret_payment_state)
        public TextView tvNoSecretPaymentState;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
