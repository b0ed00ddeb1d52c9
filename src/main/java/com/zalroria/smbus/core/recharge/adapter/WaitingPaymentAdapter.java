/*
 * Shows pending payments in a RecyclerView, one row for each WaitingPaymentVo. bindItemData looks
 * up the item's payment type in PaymentTypeEnum and uses the result for the method title and icon,
 * then fills in the amount. The commit button shares the adapter-wide mOnClickListener from the
 * base class. Each holder binds its views through ButterKnife in its constructor.
 */
package com.zalroria.smbus.core.recharge.adapter;

import android.content.Context;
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
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;

public class WaitingPaymentAdapter extends BaseRecyclerAdapter<WaitingPaymentVo,WaitingPaymentAdapter.ViewHolder>{

    public WaitingPaymentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItemData(ViewHolder holder, WaitingPaymentVo item) {
        // The result is used without a null check, so an unmatched paymentType must still return
        // an enum value or this bind will throw.
        PaymentTypeEnum paymentTypeEnum = PaymentTypeEnum.getValue(item.paymentType);
        // Appending an empty string turns whatever getNoSecretTitle returns into text, so a null
        // becomes "null".
        holder.tvPayMethodName.setText(paymentTypeEnum.getNoSecretTitle() + "");
        holder.ivPayMethod.setImageResource(paymentTypeEnum.getIconRes());
        // The amount is shown as plain string concatenation, without the MoneyUtils formatting the
        // other adapters use.
        holder.tvAmount.setText(item.amount+"");
        // All rows share one listener, and no tag is set here to mark which row was clicked.
        holder.tvCommit.setOnClickListener(mOnClickListener);
        holder.relListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, and with attachToRoot false because the
        // RecyclerView attaches the row.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.items_waiting_payment, parent, false);
        return new ViewHolder(itemView);
    }


    class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.rel_waiting_payment_list)
        RelativeLayout relListView;
        @BindView(R.id.iv_pay_method)
        ImageView ivPayMethod;
        @BindView(R.id.tv_pay_method)
        TextView tvPayMethodName;
        @BindView(R.id.tv_waiting_payment_amount)
        TextView tvAmount;
        @BindView(R.id.tv_waiting_payment_num)
        TextView tvNum;
        @BindView(R.id.tv_waiting_payment)
        TextView tvCommit;
        public ViewHolder(View itemView) {
            super(itemView);
            // Runs WaitingPaymentAdapter$ViewHolder_ViewBinding on this holder, so the annotated
            // fields are set before the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
