/*
 * Shows and edits the signed-in user's profile: name, sex, birthday and avatar. initViews builds
 * the presenter, toolbar, image pipeline, date picker and radio listeners, and it shows any cached
 * avatar; initData asks the presenter for the user's info, which comes back through showUserInfo.
 * A new avatar goes through picking, from the camera (after a permission check) or the album, then
 * a 1:1 crop, and the cropped file's path is kept in localCroppedHeadPath. On save, if no new
 * avatar was cropped, the profile is updated at once with an empty image URL; otherwise the image
 * is compressed and uploaded first, and uploadSucceed sends the update with the returned URL. Sex
 * is sent as 0 when the male button is checked and 1 otherwise.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalroria.luqiaomodule.application.BaseApplication;
import com.zalroria.luqiaomodule.widget.CircleImageTransformer;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.constant.PropertyValues;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IUserInfoContrast;
import com.zalroria.smbus.core.usercenter.presenter.UserInfoPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.ImageUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.TimeUtils;
import com.zalroria.utilsmodule.util.ViewUtils;
import com.squareup.picasso.Picasso;
import com.sw926.imagefileselector.ImageCropHelper;
import com.sw926.imagefileselector.ImageFileResultListener;
import com.sw926.imagefileselector.ImageFileSelector;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息
 */
