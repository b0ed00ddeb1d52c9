/*
 * Collects a real name, an ID number, a city and two ID card photos, then returns them to the
 * calling activity instead of submitting them itself. The city list is fetched through the
 * presenter, which calls showCityPop to fill and show the picker. Choosing an entry sets
 * mCurCityVo and the area text. Photo handling is delegated to BaseUploadImgWidget, which receives
 * this activity's results and permission callbacks. applyCard checks the fields in a fixed order
 * and stops at the first failure with a toast.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zalroria.luqiaomodule.util.SerializableMap;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IUserInfoSubmitContrast;
import com.zalroria.smbus.core.virtualcard.presenter.UserInfoSubmitPresenter;
import com.zalroria.smbus.utils.RexUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证信息提交
 */
public class UserInfoSubmitActivity extends BusBaseActivity<IUserInfoSubmitContrast.Presenter>
    implements IUserInfoSubmitContrast.View {

  @BindView(R.id.et_user_real_name)
  EditText etUserRealName;

  @BindView(R.id.et_id)
  EditText etId;
  @BindView(R.id.rel_other)
  RelativeLayout relOther;
  @BindView(R.id.tv_area)
  TextView tvArea;
  @BindView(R.id.rel_area)
  RelativeLayout relArea;

  /**
   * Last list passed to showCityPop; the picker callback indexes into it.
   */
  private List<CityVo> mCityVos;
  private OptionsPickerView<CityVo> areaPicker;

  /**
   * Null until a city is picked; applyCard will not continue while it is null or has an empty
   * cityCode.
   */
  private CityVo mCurCityVo;
  private BaseUploadImgWidget upLoadWidget;
  private Intent intent;

  @Override
  protected void setContentResource() {
    setContentView(R.layout.activity_user_info_submit);
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews() {
    super.initViews();
    mToolbar = new BusBaseToolbar(this);
    mToolbar.initToolbarWithBackAndTitle("提交审核");
    // The presenter must exist before queryCity runs below.
    presenter = new UserInfoSubmitPresenter(this);
    upLoadWidget = new BaseUploadImgWidget(this);
    relOther.setVisibility(View.GONE);
    presenter.queryCity();
    initPickerView();
  }

  private void initPickerView() {
    if (areaPicker == null) {
      // options1 is the index of the picked row in the list last set by showCityPop, and the
      // picker is only shown after that list is assigned.
      OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
        mCurCityVo = mCityVos.get(options1);
        tvArea.setText("" + mCurCityVo.cityName);
      });
      optionsPickerBuilder.setTitleText("请选择所在区域")
          .setCancelText("取消")
          .setSubmitText("确定");
      areaPicker = optionsPickerBuilder.build();
    }
  }

  @OnClick({R.id.tv_operate, R.id.tv_area})
  public void Click(View view) {
    switch (view.getId()) {
      case R.id.tv_operate:
        applyCard();
        break;
      case R.id.tv_area:
        // Hides the keyboard so it does not cover the picker; the picker appears only once the
        // presenter answers through showCityPop.
        ViewUtils.hideKeyboard(this, tvArea);
        presenter.requestCity();
        break;
      default:
    }
  }

  /**
   * 申请卡
   */
  private void applyCard() {
    Map<String, String> params = new HashMap<>();
    String cardUserRealName = etUserRealName.getText().toString().trim();
    String idCardNumber = etId.getText().toString().trim();

    // Each failed check toasts and returns, so nothing is handed back to the caller until every
    // field passes.
    if (StringUtils.isEmpty(cardUserRealName)) {
      toast("请输入真实姓名");
      return;
    }
    // The ID number must be non-empty and must also pass RexUtils.isIDCard.
    if (StringUtils.isEmpty(idCardNumber) || !RexUtils.isIDCard(idCardNumber)) {
      toast("请输入正确身份证号码");
      return;
    }
    if (mCurCityVo == null || StringUtils.isEmpty(mCurCityVo.cityCode)) {
      toast("请选择所在区域");
      return;
    }
    Map<String, String> uploadImgInfo = upLoadWidget.getUploadImgInfo();
    String idCardPhotoFrontFile = uploadImgInfo.get("idCardPhotoFrontFile");
    String idCardPhotoBackFile = uploadImgInfo.get("idCardPhotoBackFile");

    if (StringUtils.isEmpty(idCardPhotoFrontFile)) {
      toast("请提交身份证反面");
      return;
    }
    if (StringUtils.isEmpty(idCardPhotoBackFile)) {
      toast("请提交身份证正面");
      return;
    }
    //区域
    params.put("cityCode", mCurCityVo.cityCode);
    //姓名
    params.put("realName", cardUserRealName);
    //身份证号
    params.put("idCardNumber", idCardNumber);
    params.put("idCardPhotoType", "1");
    //身份证正反面照片
    params.putAll(upLoadWidget.getUploadImgInfo());
    intent = new Intent();
    SerializableMap serializableMap = new SerializableMap();
    serializableMap.setMap(params);
    intent.putExtra("param", serializableMap);
    // The caller gets the collected params as a SerializableMap under "param".
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results are dropped here, so neither the widget nor the base class sees
    // them.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    upLoadWidget.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The base class handles the callback first, then the widget receives the same arguments.
    upLoadWidget.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void applySuccess() {
  }

  @Override
  public void showCityPop(List<CityVo> areaVos) {
    this.mCityVos = areaVos;
    // A null or empty list leaves the picker hidden, although mCityVos is still replaced.
    if (mCityVos != null && mCityVos.size() > 0) {
      areaPicker.setPicker(mCityVos);
      areaPicker.show();
    }
  }
}
