/*
 * Manages an upload form with four photo slots: the two identity-card sides, a recent photo and a
 * supporting document whose prompt depends on the chosen identity type. Tapping an empty slot
 * checks camera and storage permission and opens the Matisse picker, passing the slot constant as
 * request code. The host activity's result reaches onActivityResult, which compresses the first
 * returned path and hands it to the presenter under that same code. uploadSucceed then fills the
 * slot and stores the returned file and URL, and getUploadImgInfo hands the stored values back to
 * the caller.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.activity.BaseWidgetHolder;
import com.zalroria.luqiaomodule.application.BaseApplication;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.core.virtualcard.constant.IdentifyTypeEnum;
import com.zalroria.smbus.core.virtualcard.interfaces.IUploadImgContrast;
import com.zalroria.smbus.core.virtualcard.presenter.UploadImgPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.RoundedCornersTransformation;
import com.zalroria.smbus.utils.SpannableStringUtils;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;
import com.zalroria.utilsmodule.util.FileUtils;
import com.zalroria.utilsmodule.util.ImageUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.squareup.picasso.Picasso;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionUtils;

public class BaseUploadImgWidget extends BaseWidgetHolder<IUploadImgContrast.Presenter> implements IUploadImgContrast.View {

    private String folderPath;
    @BindView(R.id.tv_title_upload_id)
    TextView tv_title_upload_id;
    @BindView(R.id.tv_sfz_zm)
    TextView tv_sfz_zm;
    @BindView(R.id.tv_sfz_fm)
    TextView tv_sfz_fm;
    @BindView(R.id.tv_jz)
    TextView tv_jz;
    @BindView(R.id.tv_zj)
    TextView tv_zj;
    @BindView(R.id.iv_sfz_fm)
    ImageView iv_sfz_fm;
    @BindView(R.id.iv_sfz_zm)
    ImageView iv_sfz_zm;
    @BindView(R.id.iv_jz)
    ImageView iv_jz;
    @BindView(R.id.iv_zj)
    ImageView iv_zj;

    @BindView(R.id.iv_sfz_fm_close)
    ImageView iv_sfz_fm_close;
    @BindView(R.id.iv_sfz_zm_close)
    ImageView iv_sfz_zm_close;
    @BindView(R.id.iv_jz_close)
    ImageView iv_jz_close;
    @BindView(R.id.iv_zj_close)
    ImageView iv_zj_close;

    @BindView(R.id.tv_retire_cadre)
    TextView tvRetireCadre;
    @BindView(R.id.tv_elder)
    TextView tvElder;
    @BindView(R.id.tv_disabled)
    TextView tvDisabled;

    @BindView(R.id.rel_sfz_zm)
    RelativeLayout rel_sfz_zm;
    @BindView(R.id.rel_sfz_fm)
    RelativeLayout rel_sfz_fm;
    @BindView(R.id.rel_jz)
    RelativeLayout rel_jz;
    @BindView(R.id.rel_zj)
    RelativeLayout rel_zj;
    @BindView(R.id.rel_apply_type)
    RelativeLayout relApplyType;
    /**
     * Each constant doubles as the Matisse request code and as the photoType the presenter reports
     * back, so the picker result, the upload and the slot update all route on one value.
     */
    private final int ID_CARD_FRONT = 10001, //身份证正面
            ID_CARD_BACK = 10002,//身份证反面
            RECENT_PHOTO = 10003,//近期证件照
            IDENTIFICATION_PHOTO = 10004;//员工或学生证
    /**
     * An empty string means the slot holds no upload; Click tests these fields to choose between
     * preview and picking, and getUploadImgInfo returns them as they are.
     */
    private String idCardPhotoFrontFile = "", //身份证正面文件
            idCardPhotoBackFile = "", //身份证反面文件
            userPhotoFile = "", //近期证件照
            extPhotoFile = ""; //员工证或学生证

    /**
     * Remote URLs of uploaded images, used only to show the preview dialog; the close buttons do
     * not reset them, but they are read only while the matching file field is non-empty.
     */
    private String zmUrl = "";
    private String fmUrl = "";
    private String jzUrl = "";
    private String zjUrl = "";

    /**
     * Holds the IdentifyTypeEnum type code, set by setIdentifyType or by the three type buttons,
     * and reported as a string by getUploadImgInfo.
     */
    private int identifyType;

    /**
     * initView reads the bound views, so it runs only after the superclass constructor has
     * finished.
     */
    public BaseUploadImgWidget(BaseActivity activity) {
        super(activity);
        initView();
    }

    /**
     * Creates the presenter, makes sure the external folder exists, sizes the four slots
     * identically and gives each prompt its default text, with the supporting-document slot
     * starting on the student-card wording.
     */
    private void initView() {
        presenter = new UploadImgPresenter(this);
        folderPath = FileUtils.getExternalPath(BaseApplication.getContext(), "/SMBus/");
        if (!FileUtils.isFolderExist(folderPath)) {
            FileUtils.makeFolders(folderPath);
        }
        setPhotoLayoutParams(rel_sfz_zm, iv_sfz_zm);
        setPhotoLayoutParams(rel_sfz_fm, iv_sfz_fm);
        setPhotoLayoutParams(rel_jz, iv_jz);
        setPhotoLayoutParams(rel_zj, iv_zj);
        setSpannable(tv_sfz_zm, "点击上传人像面", "人像面");
        setSpannable(tv_sfz_fm, "点击上传国徽面", "国徽面");
        setSpannable(tv_jz, "点击上传近期照片", "近期照片");
        setSpannable(tv_zj, "点击上传学生证", "学生证");
    }

    /**
     * Only relabels prompts; the stored photos are left untouched, and a type that matches no case
     * keeps the current labels.
     */
    public void setIdentifyType(int identifyType) {
        this.identifyType = identifyType;
        switch (IdentifyTypeEnum.fromType(identifyType)) {
            case STUDENT_CARD://学生证
                setSpannable(tv_zj, "点击上传学生证", "学生证");
                break;
            case OLD_LEADER_CARD://离休证
                setSpannable(tv_zj, "点击上传离休证", "离休证");
                break;
            case OLD_PEOPLE_CARD://老年人证
                setSpannable(tv_zj, "点击上传老年人证", "老年人证");
                break;
            case DISABLE_PEOPLE_CARD://伤残人证
                setSpannable(tv_zj, "点击上传残疾人证", "残疾人证");
                break;
            case EMPLOYEE_CARD://员工证
                setSpannable(tv_zj, "点击上传员工申请单", "员工申请单");
                break;
            case EMPLOYEE_FAMILY_CARD://员工家属证
                setSpannable(tv_zj, "点击上传员工申请单", "员工申请单");
                // Once hidden here, the apply-type row is not made visible again anywhere in this
                // class.
                relApplyType.setVisibility(View.GONE);
                break;
            // For this type both identity-card slots and the section title get new wording instead
            // of the supporting-document slot.
            case SOLDIER_CARD://军人证
                setSpannable(tv_sfz_fm, "点击上传优待证", "优待证");
                setSpannable(tv_sfz_zm, "点击上传身份证", "身份证");
                tv_title_upload_id.setText("上传身份证和优待证证件照");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.rel_sfz_zm, R.id.rel_sfz_fm,
            R.id.rel_jz, R.id.rel_zj, R.id.iv_zj_close,
            R.id.iv_jz_close, R.id.iv_sfz_fm_close, R.id.iv_sfz_zm_close,
            R.id.tv_retire_cadre, R.id.tv_elder, R.id.tv_disabled, R.id.rel_apply_type})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.tv_retire_cadre://离休干部
                // Setting the field first is repeated by setIdentifyType; the selected button then
                // turns blue and the other two grey.
                identifyType = IdentifyTypeEnum.OLD_LEADER_CARD.type;
                setIdentifyType(IdentifyTypeEnum.OLD_LEADER_CARD.type);
                tvRetireCadre.setTextColor(Color.parseColor("#2c6eff"));
                tvElder.setTextColor(Color.parseColor("#999999"));
                tvDisabled.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_elder://老年人
                identifyType = IdentifyTypeEnum.OLD_PEOPLE_CARD.type;
                setIdentifyType(IdentifyTypeEnum.OLD_PEOPLE_CARD.type);
                tvRetireCadre.setTextColor(Color.parseColor("#999999"));
                tvElder.setTextColor(Color.parseColor("#2c6eff"));
                tvDisabled.setTextColor(Color.parseColor("#999999"));
                break;
            case R.id.tv_disabled://伤残人
                identifyType = IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type;
                setIdentifyType(IdentifyTypeEnum.DISABLE_PEOPLE_CARD.type);
                tvRetireCadre.setTextColor(Color.parseColor("#999999"));
                tvElder.setTextColor(Color.parseColor("#999999"));
                tvDisabled.setTextColor(Color.parseColor("#2c6eff"));
                break;
            case R.id.rel_sfz_zm:
                // The portrait-side slot is paired with idCardPhotoBackFile, the same field
                // uploadSucceed fills for ID_CARD_FRONT and its close button clears, so the three
                // stay in step.
                if (!StringUtils.isEmpty(idCardPhotoBackFile)) {
                    BusDialogUtils.createImageDialog(mActivity, zmUrl);
                    // Returning here shows the preview instead of replacing the photo; to pick
                    // again the user must first clear the slot.
                    return;
                }
                setPhoto(ID_CARD_FRONT); //拍照
                break;
            case R.id.rel_sfz_fm:
                // Likewise the emblem-side slot is paired with idCardPhotoFrontFile, matching
                // uploadSucceed for ID_CARD_BACK and its close button.
                if (!StringUtils.isEmpty(idCardPhotoFrontFile)) {
                    BusDialogUtils.createImageDialog(mActivity, fmUrl);
                    return;
                }
                setPhoto(ID_CARD_BACK); //拍照
                break;
            case R.id.rel_jz:
                if (!StringUtils.isEmpty(userPhotoFile)) {
                    BusDialogUtils.createImageDialog(mActivity, jzUrl);
                    return;
                }
                setPhoto(RECENT_PHOTO); //拍照
                break;
            case R.id.rel_zj:
                if (!StringUtils.isEmpty(extPhotoFile)) {
                    BusDialogUtils.createImageDialog(mActivity, zjUrl);
                    return;
                }
                setPhoto(IDENTIFICATION_PHOTO); //拍照
                break;
            case R.id.iv_sfz_zm_close://身份证正面
                // Clearing the file field is what makes the next tap open the picker again; the
                // placeholder drawable and prompt text return to the unfilled look.
                idCardPhotoBackFile = "";
                iv_sfz_zm.setImageResource(R.drawable.bg_sfz_zm);
                iv_sfz_zm_close.setVisibility(View.GONE);
                tv_sfz_zm.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_sfz_fm_close://身份证反面
                idCardPhotoFrontFile = "";
                iv_sfz_fm_close.setVisibility(View.GONE);
                iv_sfz_fm.setImageResource(R.drawable.bg_sfz_fm);
                tv_sfz_fm.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_jz_close://近期证件照
                userPhotoFile = "";
                iv_jz_close.setVisibility(View.GONE);
                iv_jz.setImageResource(R.drawable.bg_jz);
                tv_jz.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_zj_close://员工或学生证
                extPhotoFile = "";
                iv_zj_close.setVisibility(View.GONE);
                iv_zj.setImageResource(R.drawable.bg_zj);
                tv_zj.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadSucceed(String photoFile, String imgUrl, int photoType) {
        switch (photoType) {
            case ID_CARD_FRONT://身份证正面
                // fit() scales the downloaded image to the ImageView's laid-out size, which
                // setPhotoLayoutParams fixed earlier.
                Picasso.with(mActivity).load(imgUrl).fit()
                        .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All)).into(iv_sfz_zm);
                iv_sfz_zm_close.setVisibility(View.VISIBLE);
                tv_sfz_zm.setVisibility(View.GONE);
                idCardPhotoBackFile = photoFile;
                zmUrl = imgUrl;
                break;
            case ID_CARD_BACK://身份证反面
                Picasso.with(mActivity).load(imgUrl).fit()
                        .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All)).into(iv_sfz_fm);
                iv_sfz_fm_close.setVisibility(View.VISIBLE);
                tv_sfz_fm.setVisibility(View.GONE);
                idCardPhotoFrontFile = photoFile;
                fmUrl = imgUrl;
                break;
            case RECENT_PHOTO://近期证件照
                Picasso.with(mActivity).load(imgUrl).fit()
                        .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All)).into(iv_jz);
                iv_jz_close.setVisibility(View.VISIBLE);
                tv_jz.setVisibility(View.GONE);
                userPhotoFile = photoFile;
                jzUrl = imgUrl;
                break;
            case IDENTIFICATION_PHOTO://员工证或学生证
                Picasso.with(mActivity).load(imgUrl).fit()
                        .transform(new RoundedCornersTransformation(10, 0, RoundCornerEnum.All)).into(iv_zj);
                iv_zj_close.setVisibility(View.VISIBLE);
                tv_zj.setVisibility(View.GONE);
                extPhotoFile = photoFile;
                zjUrl = imgUrl;
                break;
            default:
                break;
        }
    }

    /**
     * Progress and message callbacks from the presenter have no visible effect in this widget.
     */
    @Override
    public void loading() {

    }

    @Override
    public void loaded() {

    }

    @Override
    public void toast(String s) {

    }

    /**
     * type is passed unchanged to forResult, so it comes back as requestCode in onActivityResult.
     */
    private void setPhoto(int type) {
        // Both permissions are needed; if either is missing, no picker opens and the explanatory
        // dialog appears instead.
        if (PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.CAMERA) && PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Picks exactly one image, with in-picker camera capture enabled through the given
            // file provider authority.
            Matisse.from(mActivity)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new PicassoEngine())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.zalroria.smbus.fileprovider"))
                    .forResult(type);
        } else {
            // The dialog cannot be cancelled, so the user must confirm before both permissions are
            // requested together.
            MbsDialogUtils.getInstance(mActivity)
                    .builder()
                    .setContentText(mActivity.getString(R.string.str_camera_permission))
                    .setBtnSubmitText("确定")
                    .isCancelable(false)
                    .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                        @Override
                        public void positiveClick() {
                            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8881);
                        }
                    })
                    .show();
        }
    }

    /**
     * 选择权限访问回调
     *
     * @param requestCode  请求标识
     * @param permissions  权限
     * @param grantResults 授权数组
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The request code and result arrays are not read; the current permission state is checked
        // again instead, camera before storage. A missing permission shows a non-cancellable
        // message whose button finishes the activity. When both are granted nothing else happens,
        // and the user taps the slot again to open the picker.
        if (!PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.CAMERA)) {
            BusDialogUtils.createMessageDialog(mActivity, "提示", mActivity.getString(R.string.str_camera_permission_denied), "确定", o -> {
                mActivity.finish();
            }, false);
            return;
        }
        if (!PermissionUtils.hasSelfPermissions(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            BusDialogUtils.createMessageDialog(mActivity, "提示", mActivity.getString(R.string.str_storage_permission_denied_1), "确定", o -> {
                mActivity.finish();
            }, false);
            return;
        }
    }

    /**
     * 上传文件的处理
     *
     * @param mContext    上下文
     * @param path        文件路径
     * @param requestCode 请求码
     */
    private void uploadImage(Context mContext, String path, int requestCode) {
        // The name is the text between the last slash and the last dot, for example
        // "/sdcard/DCIM/IMG_01.png" gives "IMG_01" and the compressed copy is named "IMG_01.jpg";
        // the path must have a dot after its last slash or substring throws.
        String fileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        String compress = ImageUtils.compressImage(mContext, path, fileName + ".jpg", 50);
        // An empty result from compression stops the upload silently, leaving the slot unchanged.
        if (StringUtils.isEmpty(compress)) {
            return;
        }
        // requestCode is still the slot constant from setPhoto, which is how the presenter's
        // uploadSucceed call finds the right slot.
        presenter.imgUpload(compress, requestCode);
    }

    /**
     * 拍照的回调方法
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        携带的绑定数据
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick returns early, so the slot keeps its earlier state.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> pathResult = Matisse.obtainPathResult(data);
        String path = "";
        // Only the first non-empty path is used; maxSelectable(1) in setPhoto means at most one is
        // expected.
        for (String s : pathResult) {
            if (!StringUtils.isEmpty(s)) {
                path = s;
                break;
            }
        }
        if (StringUtils.isEmpty(path)) {
            return;
        }
        uploadImage(BaseApplication.getContext(), path, requestCode);
    }


    //设置spannable
    private void setSpannable(TextView view, String allStrs, String str1) {
        // Colours only the substring str1, which must occur in allStrs; for "点击上传人像面" with "人像面"
        // start is 4 and end is 7, so the last three characters turn blue.
        int start = allStrs.indexOf(str1);
        int end = start + str1.length();
        SpannableStringUtils.getInstance(allStrs)
                .setForegroundColor(start, end, Color.parseColor("#2C6EFF"))
                .setText(view);
    }

    /**
     * 设置页面布局参数
     */
    private void setPhotoLayoutParams(RelativeLayout rel, ImageView iv) {
        // Two slots share the window width with three 15 dp gaps, and height keeps a 357:236
        // width-to-height ratio. For example, at 1080 px wide with 15 dp equal to 45 px, width is
        // (1080 - 135) / 2 = 472.5 and height is 472.5 * 236 / 357 ≈ 312.35, truncated to 472 by
        // 312.
        float padding = ScreenUtils.dpToPx(mActivity, 15.0f);
        float w_iv = (ScreenUtils.getWindowWidth(mActivity) - 3 * padding) / 2.0f;
        float h_iv = w_iv * 236.0f / 357.0f;
        // The casts assume the container and the image both sit inside a RelativeLayout; the same
        // size goes to both, so the image fills its slot.
        RelativeLayout.LayoutParams sfzzmParams = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        int imgWidth = (int) w_iv;
        int imgHeight = (int) h_iv;
        sfzzmParams.width = imgWidth;
        sfzzmParams.height = imgHeight;
        rel.setLayoutParams(sfzzmParams);

        RelativeLayout.LayoutParams sfzzmIvParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        sfzzmIvParams.width = imgWidth;
        sfzzmIvParams.height = imgHeight;
        iv.setLayoutParams(sfzzmIvParams);
    }

    /**
     * Returns a new raw map on each call; slots without an upload give empty strings, and
     * identifyType is written as its decimal text, for example "0" before any type is set.
     */
    public Map getUploadImgInfo() {
        Map imgInfo = new HashMap();
        imgInfo.put("idCardPhotoFrontFile", idCardPhotoFrontFile);
        imgInfo.put("idCardPhotoBackFile", idCardPhotoBackFile);
        imgInfo.put("userPhotoFile", userPhotoFile);
        imgInfo.put("extPhotoFile", extPhotoFile);
        imgInfo.put("identifyType", "" + identifyType);
        return imgInfo;
    }

}