public class UserInfoActivity extends BusBaseActivity<IUserInfoContrast.Presenter> implements IUserInfoContrast.View, PropertyValues {
   /**
    * These view fields are filled by UserInfoActivity_ViewBinding and set to null again when it
    * unbinds.
    */
   @BindView(R.id.rb_male)
    RadioButton rbMale;
   @BindView(R.id.rb_female)
    RadioButton rbFemale;
   @BindView(R.id.tv_birthday)
    TextView tvBirthday;
   @BindView(R.id.et_user_real_name)
    EditText etUserRealName;
   @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
   @BindView(R.id.iv_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    /**
     * Holds the localized label of whichever sex radio button was last checked.
     */
    String sex = "";
    /**
     * Set from the picker through TimeUtils.getTime10 or from the server's value, and parsed back
     * with TimeUtils.getDateFormat10 when the picker is built.
     */
    String birthday;
    /**
     * Rebuilt each time initTimePicker runs, so it always holds the most recently built picker.
     */
    TimePickerView pvTime;

    ImageFileSelector mImageFileSelector;
    ImageCropHelper mImageCropper;
    /**
     * Pixel size of 48dp, used to resize the cropped preview.
     */
    int headSize;
    /**
     * A non-empty value means the user has cropped a new avatar that must be uploaded before the
     * profile is saved.
     */
    String localCroppedHeadPath;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void initData() {
        // Uses the presenter, which is assigned only in initViews.
        presenter.getUserInfo();
    }

  @Override
  protected void onStart() {
    super.onStart();
  }
  @Override
    protected void initViews() {
        super.initViews();
        Log.e("UserInfoActivity","initViews");
      initImageSelector();
        // The presenter is created here, after super.initViews, and initData and the save handler
        // depend on it being set.
        presenter = new UserInfoPresenter(this);
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbar("个人信息", R.drawable.btn_back, "保存");
        mToolbar.setClickListener(new BusBaseToolbar.OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // An empty birthday is replaced with 1990-01-01 before saving, and the replacement
                // also stays in the field.
                if(StringUtils.isEmpty(birthday))  birthday = "1990-01-01";
                showLoadingDialog("");
                // With no new avatar, the update is sent right away with an empty image URL;
                // otherwise uploadImage runs first, and uploadSucceed finishes the save.
                if (StringUtils.isEmpty(localCroppedHeadPath)) {
                  presenter.updateInfo(birthday + "", etUserRealName.getText().toString(), rbMale.isChecked() ? 0 : 1, "");
                } else {
                  uploadImage();
                }

            }
        });
        initTimePicker();
        // Both buttons share this listener, which keeps them mutually exclusive by hand.
        // Unchecking the other button calls the listener again with isChecked false, so that call
        // does nothing and does not loop.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
          if (isChecked) {
            switch (buttonView.getId()) {
              case R.id.rb_male:

                sex = getString(R.string.sex_male);
                rbFemale.setChecked(false);
                break;
              case R.id.rb_female:
                sex = getString(R.string.sex_female);
                rbMale.setChecked(false);
                break;
            }
          }
        };

    rbMale.setOnCheckedChangeListener(listener);
        rbFemale.setOnCheckedChangeListener(listener);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
          StrictMode.setVmPolicy(builder.build());
          builder.detectFileUriExposure();
        }
        // Shows the cached avatar before the server data arrives; with no cached URL, the layout's
        // default image stays.
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo != null&&!StringUtils.isEmpty(userInfo.profileImg)) {
      Picasso.with(this)
          .load(userInfo.profileImg)
          .fit()
          .transform(new CircleImageTransformer())
          .error(R.drawable.ic_default_user_head)
          .error(R.drawable.ic_default_user_head)
          .into(ivUserHead);
    }
  }

  /**
   * Connects the two stages of the avatar pipeline: the selector's result goes into the cropper,
   * and the cropper's result becomes the pending avatar and its preview.
   */
  private void initImageSelector() {
    //图片选择器
    mImageFileSelector = new ImageFileSelector(this);
    //设置头像裁剪图片选择器
    mImageCropper = new ImageCropHelper(this);
    //裁剪宽高比 1:1
    mImageCropper.setOutPutAspect(1, 1);
    // Combined with the 1:1 aspect ratio, the crop always comes out as a square of 800 by 800.
    mImageCropper.setOutPut(800, 800);

    headSize = (int) ScreenUtils.dpToPx(BaseApplication.getContext(), 48);
    //原图选择监听
    mImageFileSelector.setListener(new ImageFileResultListener() {
      @Override
      public void onSuccess(String file) {
        // The original file is passed straight to the crop step; the activity keeps no path for
        // the uncropped image.
        mImageCropper.cropImage(file);
      }

      @Override
      public void onError() {
        UserInfoActivity.this.toast("图片选取异常，请重新选择图片");
      }

      @Override
      public void onCancel() {

      }
    });
    //截图选择监听
    mImageCropper.setListener(new ImageFileResultListener() {
      @Override
      public void onSuccess(String file) {
        // Stored before the preview loads, so a failed preview still leaves the file queued for
        // upload on save.
        localCroppedHeadPath =file;
        //截图完成后回到页面展示
        Picasso.with(BusApplication.getContext()).load("file://" + file)
            .centerCrop()
            .transform(new CircleImageTransformer())
            .placeholder(R.drawable.ic_default_user_head)
            //异常头像
            .error(R.drawable.ic_recharge_fail)
            .resize(headSize, headSize)
            .into(ivUserHead);
      }

      @Override
      public void onError() {
        UserInfoActivity.this.toast("图片截取异常，请重新选择图片");
      }

      @Override
      public void onCancel() {

      }
    });
  }

  /**
   * Builds a year-month-day picker that spans from the year 1900 to the current moment and starts
   * on the stored birthday. If birthday is empty or fails to parse, it starts on today. Choosing a
   * date writes both birthday and the label.
   */
  private void initTimePicker() {
        //出生年月
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, (date, v) -> {
            birthday = TimeUtils.getTime10(date.getTime());//设置日期
            tvBirthday.setText(birthday);
        });
        //只显示年月日
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        //选中日期
        Calendar calendar = Calendar.getInstance();
        //设置起止时间  //开始时间
        Calendar calendarStart = Calendar.getInstance();
        // Only the year is changed, so the range begins on today's month and day in 1900.
        calendarStart.set(Calendar.YEAR, 1900);
        //结束时间
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(new Date());
        timePickerBuilder.setRangDate(calendarStart, calendarEnd);
        //设置选中日期
        Date birthdayDate = new Date();
        if (!StringUtils.isEmpty(birthday)) {
            try {
                // A parse failure is only printed, and birthdayDate keeps today's date.
                birthdayDate = TimeUtils.getDateFormat10().parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        calendar.setTime(birthdayDate);
        timePickerBuilder.setDate(calendar);

        timePickerBuilder.isCyclic(false);//是否循环滚动
        timePickerBuilder.setOutSideCancelable(true);//点击外部dismiss

        pvTime = timePickerBuilder.build();
    }

    /**
     * Receives the clicks that the view binding routes from the avatar and birthday views.
     */
    @OnClick({R.id.iv_user_head, R.id.tv_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_head:
                showPictureFromDialog();
                break;
            case R.id.tv_birthday:
                // Closes the soft keyboard that the name field may have opened before the picker
                // appears.
                ViewUtils.hideKeyboard(getApplicationContext(), view);
                pvTime.show();
                break;
        }
    }

    @Override
    public void loading() {
        showLoadingDialog("");
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
    }

    /**
     * A null bean leaves the screen unchanged. A sex of 0 checks the male button, and any other
     * value checks the female button.
     */
    @Override
    public void showUserInfo(CustomerVo bean) {
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.mobileNo)) {
                tvUserPhone.setText(StringUtils.hideHalfPhoneNumber(bean.mobileNo));
            }
            etUserRealName.setText(bean.userName);
            if (bean.sex == 0) {
                rbMale.setChecked(true);
                rbFemale.setChecked(false);
            } else {
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
            }
            birthday = bean.birthday;
            tvBirthday.setText(bean.birthday);
            // The picker captures its start date when it is built, so it is rebuilt here to start
            // on the birthday just loaded.
            initTimePicker();
            UserInfo userInfo = UserInfo.getInstance();
            if (userInfo != null &&!StringUtils.isEmpty(userInfo.profileImg)) {
              Picasso.with(this)
                  .load(userInfo.profileImg)
                  .fit()
                  .transform(new CircleImageTransformer())
                  .error(R.drawable.ic_default_user_head)
                  .error(R.drawable.ic_default_user_head)
                  .into(ivUserHead);
            }
        }
    }

  @Override
  public void uploadSucceed(String profileUrl) {
    // Finishes a save that included a new avatar, using the same field values as the direct path
    // plus the URL from the upload.
    presenter.updateInfo(birthday + "", etUserRealName.getText().toString(), rbMale.isChecked() ? 0 : 1, profileUrl);
  }

  /**
   * Renames the cropped file with a .jpg extension. For example, /x/crop_7.png becomes crop_7.jpg.
   * The file is then compressed through ImageUtils with the argument 50, and the compressed path
   * is uploaded.
   */
  private void uploadImage() {
    String jpgFileName =
        localCroppedHeadPath.substring(localCroppedHeadPath.lastIndexOf("/") + 1,
            localCroppedHeadPath.lastIndexOf(".")) + ".jpg";
    String filePath =
        ImageUtils.compressImage(getBaseContext(), localCroppedHeadPath, jpgFileName, 50);
    presenter.uploadImage(filePath);
  }

  /**
   * Request code 8881 matches the camera request in showPictureFromDialog. If permission is
   * granted, the camera is opened; otherwise a message dialog asks the user to turn the permission
   * on.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 8881) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        mImageFileSelector.takePhoto();
      } else {
        BusDialogUtils.createMessageDialog(UserInfoActivity.this, "提示", "请打开摄像头权限", "确定", null, false);
      }
    }
  }

  /**
   * Every option dismisses the sheet first. Only the camera and album options start the image
   * pipeline.
   */
  private void showPictureFromDialog() {
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(UserInfoActivity.this);
        View localView = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.dialog_picture_from, null);
        TextView mTvTakePhoto = localView.findViewById(R.id.tv_take_photo);
        TextView mTvPhotoAlbum = localView.findViewById(R.id.tv_photo_album);
        TextView mTvCancel = localView.findViewById(R.id.tv_cancel);
        View.OnClickListener clickListener = v -> {
            mBottomSheetDialog.dismiss();
            switch (v.getId()) {
                case R.id.tv_take_photo:

                  // Without camera permission, the method requests it and returns; the photo is
                  // then taken from onRequestPermissionsResult.
                  if (ContextCompat.checkSelfPermission(this,
                      Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA },
                        8881);
                    return;
                  }
                  mImageFileSelector.takePhoto();
                    break;
                case R.id.tv_photo_album:
                  mImageFileSelector.selectImage();
                    break;
                case R.id.tv_cancel:
                    break;
                default:
                    break;
            }
        };
      mTvTakePhoto.setOnClickListener(clickListener);
      mTvPhotoAlbum.setOnClickListener(clickListener);
      mTvCancel.setOnClickListener(clickListener);
      mBottomSheetDialog.setContentView(localView);
        mBottomSheetDialog.show();
    }
}
