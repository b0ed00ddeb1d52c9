/*
 * Shows the details of one card offer passed in the launching Intent and lets the user go on to
 * CardInfoSubmitActivity with that offer. initData reads the serialized CommodityWrapperVo, and
 * setData fills the bound views. For special population tickets it first derives a single identity
 * type from targetUserTypes and maps it to a CardCommonEnum style; other tickets take their style
 * from the ticket type. The style supplies the logo and a fallback background, and the identity
 * type is forwarded on the operate click. The screen registers with EventBus in initViews,
 * unregisters in onDestroy and closes itself on a message of type 80002.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.virtualcard.constant.CardCommonEnum;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.constant.VirtualCardTicketTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableDetailContrast;
import com.zalroria.smbus.core.virtualcard.presenter.BuyableCardDetailPresenter;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyableCardDetailActivity extends BusBaseActivity<IBuyableDetailContrast.Presenter> implements IBuyableDetailContrast.View {
    /**
     * These view fields are filled by BuyableCardDetailActivity_ViewBinding, so they must stay
     * non-private and keep the ids listed in that binder.
     */
    @BindView(R.id.iv_card_bg)
    ImageView ivCardBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Identity type passed on as "identifyType"; it starts as the normal card type, and setData
     * changes it only for special population tickets.
     */
    private int targetUserType=IdentifyTypeEnum.NORMAL_CARD.type;

    private CommodityWrapperVo commodityWrapperVo;
    /**
     * Holds the launching Intent after initData and is replaced by the outgoing Intent when the
     * operate button is clicked.
     */
    private Intent intent;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_buyable_card_detail);
    }

    /**
     * This registration must be paired with the unregister in onDestroy, or the bus keeps a
     * reference to a finished activity.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle("特殊优惠票卡申领");
        presenter = new BuyableCardDetailPresenter(this);
        EventBus
                .getDefault()
                .register(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The extra key must match the one the caller used and the one Click passes on. If the
        // extra is absent the value is null, and setData leaves the layout's default content.
        commodityWrapperVo = (CommodityWrapperVo) intent.getSerializableExtra("CommodityWrapperVo");
        setData(commodityWrapperVo);
    }

    private void setData(CommodityWrapperVo data) {
        if (data == null) {
            return;
        }
        CardCommonEnum cce;
        if (data.ticketType==VirtualCardTicketTypeEnum.SPECIAL_POPULATION_CARD.type){
            // Reset before parsing so a second setData call cannot keep a type derived from an
            // earlier offer.
            targetUserType=IdentifyTypeEnum.NORMAL_CARD.type;
            if (!StringUtils.isEmpty(data.targetUserTypes)){
                // contains checks substrings, so the order sets a priority: "4,5" yields the old
                // people type, and "3,4" yields the old leader type because "3" is tested first. A
                // listed value such as "13" also matches "3".
                if (data.targetUserTypes.contains("3")){ // pick a single type when several are listed
                    targetUserType=IdentifyTypeEnum.OLD_LEADER_CARD.type;
                }else if (data.targetUserTypes.contains("4")){
                    targetUserType=IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                }else if (data.targetUserTypes.contains("5")){
                    targetUserType=IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                }else {
                    // Reached only when none of 3, 4 or 5 appear, so the whole string is read as
                    // one number. Anything else, for example "1,2", keeps identity type 1.
                    try {
                        targetUserType= Integer.parseInt(data.targetUserTypes);
                    } catch (NumberFormatException e) {
                        targetUserType=IdentifyTypeEnum.NORMAL_CARD.type;
                    }
                }
            }
                // Each case picks the card style, and all but the student case also write the
                // usage limit into tvDesc. A timesLimit of -1 clears the text; any other value is
                // shown with its count and unit in bold at 14dp.
                switch (IdentifyTypeEnum.fromType(targetUserType)) {
                case STUDENT_CARD:
                     cce = CardCommonEnum.STUDENT_CARD;
                     tvDesc.setText("享受学生乘车优惠");
                    break;
                case EMPLOYEE_CARD:
                     cce = CardCommonEnum.EMPLOYEE_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         // For timesLimit 30 the text is "最多可用:30次", and the span covers "30次",
                         // from index 5 to 8.
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                case EMPLOYEE_FAMILY_CARD:
                     cce = CardCommonEnum.EMPLOYEE_FAMILY_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                case OLD_LEADER_CARD:
                     cce = CardCommonEnum.OLD_LEADER_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                case OLD_PEOPLE_CARD:
                     cce = CardCommonEnum.OLD_PEOPLE_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                case DISABLE_PEOPLE_CARD:
                     cce = CardCommonEnum.DISABLE_PEOPLE_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                case GIFTED_PERSON_CARD:
                     cce = CardCommonEnum.GIFTED_PERSON_CARD;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
                // Types outside the listed cases, including the normal card type, use the default
                // style with the same limit text.
                default:
                     cce = CardCommonEnum.DEFAULT;
                     if (data.timesLimit == -1) {
                         tvDesc.setText("");
                     } else {
                         String times = data.timesLimit + "次";
                         String text = "最多可用:" + times;
                         setSpannableStr(tvDesc, text, times, ScreenUtils.dpToPxInt(this, 14));
                     }
                    break;
            }

        }else {
            // Other ticket types take their style straight from the ticket type, leave tvDesc as
            // the layout set it and keep targetUserType at its current value.
            cce = CardCommonEnum.fromType(data.ticketType);
        }
        // A price above zero is shown per year with the amount in bold at 18dp; because price
        // starts with subPrice, the span starts at index 0. A zero or negative price hides the
        // view.
        if (data.price>0){
            String price =MoneyUtils.getMoneyStringInSimple(data.price)+"元/年";
            String subPrice =MoneyUtils.getMoneyStringInSimple(data.price);
            setSpannableStr(tvAmount, price, subPrice, ScreenUtils.dpToPxInt(this, 18));
            tvAmount.setVisibility(View.VISIBLE);
        }else {
            tvAmount.setVisibility(View.GONE);
        }
        // The offer's own image takes precedence; the style's selected background resource loads
        // only when there is none.
        if (!StringUtils.isEmpty(data.imageUrl)){
            Glide.with(this).load(data.imageUrl).into(ivCardBg);
        }else {
            Glide.with(this).load(cce.getSelectedBgResource()).into(ivCardBg);
        }
        // The logo always comes from the style, even when a custom background image is shown.
        Glide.with(this).load(cce.getSelectedIconResource()).into(ivLogo);
        tvCardName.setText(data.name);
        tvDeadline.setText("有效期:"+data.availTimeDesc);
        // replaceAll takes a regular expression, but "<br>" has no special characters, so each
        // literal tag becomes a newline.
        tvTip.setText(data.tips.replaceAll("<br>", "\n"));
    }

    /**
     * Bolds and resizes the first occurrence of strSub inside str and sets the result on textView.
     * textSize is in pixels, which is why callers convert from dp first.
     */
    private void setSpannableStr(TextView textView, String str, String strSub, int textSize) {
        int start = str.indexOf(strSub);
        int end = start + strSub.length();
        SpannableStringUtils.getInstance(str)
                .setTextStyle(start, end, Typeface.BOLD)
                .setTextSize(start, end, textSize)
                .setText(textView);
    }

    /**
     * Only the operate button is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.tv_operate})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_operate:

                intent = new Intent(activity(), CardInfoSubmitActivity.class);
                intent.putExtra("CommodityWrapperVo", commodityWrapperVo);
                // The receiving screen gets both the full offer and the identity type chosen in
                // setData, under the keys "CommodityWrapperVo" and "identifyType".
                intent.putExtra("identifyType",targetUserType);
                startActivity(intent);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Delivered on the main thread; only message type 80002 closes this screen, and every other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage msg){
        if(msg.type ==80002){
            finish();
        }
    }
}
