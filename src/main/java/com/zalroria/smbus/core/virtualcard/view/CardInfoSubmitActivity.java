/*
 * Collects a special-fare card application (or, when started for annual review, a renewal) and
 * submits it through the presenter. initViews builds the toolbar, presenter, photo upload widget
 * and payment widget, registers on the EventBus and requests the city list. initData reads the
 * card type, annual flag and commodity from the launching Intent, then picks either the paid
 * layout (price above zero, pay channels fetched) or the free layout with a single operate button.
 * Either button runs applyCard, which validates the form and sends one string map to the
 * presenter. The presenter answers through applySuccess, pay, setPayMethodList, showCityPop and
 * showBindDeviceDialog.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.constant.PaymentTypeEnum;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.pay.view.BasePayMethodWidget;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.entity.CommodityWrapperVo;
import com.zalroria.smbus.core.virtualcard.interfaces.ICardInfoSubmitContrast;
import com.zalroria.smbus.core.virtualcard.presenter.CardInfoSubmitPresenter;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.RexUtils;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @class describe 员工卡、员工家属卡、优惠卡、订票学生卡、订票老干部卡、订票老人卡、订票残障人士卡
 */
public class CardInfoSubmitActivity extends BusBaseActivity<ICardInfoSubmitContrast.Presenter> implements ICardInfoSubmitContrast.View {
    @BindView(R.id.et_user_real_name)
    EditText etUserRealName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.lin_employee_family_pay_info)
    LinearLayout linPayMethod;

    /**
     * Supplies the photo paths read in applyCard and receives this activity's result and
     * permission callbacks; its identify type is kept in step with identifyTypeCode.
     */
    private BaseUploadImgWidget upLoadWidget; //上传图片组件

    /**
     * 支付提交相关控件声明
     */
    @BindView(R.id.rel_pay_submit)
    RelativeLayout relPaySubmit;

    @BindView(R.id.tv_operate)
    TextView tvOperate;

    @BindView(R.id.tv_pay_submit)
    TextView tvPaySubmit;

    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;

    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;

    //应用申请类型布局
    @BindView(R.id.rel_apply_type)
    RelativeLayout relApplyType;

    //支付方式布局
    @BindView(R.id.rel_pay_method)
    RelativeLayout relPayMethod;

    @BindView(R.id.tv_area)
    TextView tvArea;

    //所在地区布局
    @BindView(R.id.rel_area)
    RelativeLayout relArea;

    /**
     * Holds the launching Intent after initData, but paySuccessOperate and applySuccess overwrite
     * it with the outgoing Intent.
     */
    private Intent intent;

    private String areaStr = "";

    /**
     * Null, or a price of zero or less, selects the free flow in initData; when present, its
     * commodityId is sent with the application.
     */
    private CommodityWrapperVo commodityWrapperVo;
    /***
     * 识别类型
     */
    private int identifyTypeCode;

    /***
     * 识别卡类型
     */
    private int identifyType;

    private int targetUserType;

    /**
     * Created in initViews with callbacks that route a finished or cancelled third-party payment
     * to paySuccessOperate or payCancelOperate; its current pay type fills paymentType in
     * applyCard.
     */
    private BasePayMethodWidget payMethodWidget;

    /**
     * 地区
     */
    private OptionsPickerView<CityVo> areaPicker;
    /**
     * Set by showCityPop before the picker is filled, so the picker's first-column index can be
     * used directly to look up the chosen city.
     */
    private List<CityVo> mCityVos;

    /**
     * Stays null until the user confirms a choice in the picker; applyCard refuses to submit
     * without it or with an empty cityCode.
     */
    private CityVo mCurCityVo;

    /**
     * True only when the Intent carries isAnnual set to true; it switches the title, makes
     * applyCard call annualView instead of applyIdentify, and is passed on to the success screen.
     */
    private boolean isAnnual;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_card_info_submit);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Registering here pairs with the unregister in onDestroy and lets onResponse receive the
        // close message 80002.
        EventBus.getDefault().register(this);
        mToolbar = new BusBaseToolbar(this);
        // initData sets the toolbar title again, so this text is replaced once initData runs.
        mToolbar.initToolbarWithBackAndTitle("优惠票卡申领");
        presenter = new CardInfoSubmitPresenter(this);
        upLoadWidget = new BaseUploadImgWidget(this);
        payMethodWidget = new BasePayMethodWidget(this, new BasePayMethodWidget.PayMethodCallBack() {
            @Override
            public void paySuccess(String orderNo) {
                paySuccessOperate(orderNo);
            }

            @Override
            public void payCancel(String orderNo) {
                payCancelOperate(orderNo);
            }
        });

        //支付方式背景
        relPayMethod.setBackgroundColor(Color.parseColor("#ffffff"));

        // The city list is requested up front; initPickerView only builds an empty picker, which
        // showCityPop fills.
        presenter.queryCity();
        initPickerView();
    }

    private void initPickerView() {
        // Builds the picker once; later calls keep the existing instance.
        if (areaPicker == null) {
            OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                // options1 is the selected row, so 2 picks mCityVos.get(2); only the first column
                // is used, and the list was stored in showCityPop before it was handed to the
                // picker.
                mCurCityVo = mCityVos.get(options1);
                tvArea.setText("" + mCurCityVo.cityName);
            });

            optionsPickerBuilder.setTitleText("请选择所在区域")
                    .setCancelText("取消")
                    .setSubmitText("确定");

            areaPicker = optionsPickerBuilder.build();
        }
    }

    /**
     * 取消支付
     */
    public void payCancelOperate(String orderNo) {
        toast("支付取消");
    }

    /**
     * Relies on mToolbar, upLoadWidget and presenter created in initViews, so it must run after
     * initViews.
     */
    @Override
    protected void initData() {
        intent = getIntent();
        commodityWrapperVo = (CommodityWrapperVo) intent.getSerializableExtra("CommodityWrapperVo");
        if (intent.hasExtra("isAnnual")) {
            isAnnual = intent.getBooleanExtra("isAnnual", false);
        }

        // Both fields read the same identifyType extra and default to the NORMAL_CARD type when it
        // is absent; only identifyType is sent with the request.
        targetUserType = intent.getIntExtra("identifyType", IdentifyTypeEnum.NORMAL_CARD.type);
        identifyType = intent.getIntExtra("identifyType", IdentifyTypeEnum.NORMAL_CARD.type);

        // Each listed card type copies its own type code into identifyTypeCode; for any other
        // value the field keeps its current value, 0 on a fresh activity.
        switch (IdentifyTypeEnum.fromType(identifyType)) {
            case NORMAL_CARD:
                //普通卡
                identifyTypeCode = IdentifyTypeEnum.NORMAL_CARD.type;
                break;
            case STUDENT_CARD:
                //学生卡
                identifyTypeCode = IdentifyTypeEnum.STUDENT_CARD.type;
                break;
            case OLD_LEADER_CARD:
                //老干部卡
                identifyTypeCode = IdentifyTypeEnum.OLD_LEADER_CARD.type;
                break;
            case OLD_PEOPLE_CARD:
                //老人卡
                identifyTypeCode = IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                break;
            case DISABLE_PEOPLE_CARD:
                //残障人士卡
                identifyTypeCode = IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                break;
            case EMPLOYEE_CARD:
                //员工卡
                identifyTypeCode = IdentifyTypeEnum.EMPLOYEE_CARD.type;
                break;
            case EMPLOYEE_FAMILY_CARD:
                //员工家属卡
                identifyTypeCode = IdentifyTypeEnum.EMPLOYEE_FAMILY_CARD.type;
                break;
            case SOLDIER_CARD:
                //军人卡
                identifyTypeCode = IdentifyTypeEnum.SOLDIER_CARD.type;
                break;
            default:
                break;
        }

        String title = "特殊优惠票卡申领";
        // With isAnnual true, the 申领 at the end of the title becomes 年审.
        if (isAnnual) {
            title = title.replace("申领", "年审");
        }

        mToolbar.setTitle(title);
        // Tells the upload widget which card type the photos belong to; the Click handler can
        // change it later.
        upLoadWidget.setIdentifyType(identifyTypeCode);

        // A positive price selects the paid layout: the summary shows the same amount as both
        // total and paid, the yearly amount is shown, the pay method and pay-submit bar appear,
        // the operate button is hidden, and the pay channels are fetched and come back through
        // setPayMethodList.
        if (commodityWrapperVo != null && commodityWrapperVo.price > 0) {
            String originFeeStr = "合计" + MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.price);
            String realFeeStr = "  实付" + MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.price);
            String realStr = originFeeStr + realFeeStr;
            String realFeePart = MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.price);
            setAmountSpannable(tvPayContent, realStr, realFeePart, Color.parseColor("#FB4848"));
            tvPaymentAmount.setText(MoneyUtils.getMoneyStringInChinese(commodityWrapperVo.price) + "/年");
            linPayMethod.setVisibility(View.VISIBLE);
            relPaySubmit.setVisibility(View.VISIBLE);
            tvOperate.setVisibility(View.GONE);
            presenter.queryPayChannelList();
        } else {
            // Without a commodity, or with a price of zero or less, only the operate button is
            // shown and no pay channels are requested.
            linPayMethod.setVisibility(View.GONE);
            relPaySubmit.setVisibility(View.GONE);
            tvOperate.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_operate,
            R.id.tv_pay_submit,
            R.id.tv_retire_cadre,
            R.id.tv_elder,
            R.id.tv_disabled,
            R.id.tv_area})
    public void Click(View view) {
        // The operate button (free layout) and the pay-submit button (paid layout) both run
        // applyCard.
        switch (view.getId()) {
            case R.id.tv_operate:
                applyCard();
                break;

            case R.id.tv_pay_submit:
                applyCard();
                break;

            // The three type buttons change identifyTypeCode and the upload widget's type but not
            // identifyType, which is the value sent as identifyType in applyCard.
            case R.id.tv_retire_cadre: //老干部
                upLoadWidget.setIdentifyType(IdentifyTypeEnum.OLD_LEADER_CARD.type);
                identifyTypeCode = IdentifyTypeEnum.OLD_LEADER_CARD.type;
                break;

            case R.id.tv_elder: //老人卡
                upLoadWidget.setIdentifyType(IdentifyTypeEnum.OLD_PEOPLE_CARD.type);
                identifyTypeCode = IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                break;

            case R.id.tv_disabled: //残障人士卡
                upLoadWidget.setIdentifyType(IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type);
                identifyTypeCode = IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                break;

            case R.id.tv_area:		//地区
                // Hides the keyboard, then asks the presenter for cities; the picker appears only
                // when showCityPop receives a non-empty list.
                ViewUtils.hideKeyboard(this, tvArea);
                presenter.requestCity();
                break;

            default:

                break;
        }
    }

    /***
     * 从后面开始截取指定内容
     * 然后指定颜色
     */
    private void setAmountSpannable(TextView textView, String totalStr, String amountPart, int color) {
        // lastIndexOf colours the last occurrence, so when the total and paid amounts match, only
        // the paid one is highlighted: with totalStr "Total 9  Paid 9" and amountPart "9", start
        // is 14 and end is 15.
        int start = totalStr.lastIndexOf(amountPart);
        int end = start + amountPart.length();
        SpannableStringUtils
                .getInstance(totalStr)
                .setForegroundColor(start, end, color)
                .setText(textView);
    }

    /**
     * 显示地区列表
     */
    @Override
    public void showCityPop(List<CityVo> cityVos) {
        // The list is stored even when it is null or empty, so the picker callback always indexes
        // the latest list; in that case the picker is not shown.
        this.mCityVos = cityVos;

        if (mCityVos == null || mCityVos.size() <= 0)
            return;

        areaPicker.setPicker(cityVos);
        areaPicker.show();
    }

    /**
     * 应用申请
     */
    private void applyCard() {
        // Validation runs in order (name, ID number format, card type, ID photos, city), and the
        // first failure shows a toast and returns without sending anything.
        Map<String, String> map = new HashMap<String, String>();
        String realName = etUserRealName.getText().toString().trim();
        String idCardNumber = etId.getText().toString().trim();
        //对真实姓名进行校验
        if (StringUtils.isEmpty(realName)) {
            toast("请输入真实姓名");
            return;
        }

        //对身份证号码进行非空及格式校验
        if (StringUtils.isEmpty(idCardNumber) || !RexUtils.isIDCard(idCardNumber)) {
            toast("请输入正确身份证号码");
            return;
        }

        if (identifyTypeCode == -1) {
            toast("请选择优抚卡类型");
            return;
        }
        // The upload widget's map is read here for the checks, and again later to copy every entry
        // into the request.
        Map<String, String> uploadImgInfo = upLoadWidget.getUploadImgInfo();
        String idCardPhotoFrontFile = uploadImgInfo.get("idCardPhotoFrontFile");
        String idCardPhotoBackFile = uploadImgInfo.get("idCardPhotoBackFile");
        String userPhotoFile = uploadImgInfo.get("userPhotoFile");
        String extPhotoFile = uploadImgInfo.get("extPhotoFile");

        //对身份证正反面进行非空校验
        if (StringUtils.isEmpty(idCardPhotoFrontFile)) {
            toast("请提交身份证反面");
            return;
        }

        if (StringUtils.isEmpty(idCardPhotoBackFile)) {
            toast("请提交身份证正面");
            return;
        }

        if (mCurCityVo == null || StringUtils.isEmpty(mCurCityVo.cityCode)) {
            toast("请选择所在区域");
            return;
        }

        IdentifyTypeEnum.fromType(identifyType);
        map.put("cityCode", mCurCityVo.cityCode);		//申领城市

        map.put("realName", realName);
        map.put("idCardNumber", idCardNumber);
        // commodityId is sent only when a commodity came with the Intent.
        if (commodityWrapperVo != null) {
            map.put("commodityId", commodityWrapperVo.commodityId);
        }

        //拍照照片来源
        map.put("idCardPhotoType", "1");

        // Either branch yields the widget's pay type or DEFAULT, so paymentType is always present;
        // a null widget and a DEFAULT choice both send DEFAULT.
        if (payMethodWidget != null &&
                payMethodWidget.getPayType() != PaymentTypeEnum.DEFAULT.getType()) {
            map.put("paymentType", "" + payMethodWidget.getPayType());
        } else {
            map.put("paymentType", "" + PaymentTypeEnum.DEFAULT.getType());
        }

        //添加照片文件信息
        map.putAll(upLoadWidget.getUploadImgInfo());
        // putAll runs after the fixed fields, so an upload entry with the same key as one above
        // would replace it; identifyType is added after putAll, so an upload entry cannot override
        // it.
        map.put("identifyType", "" + identifyType);

        //判断是否绑定了设备
        if (!UserInfo.getInstance().boundDevice) {
            // Without a bound device, the dialog is shown and the built map is dropped, so nothing
            // is sent until applyCard runs again.
            showBindDeviceDialog("");
        } else {
            // The loading indicator is shown before the request; annual review and first
            // application go to different presenter methods with the same map.
            loading();
            if (isAnnual) {
                presenter.annualView(map);
            } else {
                presenter.applyIdentify(map);
            }
        }
    }

    /**
     * Created lazily by showBindDeviceDialog and kept for the activity's lifetime.
     */
    private MbsDialogUtils dialog;

    @Override
    public void showBindDeviceDialog(String tips) {
        // The dialog is built once and reused, so later calls ignore tips.
        if (dialog == null) {
            dialog = MbsDialogUtils.getInstance(this)
                    .builder()
                    .setContentText(getString(R.string.str_virtual_card_bind_device_tip))
                    .setBtnSubmitText("立即绑定")
                    .setBtnSubmitBg(R.drawable.bg_btn_blue_corner_20)
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            presenter.bindOperate(1, "");
                        }
                    });
        }
        dialog.show();
    }

    /**
     * 支付过程
     */
    @Override
    public void pay(PayInfo payInfo) {
        //第三方支付信息
        payMethodWidget.callThirdPartyPayment(payInfo);
    }

    /**
     * 支付成功
     */
    public void paySuccessOperate(String orderNo) {
        // Runs when the payment widget reports success: the success screen gets the order number,
        // fromIndex 10001 and the annual flag, and this activity finishes.
        intent = new Intent(this, CardSubmitSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("fromIndex", 10001);
        intent.putExtra("isAnnual", isAnnual);

        startActivity(intent);
        finish();
    }

    /**
     * 优惠票卡申领成功
     */
    @Override
    public void applySuccess() {
        // Opens the same success screen with the same extras as paySuccessOperate, but also posts
        // message 80002, which onResponse here answers by finishing; other screens listening for
        // 80002 can close as well.
        intent = new Intent(this, CardSubmitSuccessActivity.class);
        intent.putExtra("orderNo", "orderNo");
        intent.putExtra("fromIndex", 10001);
        intent.putExtra("isAnnual", isAnnual);

        startActivity(intent);
        //通知关闭申领相关界面
        EventBus.getDefault().post(new EventBusMessage<>(80002));
        finish();
    }

    /**
     * 设置支付方式列表
     */
    @Override
    public void setPayMethodList(List<PreferenceVo.ChannelPreferenceVo> channelPreferenceVos) {
        payMethodWidget.setPayMethodList(channelPreferenceVos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results return early, so neither widget nor the base class sees them.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Results go to the payment widget, then the upload widget, then the base class; each
        // receives every OK result regardless of requestCode.
        payMethodWidget.onActivityResult(requestCode, resultCode, data);
        upLoadWidget.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The upload widget receives permission results after the base class.
        upLoadWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponse(EventBusMessage eventBusMessage) {
        // 80002 is posted by applySuccess, so this activity also receives its own post.
        if (eventBusMessage.type == 80002) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Message 1502 is posted on every destroy, whether or not the application succeeded.
        EventBus.getDefault().post(new EventBusMessage<>(1502));

        // The isRegistered guard keeps unregister from being called on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The payment widget is released last.
        payMethodWidget.onDestroy();
    }
}
