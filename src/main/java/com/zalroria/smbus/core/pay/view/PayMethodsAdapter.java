/*
 * Shows one selectable row per ChannelPreferenceVo so the user can choose a payment channel. Each
 * bind sets the icon, name and discount label, tags the row's radio button with its item and adds
 * that button to rbList. Selection is read and set only through rbList, so checkRadioButton,
 * getPayMethodType, getPayMethodDiscount and setAllRadioButtonState reach only buttons that have
 * already been bound. The account-balance row inflates an extra stub whose balance text and
 * recharge link are kept in adapter fields. onRechargeResponse refreshes that balance when a
 * matching EventBus message arrives.
 */
package com.zalroria.smbus.core.pay.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.adapter.viewholder.BaseRecyclerHolder;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.constant.IntentParam;
import com.zalroria.smbus.core.constant.PayMethodEnum;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.recharge.view.RechargeActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.utilsmodule.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 该Adapter 已经弃用
 */
@Deprecated
public class PayMethodsAdapter extends BaseRecyclerAdapter<PreferenceVo.ChannelPreferenceVo, PayMethodsAdapter.ViewHolder> implements IntentParam {
    /**
     * Balance view of the most recently inflated account stub. It stays null until that stub
     * inflates, and all holders share this one reference.
     */
    TextView tvAccountBalance;
    TextView tvRecharge;

    /**
     * Every radio button passed through bindItemData, kept in bind order; the selection methods
     * scan it in that order.
     */
    List<RadioButton> rbList = new ArrayList<>();

    public PayMethodsAdapter(Context context) {
        super(context);
    }

    @Override
    public PayMethodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_pay_method, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItemData(ViewHolder holder, PreferenceVo.ChannelPreferenceVo payMethod) {
        if (payMethod != null) {
            // A resource id of 0 means the type has no icon, so the image is cleared to stop a
            // recycled row from keeping the previous channel's icon.
            int resId = PayMethodEnum.getPayMethodIconRes(payMethod.type);
            if (resId != 0) {
                holder.ivPayMethodIcon.setImageResource(resId);
            } else {
                holder.ivPayMethodIcon.setImageBitmap(null);
            }
            holder.tvPayMethodName.setText(PayMethodEnum.getPayWayTextByType(payMethod.type));
            // percent is read out of 100. For example, 85 gives 85 / 10.0 = 8.5 and the label
            // 立享8.5折, while 100 or more shows no label.
            if (payMethod.percent < 100) {
                double discount = (payMethod.percent / 10.0);
                holder.tvDiscount.setText("立享" + discount + "折");
            } else {
                holder.tvDiscount.setText("");
            }
            // The tag links the button back to its item; getSelectPayMethod and checkRadioButton
            // read it from here.
            holder.rbPayMethod.setTag(payMethod);
            rbList.add(holder.rbPayMethod);

            //余额支付
            if (payMethod.type == PayMethodEnum.Account.getType()) {
                // A ViewStub starts GONE. Making it VISIBLE the first time inflates its layout and
                // fires the listener registered just before, which fills in the balance and hooks
                // up the recharge link.
                if (holder.rechargeViewStub.getVisibility() == View.GONE) {
                    holder.rechargeViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                        @Override
                        public void onInflate(ViewStub stub, View inflated) {
                            tvAccountBalance = inflated.findViewById(R.id.tv_account_balance);
                            if (tvAccountBalance != null) {
                                long availBanlance = UserInfo.getInstance().availBalance;
                                tvAccountBalance.setText(MoneyUtils.getMoneyStringInChinese(availBanlance));
                            }
                            tvRecharge = inflated.findViewById(R.id.tv_recharge);
                            tvRecharge.setOnClickListener(v -> {
                                Intent intent = new Intent(mContext, RechargeActivity.class);
                                Bundle bundle = new Bundle();
                                // 401 is passed to RechargeActivity as the rechargeFrom extra; the
                                // same Bundle is also handed to startActivity.
                                bundle.putInt("rechargeFrom", 401);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent, bundle);
                            });
                        }
                    });
                    holder.rechargeViewStub.setVisibility(View.VISIBLE);
                } else if (tvAccountBalance != null) {
                    long availBanlance = UserInfo.getInstance().availBalance;
                    tvAccountBalance.setText(MoneyUtils.getMoneyStringInChinese(availBanlance));
                }
                holder.rechargeViewStub.setVisibility(View.VISIBLE);
            } else {
                // Non-account rows hide the balance area, which matters when a holder that showed
                // the account row is recycled.
                holder.rechargeViewStub.setVisibility(View.GONE);
            }
        }
    }

    public static class ViewHolder extends BaseRecyclerHolder {

        @BindView(R.id.rb_pay_method)
        RadioButton rbPayMethod;

        @BindView(R.id.iv_pay_method_icon)
        ImageView ivPayMethodIcon;

        @BindView(R.id.tv_pay_method_name)
        TextView tvPayMethodName;

        @BindView(R.id.layout_pay_method)
        RelativeLayout layoutPayMethod;

        @BindView(R.id.tv_pay_method_discount)
        TextView tvDiscount;

        @BindView(R.id.stub_account)
        ViewStub rechargeViewStub;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Checks every tracked button whose item type equals selectPayMethod.type and unchecks the
     * rest. Buttons with another kind of tag are left alone. selectPayMethod must not be null.
     */
    public void checkRadioButton(PreferenceVo.ChannelPreferenceVo selectPayMethod) {
        for (RadioButton rb : rbList) {
            Object tag = rb.getTag();
            if (tag instanceof PreferenceVo.ChannelPreferenceVo) {
                if (((PreferenceVo.ChannelPreferenceVo) tag).type == selectPayMethod.type) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
            }
        }
    }

    /**
     * Returns -1 when no tracked button is checked.
     */
    public int getPayMethodType() {
        PreferenceVo.ChannelPreferenceVo payMethod = getSelectPayMethod();
        if (payMethod != null) {
            return payMethod.type;
        }
        return -1;
    }

    /**
     * Returns 100 when nothing is checked, which bindItemData treats as no discount.
     */
    public int getPayMethodDiscount() {
        PreferenceVo.ChannelPreferenceVo payMethod = getSelectPayMethod();
        if (payMethod != null) {
            return payMethod.percent;
        }
        return 100;
    }

    /**
     * The first checked button in rbList order wins. Its tag is cast without a type check, so
     * every button in the list is expected to carry a ChannelPreferenceVo.
     */
    private PreferenceVo.ChannelPreferenceVo getSelectPayMethod() {
        for (RadioButton rb : rbList) {
            PreferenceVo.ChannelPreferenceVo tag = (PreferenceVo.ChannelPreferenceVo) rb.getTag();
            if (rb.isChecked()) {
                return tag;
            }
        }
        return null;
    }


    /**
     * 启用或禁用全部支付方式，禁用时同时取消选中
     */
    public void setAllRadioButtonState(boolean enable) {
        for (RadioButton rb : rbList) {
            if (!enable) {
                rb.setChecked(false);
            }
            rb.setEnabled(enable);
        }
    }

    /**
     * Runs on the main thread once this adapter is registered with EventBus. Only message type 70
     * rewrites the balance, and only after the account stub has inflated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeResponse(EventBusMessage msg) {
        if (msg.type == 70) {
            if (tvAccountBalance != null) {
                tvAccountBalance.setText(MoneyUtils.getMoneyStringInChinese(UserInfo.getInstance().availBalance));
            }
        }
    }

}
