/*
 * Builds the app's modal dialogs and its bottom or drop-down popups from XML layouts, each builder
 * inflating its layout from the Activity that the ZalroriaDialogInterface argument returns. Most
 * builders follow one pattern. The created AlertDialog is stored in the tag of each clickable
 * view, so a single click lambda written before the dialog exists can read it back and dismiss it.
 * A dismiss listener reports the dialog to dismissDialog, and the shown dialog or popup is handed
 * to addPopupWindow. Popups are PopupWindow instances on a transparent background, placed at the
 * bottom of the decor view or under an anchor view. Static fields carry state across calls: a
 * cached cancel-order dialog and its views, the dialog last read by the privacy handlers, and the
 * bus-line adapter that setData updates.
 */
package com.zalroria.smbus.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.luqiaomodule.adapter.BaseRecyclerAdapter;
import com.zalroria.luqiaomodule.util.DialogUtils.ButtonClickListener;
import com.zalroria.luqiaomodule.util.DialogUtils.ZalroriaDialogInterface;
import com.zalroria.luqiaomodule.util.DialogUtils.PositiveClickListener;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.core.bussearch.adapter.BusLineInfoAdapter;
import com.zalroria.smbus.core.bussearch.entity.AmapTransitBusLineVo;
import com.zalroria.smbus.core.constant.MbsBizTypeEnum;
import com.zalroria.smbus.core.custombus.adapter.ThroughStopListDialogAdapter;
import com.zalroria.smbus.core.custombus.entity.CustomStationVo;
import com.zalroria.smbus.core.microbus.entity.MbsOrderFeeVo;
import com.zalroria.smbus.core.more.adapter.BusinessRecordsListPopDialogAdapter;
import com.zalroria.smbus.core.more.entity.BusnessRecordDialogStatusVo;
import com.zalroria.smbus.core.recharge.adapter.ListPopDialogAdapter;
import com.zalroria.smbus.core.recharge.entity.PreferenceVo;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.virtualcard.adapter.MonthTicketListAdapter;
import com.zalroria.smbus.core.virtualcard.entity.CommodityItemVo;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.webview.ZalroriaWebChromeClient;
import com.zalroria.smbus.utils.webview.ZalroriaWebViewClient;
import com.zalroria.utilsmodule.util.FileUtils;
import com.zalroria.utilsmodule.util.MoneyUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.view.PinchImageView;
import com.rey.material.widget.EditText;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 *
 * 储存用于dialog和popupwindow相关方法的util
 *
 */
public class BusDialogUtils {

    /**
     * Only createMbsCancelOrderDialog reads or writes these view fields, and they belong to its
     * cached layout. Other builders declare locals with the same names, which shadow these fields
     * inside those methods.
     */
    static Button btnSubmit, btnCancel;
    static TextView tvTitle, tvContent;
    static RelativeLayout rel, relBtn;
    /**
     * The cached dialog of createMbsCancelOrderDialog. It is replaced together with
     * mbsCancleDialogView whenever that method is called from a different Activity.
     */
    private static AlertDialog alertDialog;
    /**
     * The layout inflated for the cached cancel-order dialog. Its Context is compared with the
     * calling Activity to decide whether the layout and dialog must be built again.
     */
    private static View mbsCancleDialogView;
    /**
     * Holds the dialog read from the tag of the last view tapped in createPrivacyDialog, or of the
     * text view whose link span was tapped. The two privacy buttons dismiss through it.
     */
    private static AlertDialog privateAlertDialog;

    /**
     * 通知用户服务中重要内容,只有一个确定按钮
     */
    public static void createMessageDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt,
                                           ButtonClickListener listener, boolean isCanceled) {
        View view = LayoutInflater.from(ldi.activity()).inflate(R.layout.dialog_message, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        TextView tvTitle = view.findViewById(R.id.tv_confirm_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_confirm_dialog_content);

        // An empty title removes the title row instead of leaving a blank line. An empty okTxt
        // keeps the button label defined in the layout.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        tvContent.setText(content);

        // The lambda is created before the dialog, so it reads the dialog back from the tapped
        // view's tag. It dismisses first and then calls the listener with a null argument, and a
        // null listener is skipped.
        View.OnClickListener mClickListener = v -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            dialog.dismiss();
            switch (v.getId()) {
                case R.id.btn_dialog_submit:
                    if (listener != null) {
                        listener.onClick(null);
                    }
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(ldi.activity(), R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // The tag must be in place before the first click; without it the cast in the handler
        // yields null and dismiss() throws.
        btnSubmit.setTag(dialog);
        // isCanceled controls both outside-touch and back-key cancellation. With false, only the
        // submit button closes the dialog.
        dialog.setCanceledOnTouchOutside(isCanceled);
        dialog.setCancelable(isCanceled);
        dialog.show();
        // This is set after show(), and it fires on every kind of dismissal, button or cancel,
        // handing the same dialog back to ldi.
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        ldi.addPopupWindow(dialog);
    }

    /**
     * 删除确认通知
     */
    public static void createConfirmDeleteDialog(ZalroriaDialogInterface ldi, String content, ButtonClickListener listener) {
        // Passing empty strings hides the title row and keeps the layout's default button labels.
        // No cancel callback is given, so cancel only closes the dialog.
        createConfirmDeleteDialog(ldi, "", content, "", "", listener);
    }

    /**
     * 删除确认通知
     */
    public static void createConfirmDeleteDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt, ButtonClickListener listener) {
        // Forwards with a null cancel listener, so tapping cancel only dismisses.
        createConfirmDeleteDialog(ldi, title, content, okTxt, cancelTxt, listener, null);
    }

    /**
     * 通知用户服务中重要内容
     */
    public static void createConfirmDialog(ZalroriaDialogInterface ldi, String content, ButtonClickListener listener) {
        // Empty strings give no title row and the layout's own button labels. Cancel has no
        // callback.
        createConfirmDialog(ldi, "", content, "", "", listener);
    }

    /**
     * 通知用户服务中重要内容
     */
    public static void createConfirmDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt, ButtonClickListener listener) {
        // Forwards with a null cancel listener, so cancel only dismisses the dialog.
        createConfirmDialog(ldi, title, content, okTxt, cancelTxt, listener, null);
    }

    /**
     * 删除确认通知
     */
    public static void createConfirmDeleteDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt,
                                                 ButtonClickListener okListener, ButtonClickListener cancelListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_confirm, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_confirm_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_confirm_dialog_content);

        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        if (!StringUtils.isEmpty(cancelTxt)) {
            btnCancel.setText(cancelTxt);
        }
        tvContent.setText(content);

        // One handler serves both buttons. It dismisses first, then uses the view id to call
        // okListener or cancelListener with a null argument, skipping whichever listener is null.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();
            switch (view1.getId()) {
                case R.id.btn_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                    break;
                case R.id.btn_dialog_cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(null);
                    }
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Both buttons carry the dialog in their tag so the shared handler can close it.
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        // The dismiss listener is attached before show(). Back-key cancellation is left on, and
        // that path also reaches ldi.dismissDialog through this listener.
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 通知用户服务中重要内容
     */
    public static void createConfirmDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt,
                                           ButtonClickListener okListener, ButtonClickListener cancelListener) {
        Activity activity = ldi.activity();
        // Same steps as createConfirmDeleteDialog, but inflates dialog_confirm; the two builders
        // differ only in the layout used.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView tv_title = view.findViewById(R.id.tv_confirm_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_confirm_dialog_content);

        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        if (!StringUtils.isEmpty(cancelTxt)) {
            btnCancel.setText(cancelTxt);
        }
        tvContent.setText(content);

        // Either button dismisses before its listener runs, so a listener that opens another
        // dialog does so after this one has closed.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();
            switch (view1.getId()) {
                case R.id.btn_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                    break;
                case R.id.btn_dialog_cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(null);
                    }
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 二维码提示对话框
     */
    public static void createQRCodeHintDialog(ZalroriaDialogInterface ldi, String content, ButtonClickListener okListener) {
        View view = LayoutInflater.from(ldi.activity()).inflate(R.layout.dialog_qr_code_hint, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);
        TextView tvContent = view.findViewById(R.id.tv_confirm_dialog_content);
        tvContent.setText(content);

        // okListener is called without a null check, so callers must pass one. The cancel button
        // has no case, so it only dismisses.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();
            switch (view1.getId()) {
                case R.id.btn_dialog_submit:
                    okListener.onClick(null);
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(ldi.activity(), R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 更新对话框
     */
    public static void createUpdateDialog(ZalroriaDialogInterface ldi, AppVersionInfo destVersionInfo, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        // tvContent shows the release notes from destVersionInfo.updateDesc.
        TextView tvContent = view.findViewById(R.id.tv_update_dialog_content);
        ImageView ivClose = view.findViewById(R.id.iv_close);

        //设置可以滑动
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvContent.setText(destVersionInfo.updateDesc);

        // Submit dismisses and calls okListener. The close icon dismisses and calls
        // BusApplication.updateNextTime, and no listener of the caller is told about it.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();
            switch (view1.getId()) {
                case R.id.btn_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                    break;
                case R.id.iv_close:
                    BusApplication.updateNextTime();
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        ivClose.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        ivClose.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches never close this dialog. The back key still does unless majorFlag
        // switches cancellation off below.
        dialog.setCanceledOnTouchOutside(false);

        // With majorFlag set, the close icon is hidden and cancellation is disabled, so the submit
        // button is the only way out. Without it, the icon and the back key both close the dialog.
        if (destVersionInfo.majorFlag) {
            ivClose.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }

        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 分享二维码对话框
     */
    public static void createShareQRCodeDialog(ZalroriaDialogInterface ldi) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_qr_code, null);
        ImageView ivShareQRCode = view.findViewById(R.id.iv_share_qr_code);


        // The raw resource is decoded into one bitmap per call. The stream is closed right after
        // decoding, and a close failure is ignored because the bitmap already exists.
        InputStream is = activity.getResources().openRawResource(R.raw.ic_share_qr_code);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException ignored) {
        }

        ivShareQRCode.setImageBitmap(bitmap);
        // A long press opens a nested confirm dialog. Only its OK path writes this same bitmap to
        // the app's external folder and toasts the saved path; cancel does nothing. Returning true
        // consumes the long press, so no click follows it.
        ivShareQRCode.setOnLongClickListener(view1 -> {
            createConfirmDialog(ldi, "是否将图片保存到手机?", result -> {

                String path = FileUtils.getExternalPath(activity, "/SMBus/");
                TempUtils.saveImageToGallery(activity, bitmap, path, "sm_bus_qr_code.jpg");
                Toast.makeText(activity, "图片已保存至" + path + "/sm_bus_qr_code.jpg", Toast.LENGTH_LONG).show();
            });
            return true;
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Unlike most builders here, a tap outside closes this dialog, and so does the back key.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 服务条款对话框
     */
    public static void createPassengerNoticeDialog(ZalroriaDialogInterface ldi, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_first_launch_hint, null);
        Button btnSubmit = view.findViewById(R.id.btn_first_hint_submit);
        WebView wvPassengerNotice = view.findViewById(R.id.wv_passenger_notice_content);

        // Both web clients take a BaseActivity, so ldi.activity() must be one or these casts throw
        // ClassCastException.
        wvPassengerNotice.setWebViewClient(new ZalroriaWebViewClient((BaseActivity) activity));
        wvPassengerNotice.setWebChromeClient(new ZalroriaWebChromeClient((BaseActivity) activity));
        // Applies the shared WebView settings from BusCommonSettingUtils before the page loads
        // below.
        BusCommonSettingUtils.initWebViewSetting(wvPassengerNotice.getSettings());

        // Only the agree button is handled. It dismisses and then calls okListener with null.
        View.OnClickListener mClickListener = v -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            dialog.dismiss();
            switch (v.getId()) {
                case R.id.btn_first_hint_submit:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        // Loads the notice page into the dialog's WebView. The dialog is shown further down, after
        // the countdown has started.
        wvPassengerNotice.loadUrl("https://transit.example/cloud-bus-web-tenant-v2/operate/ticketUseNotice");

        // Emits 0, 1, 2, 3 one second apart, starting at once, on the computation scheduler, and
        // handles each value on the main thread. times runs 3, 2, 1 while the button stays
        // disabled with a countdown label. At 0 it is enabled with the plain agree label. Errors
        // are swallowed.
        Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            long times = 3 - aLong;
            if (times > 0) {
                btnSubmit.setEnabled(false);
                btnSubmit.setText("（"+ times +"秒后点击）同意");
            } else {
                btnSubmit.setEnabled(true);
                btnSubmit.setText("同意");
            }
        }, throwable -> {
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(ldi.activity(), R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches do not close it; the back key is not disabled here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    public static void createWarmingDialog(ZalroriaDialogInterface ldi, String text, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_warming, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        TextView tvWarmText = view.findViewById(R.id.tv_warm_text);
        tvWarmText.setText(text);
        // There is no id switch. Any view using this handler dismisses and then calls okListener
        // with null.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();

            if (okListener != null) {
                okListener.onClick(null);
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        // Set on the builder, so the created dialog ignores both the back key and outside touches;
        // only the button closes it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    public static void createMicroBusOrderDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt,
                                                 ButtonClickListener okListener, ButtonClickListener cancelListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_order, null);
        RelativeLayout rel = view.findViewById(R.id.rel_order_dialog_content);
        Button btnSubmit = view.findViewById(R.id.btn_order_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_order_dialog_cancel);
        TextView tv_title = view.findViewById(R.id.tv_order_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_order_dialog_content);
        RelativeLayout rel_btn = view.findViewById(R.id.rel_dialog_order);

        // Stretches the content root to the full window width and height. The cast requires rel's
        // layout params to be FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rel.getLayoutParams();
        params.width = (int) ScreenUtils.getWindowWidth(activity);
        params.height = (int) ScreenUtils.getWindowHeight(activity);
        rel.setLayoutParams(params);

        RelativeLayout.LayoutParams btnRowParams;
        btnRowParams = (RelativeLayout.LayoutParams) rel_btn.getLayoutParams();
        // An empty title hides the title row; an empty okTxt keeps the layout's submit label.
        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        // With a cancel text, the cancel button shows and the button row wraps both buttons.
        // Without one, the cancel button is gone and the row is fixed at 103dp, so the lone submit
        // button has a set width.
        if (!StringUtils.isEmpty(cancelTxt)) {
            btnCancel.setText(cancelTxt);
            btnCancel.setVisibility(View.VISIBLE);
            btnRowParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            btnCancel.setVisibility(View.GONE);
            btnRowParams.width = ScreenUtils.dpToPxInt(activity, 103);
        }
        rel_btn.setLayoutParams(btnRowParams);
        tvContent.setText(content);

        // Unlike the confirm dialogs, the listener runs before the dialog is dismissed. It
        // receives 1 for submit and 0 for cancel instead of null.
        View.OnClickListener mClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.btn_order_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(1);
                    }
                    break;

                case R.id.btn_order_dialog_cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(0);
                    }
                    break;
            }
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();

        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTemp);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        // rel is also tagged with the dialog, though no click listener is set on it in this
        // method.
        rel.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Neither the back key nor an outside touch closes this dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    public static void createBigPicDialog(ZalroriaDialogInterface ldi, String title, String content) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_big_pic, null);
        PinchImageView iv_pic = view.findViewById(R.id.iv_micro_bus_station_img);

        // Picasso loads content into the pinch view and shows the empty-picture placeholder until
        // the image arrives.
        Picasso.with(activity).load(content).placeholder(R.drawable.ic_micro_bus_pic_empty).into(iv_pic);

        // Tapping the image closes the dialog. The tag it reads is set below, before show().
        iv_pic.setOnClickListener((v) -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            dialog.dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTemp);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        iv_pic.setTag(dialog);
        // The dialog is not passed to addPopupWindow here, while its dismiss listener still calls
        // ldi.dismissDialog.
        dialog.show();
    }

    /**
     * 创建地图应用选择对话框
     */
    public static <T> void createSelectMapAppDialog(ZalroriaDialogInterface ldi, OnMapAppSelectedListener<T> listener, T selectedData) {
        final Activity activity = ldi.activity();
        // When none of the three checked apps is installed, only noAvailableMapApp runs, with a
        // hint text, and no popup is created.
        if (!MapUtils.isInstalledBaiduMap(activity) && !MapUtils.isInstalledAMap(activity) && !MapUtils.isInstalledTencentMap(activity)) {
            if (listener != null) {
                listener.noAvailableMapApp("请先安装百度地图、高德地图或腾讯地图");
            }
        } else {
            final View view = LayoutInflater.from(activity).inflate(R.layout.view_map_app_selector, null);
            // A focusable popup, full width with wrapped height. With the transparent background
            // drawable set below, touches outside it dismiss it.
            final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOnDismissListener(() -> ldi.dismissDialog(popupWindow));
            // Returns false, so touches on the root are not consumed and still reach the child
            // entries.
            view.setOnTouchListener((v, event) -> false);

            // Each entry forwards selectedData to its own callback when a listener exists. The
            // dismiss text falls into default, so every tap, including that one, ends in
            // popupWindow.dismiss().
            final View.OnClickListener onClickListener = view1 -> {
                switch (view1.getId()) {
                    case R.id.fl_gaode:
                        if(listener != null){
                            listener.onAmapSelect(selectedData);
                        }
                        break;
                    case R.id.fl_baidu:
                        if(listener != null){
                            listener.onBaiduMapSelect(selectedData);
                        }
                        break;
                    case R.id.fl_tencent:
                        if(listener != null){
                            listener.onTencentMapSelect(selectedData);
                        }
                        break;
                    default:
                }
                popupWindow.dismiss();
            };

            final View vgGaode = view.findViewById(R.id.fl_gaode);
            final View vgBaidu = view.findViewById(R.id.fl_baidu);
            final View vgTencent = view.findViewById(R.id.fl_tencent);
            final View tvDismiss = view.findViewById(R.id.tv_map_app_selector_dismiss);
            // Entries for apps that are not installed are hidden. The check above guarantees that
            // at least one entry stays visible.
            if(!MapUtils.isInstalledAMap(activity)){
                vgGaode.setVisibility(View.GONE);
            }
            if(!MapUtils.isInstalledBaiduMap(activity)){
                vgBaidu.setVisibility(View.GONE);
            }
            if(!MapUtils.isInstalledTencentMap(activity)){
                vgTencent.setVisibility(View.GONE);
            }
            vgGaode.setOnClickListener(onClickListener);
            vgBaidu.setOnClickListener(onClickListener);
            vgTencent.setOnClickListener(onClickListener);
            tvDismiss.setOnClickListener(onClickListener);

            // Shown at the bottom center of the Activity's decor view, then handed to ldi. Its
            // dismiss listener reports back through dismissDialog.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            ldi.addPopupWindow(popupWindow);
        }
    }

    /**
     * Callbacks for createSelectMapAppDialog. Each tap on an entry calls one of the three select
     * methods with the caller's data; noAvailableMapApp runs instead of showing the popup when no
     * app is found.
     */
    public interface OnMapAppSelectedListener<T>{

        void onAmapSelect(T data);
        void onBaiduMapSelect(T data);
        void onTencentMapSelect(T data);
        void noAvailableMapApp(String tip);

    }

    /**
     * Sets the alpha of the whole Activity window, not a separate dim layer, and adds
     * FLAG_DIM_BEHIND. Passing 1.0 makes the window opaque again, but this method never clears the
     * flag.
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }


    public static void GpsServiceDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt,
                                        ButtonClickListener okListener, ButtonClickListener cancelListener) {
        // Follows the same rules as createMicroBusOrderDialog with the dialog_gps_service layout:
        // window-sized content, an optional cancel button that changes the button-row width, 1 or
        // 0 passed to the listeners before dismiss, and no cancelling.
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gps_service, null);
        RelativeLayout rel = view.findViewById(R.id.rel_order_dialog_content);
        Button btnSubmit = view.findViewById(R.id.btn_order_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_order_dialog_cancel);
        TextView tv_title = view.findViewById(R.id.tv_order_dialog_title);
        TextView tvContent = view.findViewById(R.id.tv_order_dialog_content);
        RelativeLayout rel_btn = view.findViewById(R.id.rel_dialog_order);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rel.getLayoutParams();
        params.width = (int) ScreenUtils.getWindowWidth(activity);
        params.height = (int) ScreenUtils.getWindowHeight(activity);
        rel.setLayoutParams(params);

        RelativeLayout.LayoutParams btnRowParams;
        btnRowParams = (RelativeLayout.LayoutParams) rel_btn.getLayoutParams();
        if (StringUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        // Example: an empty cancelTxt hides cancel and fixes the row at 103dp converted to pixels;
        // a non-empty one shows cancel and lets the row wrap both buttons.
        if (!StringUtils.isEmpty(cancelTxt)) {
            btnCancel.setText(cancelTxt);
            btnCancel.setVisibility(View.VISIBLE);
            btnRowParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            btnCancel.setVisibility(View.GONE);
            btnRowParams.width = ScreenUtils.dpToPxInt(activity, 103);
        }
        rel_btn.setLayoutParams(btnRowParams);
        tvContent.setText(content);

        // Submit sends 1 and cancel sends 0 to their listeners, and only then is the tagged dialog
        // dismissed.
        View.OnClickListener mClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.btn_order_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(1);
                    }
                    break;

                case R.id.btn_order_dialog_cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(0);
                    }
                    break;
            }
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();

        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTemp);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        rel.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Cancelling is disabled, so the dialog stays until one of its buttons is tapped.
        dialog.setCancelable(false);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 银联APP二维码对话框
     */
    public static void createUnionpayAppDialog(ZalroriaDialogInterface ldi, String  url , ButtonClickListener contentListener, ButtonClickListener cancelListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_unionpay_app, null);
        ImageView ivClose = view.findViewById(R.id.iv_unionpay_dialog_close);
        ImageView ivContent = view.findViewById(R.id.iv_unionpay_dialog_content);

        // fit() scales the image to the ImageView's measured size. The same loading drawable is
        // used as the placeholder and as the error image, so a failed load looks like a pending
        // one.
        Picasso.with(activity)
                .load(url)
                .fit()
                .placeholder(R.drawable.bg_dialog_loading)
                .error(R.drawable.bg_dialog_loading)
                .into(ivContent);

        // The close icon reports to cancelListener and a tap on the image reports to
        // contentListener. Both dismiss first and pass null, and null listeners are skipped.
        View.OnClickListener listener = v -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            dialog.dismiss();
            switch (v.getId()) {
                case R.id.iv_unionpay_dialog_close:
                    if (cancelListener != null) {
                        cancelListener.onClick(null);
                    }
                    break;
                case R.id.iv_unionpay_dialog_content:
                    if (contentListener != null) {
                        contentListener.onClick(null);
                    }
                    break;
            }
        };

        ivClose.setOnClickListener(listener);
        ivContent.setOnClickListener(listener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        ivClose.setTag(dialog);
        ivContent.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    public static AlertDialog createMbsCancelOrderDialog(ZalroriaDialogInterface ldi, String title, String content, String okTxt, String cancelTxt,
                                               ButtonClickListener okListener, ButtonClickListener cancelListener) {
        Activity activity = ldi.activity();

        // The view and the AlertDialog are built on the first call and again whenever the calling
        // Activity changes, and are kept in static fields. The click handlers and the dismiss
        // listener are set on every call, so they use this call's listeners and ldi.
        if (mbsCancleDialogView == null || mbsCancleDialogView.getContext() != activity) {
            mbsCancleDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_order, null);
            rel = mbsCancleDialogView.findViewById(R.id.rel_order_dialog_content);
            btnSubmit = mbsCancleDialogView.findViewById(R.id.btn_order_dialog_submit);
            btnCancel = mbsCancleDialogView.findViewById(R.id.btn_order_dialog_cancel);
            tvTitle = mbsCancleDialogView.findViewById(R.id.tv_order_dialog_title);
            tvContent = mbsCancleDialogView.findViewById(R.id.tv_order_dialog_content);
            relBtn = mbsCancleDialogView.findViewById(R.id.rel_dialog_order);

            // Window-sized content and the tags that tie the buttons to alertDialog are set only
            // on a rebuild, and calls that reuse the view rely on them.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rel.getLayoutParams();
            params.width = (int) ScreenUtils.getWindowWidth(activity);
            params.height = (int) ScreenUtils.getWindowHeight(activity);
            rel.setLayoutParams(params);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTemp);
            builder.setView(mbsCancleDialogView);
            alertDialog = builder.create();
            btnSubmit.setTag(alertDialog);
            btnCancel.setTag(alertDialog);
            rel.setTag(alertDialog);
            alertDialog.setCancelable(false);
        }

        // Submit passes 1 and cancel passes 0 to this call's listeners before the shared dialog is
        // dismissed through the tag.
        View.OnClickListener mClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.btn_order_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(1);
                    }
                    break;

                case R.id.btn_order_dialog_cancel:
                    if (cancelListener!= null) {
                        cancelListener.onClick(0);
                    }
                    break;
            }
            AlertDialog dialog = (AlertDialog) view1.getTag();
            dialog.dismiss();

        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        // The dismiss listener closes over ldi from this call, so a reused dialog reports to the
        // latest caller.
        alertDialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(alertDialog));

        RelativeLayout.LayoutParams btnRowParams;
        btnRowParams = (RelativeLayout.LayoutParams) relBtn.getLayoutParams();
        // Title and cancel button are reapplied on every call. An empty okTxt leaves the submit
        // label as it was, which on a reused view is the previous call's text.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (!StringUtils.isEmpty(okTxt)) {
            btnSubmit.setText(okTxt);
        }
        // As in the other order dialogs, an empty cancelTxt hides cancel and fixes the button row
        // at 103dp; otherwise the row wraps both buttons.
        if (!StringUtils.isEmpty(cancelTxt)) {
            btnCancel.setText(cancelTxt);
            btnCancel.setVisibility(View.VISIBLE);
            btnRowParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            btnCancel.setVisibility(View.GONE);
            btnRowParams.width = ScreenUtils.dpToPxInt(activity, 103);
        }
        relBtn.setLayoutParams(btnRowParams);
        tvContent.setText(content);
        // This shows the shared dialog on each call, but addPopupWindow is never called for it.
        // The returned instance is the same object while the calling Activity stays the same.
        alertDialog.show();

        return alertDialog;
    }

    /**
     * 约巴士预订车票支付详情
     */
    public static void mbsPaymentDetailDialog(ZalroriaDialogInterface dialogInterface, MbsOrderFeeVo mbsOrderInfo,
                                              MbsBizTypeEnum smbsBizType) {
        Activity activity = dialogInterface.activity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_mbs_payment_detail, null);
        // A full-screen, focusable popup on a transparent background. The tap handler on the root
        // layout below closes it.
        final PopupWindow filterPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));

        RelativeLayout layout = contentView.findViewById(R.id.layout_mbs_payment_detail);
        TextView tvPassengerNum = contentView.findViewById(R.id.tv_passenger_num);
        TextView tvBasePrice = contentView.findViewById(R.id.tv_base_price);
        TextView tvActivityPrice = contentView.findViewById(R.id.tv_activity_price);
        RelativeLayout mRelCouponNum = contentView.findViewById(R.id.rel_coupon_num);
        TextView mTvCouponNum = contentView.findViewById(R.id.tv_coupon_num);
        TextView mTvCouponAmount = contentView.findViewById(R.id.tv_coupon_amount);
        TextView mTvAmount = contentView.findViewById(R.id.tv_amount);
        TextView mTvAmountSaving = contentView.findViewById(R.id.tv_amount_saving);
        TextView mTvAmountPayable = contentView.findViewById(R.id.tv_amount_payable);
        TextView mTvPassengerNumTitle = contentView.findViewById(R.id.tv_passenger_num_title);
        RelativeLayout mRelAmountSaving = contentView.findViewById(R.id.rel_amount_saving);
        String passengerNum;
        String basePrice;

        // The seat-based business types describe passengers by seated and standing counts. Any
        // other type describes booked vehicles.
        if (smbsBizType == MbsBizTypeEnum.REAL_TIME_BOOK || smbsBizType == MbsBizTypeEnum.REAL_TIME ||
                smbsBizType == MbsBizTypeEnum.SCHEDULE_BUS) {
            mTvPassengerNumTitle.setText("乘车人数");
            // Example: ticketNum 2 and standyTicketNum 0 take the seated-only branch, showing 2
            // seated and only the seated per-person price. When both counts are 0 or less, the
            // final branch shows both counts and both prices.
            if (mbsOrderInfo.ticketNum > 0 && mbsOrderInfo.standyTicketNum > 0) {
                passengerNum = "有座" + mbsOrderInfo.ticketNum + "人，无座" + mbsOrderInfo.standyTicketNum + "人";
                basePrice = "有座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.ticketPrice) + "/人，无座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.standTicketPrice) + "/人";
            } else if (mbsOrderInfo.ticketNum > 0 && mbsOrderInfo.standyTicketNum <= 0) {
                passengerNum = "有座" + mbsOrderInfo.ticketNum + "人";
                basePrice = "有座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.ticketPrice) + "/人";
            } else if (mbsOrderInfo.ticketNum <= 0 && mbsOrderInfo.standyTicketNum > 0) {
                passengerNum = "无座" + mbsOrderInfo.standyTicketNum + "人";
                basePrice = "无座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.standTicketPrice) + "/人";
            } else {
                passengerNum = "有座" + mbsOrderInfo.ticketNum + "人，无座" + mbsOrderInfo.standyTicketNum + "人";
                basePrice = "有座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.ticketPrice) + "/人，无座" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.standTicketPrice) + "/人";
            }
        } else {
            // Vehicle bookings reuse ticketNum as the number of vehicles and ticketPrice as the
            // price per vehicle.
            mTvPassengerNumTitle.setText("预订车辆");
            passengerNum = mbsOrderInfo.ticketNum + "辆";
            basePrice = MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.ticketPrice) + "/辆";
        }

        tvPassengerNum.setText(passengerNum);
        tvBasePrice.setText(basePrice);

        // The coupon row appears only for a positive coupon count and shows the count and the
        // saving as a negative amount.
        if (mbsOrderInfo.couponNum > 0) {
            mRelCouponNum.setVisibility(View.VISIBLE);
            mTvCouponNum.setText("约巴次券X" + mbsOrderInfo.couponNum);
            mTvCouponAmount.setText("-" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.couponSaving));
        } else {
            mRelCouponNum.setVisibility(View.GONE);
        }

        mTvAmount.setText(MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.amount));
        // Only the saving row's visibility depends on amountPreference; its text is filled in
        // either way, so a hidden row still holds the value.
        if (mbsOrderInfo.amountPreference > 0) {
            mRelAmountSaving.setVisibility(View.VISIBLE);
        } else {
            mRelAmountSaving.setVisibility(View.GONE);
        }
        mTvAmountSaving.setText("-" + MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.amountPreference));
        mTvAmountPayable.setText(MoneyUtils.getMoneyStringInChinese(mbsOrderInfo.amountPayable));



        // Any tap that reaches the root layout closes the popup; dismissDialog then runs through
        // the popup's dismiss listener.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopupWindow.dismiss();
            }
        });

        filterPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogInterface.addPopupWindow(filterPopupWindow);
    }

    /**
     * 优惠券选择
     */
    public static <T> PopupWindow ListDialog(ZalroriaDialogInterface dialogInterface, String title, String orderCancel, List<PreferenceVo.ChannelPreferenceVo> smbsPreferenceList, ButtonClickListener okListener) {
        Activity activity = dialogInterface.activity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_list_pop_window, null);
        final PopupWindow filterPopupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));
        // Runs for touches that reach the root view itself. It asks dialogInterface to dismiss the
        // popup and returns false, so the event carries on.
        contentView.setOnTouchListener((v, event) -> {
            dialogInterface.dismissDialog(filterPopupWindow);
            return false;
        });

        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);

        tv_title.setText(title);
        tv_cancel.setText(orderCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ListPopDialogAdapter adapter = new ListPopDialogAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setItems(smbsPreferenceList);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Height is set in 55dp rows: 7 rows for 7 or more items, so 10 items scroll inside 385dp,
        // and 3 rows for 3 or fewer items. Lists of 4 to 6 items keep the layout's height.
        if (smbsPreferenceList.size() >= 7) {
            params.height = ScreenUtils.dpToPxInt(activity, 55) * 7;
            recyclerView.setLayoutParams(params);
        } else if(smbsPreferenceList.size() <= 3){
            params.height = ScreenUtils.dpToPxInt(activity, 55) * 3;
            recyclerView.setLayoutParams(params);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tv_cancel label acts as the confirm action. The first item with isSelected
                // goes to okListener. If no item is selected, okListener is not called, and the
                // popup is dismissed either way.
                for (PreferenceVo.ChannelPreferenceVo vo : smbsPreferenceList) {
                    if (vo.isSelected) {
                        okListener.onClick(vo);
                        break;
                    }
                }

                dialogInterface.dismissDialog(filterPopupWindow);
            }
        });

        filterPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogInterface.addPopupWindow(filterPopupWindow);

        return filterPopupWindow;
    }

    /**
     * Adapter of the most recent busTransferDialog, kept so setData can push line details to it
     * after the popup is shown.
     */
    private static BusLineInfoAdapter adapter;

    public static <T> PopupWindow busTransferDialog(ZalroriaDialogInterface dialogInterface, List<AmapTransitBusLineVo> list, BaseRecyclerAdapter.OnItemClickListener listener){
        Activity activity = dialogInterface.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.items_list_view, null);
        final PopupWindow filterPopupWindow = new PopupWindow(view,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));
        // Touches reaching the root ask dialogInterface to dismiss. The event is not consumed, so
        // it goes on to the view's default handling.
        view.setOnTouchListener((v, event) -> {
            dialogInterface.dismissDialog(filterPopupWindow);
            return false;
        });

        RecyclerView recyclerView = view.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BusLineInfoAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setItems(list);
        // Item taps go straight to the caller's listener; the popup stays open until it is
        // dismissed another way.
        adapter.setOnItemClickListener(listener);
        // The list is measured at full window width with unbounded height to get its natural
        // height before showing. Anything above 70% of the window height is capped. Example: with
        // a 2000px window, a 1600px list exceeds 1400px and is set to 1400px. The cast requires
        // RelativeLayout params.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec((int) ScreenUtils.getWindowWidth(activity), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if(recyclerView.getMeasuredHeight()> ScreenUtils.getWindowHeight(activity)*0.7){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = (int) (ScreenUtils.getWindowHeight(activity)*0.7);
            recyclerView.setLayoutParams(params);
        }

        filterPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogInterface.addPopupWindow(filterPopupWindow);

        return filterPopupWindow;
    }

    /**
     * Forwards line info to the last created BusLineInfoAdapter. It does nothing before the first
     * busTransferDialog call.
     */
    public static void setData(Map data){
        if(adapter != null){
            adapter.setBusLineInfo(data);
        }
    }

    /**
     * 业务记录列表筛选状态
     */
    public static <T> PopupWindow ListDialog(ZalroriaDialogInterface dialogInterface, View anchor, List<BusnessRecordDialogStatusVo> statusList, ButtonClickListener okListener) {
        Activity activity = dialogInterface.activity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_list_pop, null);
        final PopupWindow filterPopupWindow = new PopupWindow(contentView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationSelfDownFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));
        contentView.setOnTouchListener((v, event) -> {
            dialogInterface.dismissDialog(filterPopupWindow);
            return false;
        });

        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        BusinessRecordsListPopDialogAdapter adapter = new BusinessRecordsListPopDialogAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setItems(statusList);
        // Single selection. It clears every isSelected flag, marks the tapped position, refreshes,
        // passes the tapped item's data to okListener and dismisses. position indexes statusList
        // directly, so the adapter must show the list in that order.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position, View view) {
                for(BusnessRecordDialogStatusVo res: statusList){
                    res.isSelected = false;
                }
                statusList.get(position).isSelected = true;
                adapter.notifyDataSetChanged();
                okListener.onClick(data);
                dialogInterface.dismissDialog(filterPopupWindow);
            }
        });

        // Drops below the anchor, shifted 20dp along x. The gravity argument sets how the popup
        // aligns to the anchor.
        filterPopupWindow.showAsDropDown(anchor, ScreenUtils.dpToPxInt(activity,20), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogInterface.addPopupWindow(filterPopupWindow);

        return filterPopupWindow;
    }

    public static <T> PopupWindow ListViaStopDialog(ZalroriaDialogInterface dialogInterface, int walkType, String title, List<CustomStationVo> statusList,
                                                          BaseRecyclerAdapter.OnItemClickListener okListener) {
        Activity activity = dialogInterface.activity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_bus_through_stop_list, null);
        final PopupWindow filterPopupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));

        ImageView iv_type = contentView.findViewById(R.id.iv_type);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);

        // walkType is used as a drawable resource id. Zero or below keeps the image from the
        // layout.
        if (walkType > 0) {
            iv_type.setImageResource(walkType);
        }
        tv_title.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ThroughStopListDialogAdapter adapter = new ThroughStopListDialogAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setItems(statusList);

        // Item taps go straight to okListener; this popup does not close itself on selection.
        adapter.setOnItemClickListener(okListener);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Three or fewer items get a fixed height of three 45dp rows; longer lists keep the
        // layout's height.
        if (statusList.size() <= 3) {
            params.height = ScreenUtils.dpToPxInt(activity, 45) * 3;
            recyclerView.setLayoutParams(params);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.dismissDialog(filterPopupWindow);
            }
        });

        filterPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogInterface.addPopupWindow(filterPopupWindow);

        return filterPopupWindow;
    }


    public static void createCBRefundDialog(ZalroriaDialogInterface ldi, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_refund, null);
        TextView tv_top = view.findViewById(R.id.tv_top);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_btn = view.findViewById(R.id.tv_btn);

        // Only tv_btn is handled. okListener runs first, then the dialog from the tag is
        // dismissed.
        View.OnClickListener mClickListener = view1 -> {
            switch (view1.getId()) {
                case R.id.tv_btn:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                   AlertDialog dialog = (AlertDialog) view1.getTag();
                   dialog.dismiss();
                    break;
            }
        };

        tv_btn.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        tv_btn.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches do not close it, so the button or the back key is needed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * 服务条款对话框
     */
    public static void createNewCheckDialog(ZalroriaDialogInterface ldi, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_check, null);
        TextView tv_title = view.findViewById(R.id.tv_first_hint_title);
        Button btnSubmit = view.findViewById(R.id.btn_first_hint_submit);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_private = view.findViewById(R.id.tv_private);
        TextView tv_user_rule = view.findViewById(R.id.tv_user_rule);

        // Submit calls okListener and then dismisses. The two link texts open WebViewActivity with
        // a urlType extra and leave the dialog open underneath.
        View.OnClickListener mClickListener = v -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            switch (v.getId()) {
                case R.id.btn_first_hint_submit:
                    if (okListener != null) {
                        okListener.onClick(null);
                    }
                    dialog.dismiss();
                    break;
                case R.id.tv_private:
                    Intent intentPriv = new Intent(activity, WebViewActivity.class);
                    intentPriv.putExtra("urlType", "privateProtocol");
                    activity.startActivity(intentPriv);
                    break;
                case R.id.tv_user_rule:
                    Intent intentUser = new Intent(activity, WebViewActivity.class);
                    intentUser.putExtra("urlType", "userRule");
                    activity.startActivity(intentUser);
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        tv_private.setOnClickListener(mClickListener);
        tv_user_rule.setOnClickListener(mClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(ldi.activity(), R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        tv_private.setTag(dialog);
        tv_user_rule.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches are ignored; back-key cancellation is not switched off here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    public static void createImageDialog(ZalroriaDialogInterface ldi, String content) {
        Activity activity = ldi.activity();
        View vg = LayoutInflater.from(activity).inflate(R.layout.dialog_photo_show, null);
        TextView tv_close = vg.findViewById(R.id.tv_close);
        PhotoView photoView = vg.findViewById(R.id.photo_view);
        // Empty content returns before any dialog is built, so nothing appears and ldi is not
        // involved.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        tv_close.setOnClickListener((v) -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            dialog.dismiss();
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTemp);
        builder.setView(vg);
        AlertDialog dialog = builder.create();
        tv_close.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        Bitmap bitmap;
        // Strings starting with http load through Picasso with loading and failure drawables;
        // anything else is treated as a local file path.
        if (content.startsWith("http")) {
            Picasso.with(activity)
                    .load(content)
                    .placeholder(R.drawable.bg_image_loading)
                    .error(R.drawable.bg_image_load_fail)
                    .into(photoView);

        } else {
            File file = new File(content);
            // A missing file returns after the dialog has been created but before show(), so it is
            // never displayed or handed to addPopupWindow.
            if (!file.exists()) {
                return;
            }
            //图片显示太大，根据图片压缩情况进行解码，使能展示原始大图则可根据解码出的大图进行缩放尺寸进行抗锯齿优化
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // BitmapFactory rounds 3 down to the power of two 2. A 4000x3000 photo therefore
            // decodes at 2000x1500, a quarter of the pixels.
            opts.inSampleSize = 3; //合理的inSampleSize解码比例，可适量显示
            bitmap = BitmapFactory.decodeFile(content, opts);
            photoView.setImageBitmap(bitmap);
        }

        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * Receives the whole list given to ListMonthTicketDialog, selected and unselected items alike.
     * The isSelected flags carry the choice.
     */
    public interface MonthTicketCallBack {
        void handle(List<CommodityItemVo> vos);
    }

    public static <T> PopupWindow ListMonthTicketDialog(ZalroriaDialogInterface dialogInterface, List<CommodityItemVo> statuList, MonthTicketCallBack callBack) {
        Activity activity = dialogInterface.activity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_month_ticket_list, null);
        final PopupWindow filterPopupWindow = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        filterPopupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        filterPopupWindow.setBackgroundDrawable(dw);
        filterPopupWindow.setOnDismissListener(() -> dialogInterface.dismissDialog(filterPopupWindow));

        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        //确认选择
        TextView tv_ensure = contentView.findViewById(R.id.tv_ensure);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        MonthTicketListAdapter adapter = new MonthTicketListAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setItems(statuList);

        // First pass over preselected items. It enables the confirm text and joins their names
        // with the separator. When nothing is selected, tv_ensure keeps the state set in the
        // layout.
        String names = "";
        boolean hasBuyTicket = false;
        for (CommodityItemVo vo : statuList) {
            if (vo.isSelected) {
                tv_ensure.setEnabled(true);
                names += vo.name + "、";
                hasBuyTicket = true;
            }
        }

        if (hasBuyTicket) {
            // Cuts the trailing separator at its last index. Example: items A and B selected build
            // A、B、, which is shown as A、B.
            tvTip.setText("当前选择" + (StringUtils.isEmpty(names) ? names : names.substring(0, names.lastIndexOf("、"))));
        } else {
            tvTip.setText(R.string.str_select_month_max);
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object ret, int position, View view) {
                CommodityItemVo vo = (CommodityItemVo) ret;
                // Only buyable items toggle. A tap on an item that is not buyable changes nothing,
                // but the tip and confirm state are still recomputed below.
                if (vo.buyable) {
                    statuList.get(position).isSelected = !vo.isSelected;
                    adapter.notifyDataSetChanged();
                }
                String selects = "";
                boolean isSelect = false;
                for (CommodityItemVo item : statuList) {
                    if (item.isSelected) {
                        selects += item.name + "、";
                        isSelect = true;
                    }
                }
                // Confirm is enabled only while at least one item is selected, and the tip lists
                // the selected names or falls back to the max-selection hint.
                tv_ensure.setEnabled(isSelect);
                if (isSelect) {
                    selects = selects.substring(0, selects.lastIndexOf("、"));
                    tvTip.setText("当前选择" + selects);
                } else {
                    tvTip.setText(R.string.str_select_month_max);
                }
            }
        });

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Three or fewer tickets get a fixed height of three 45dp rows; longer lists keep the
        // layout height.
        if (statuList.size() <= 3) {
            params.height = ScreenUtils.dpToPxInt(activity, 45) * 3;
            recyclerView.setLayoutParams(params);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInterface.dismissDialog(filterPopupWindow);
            }
        });

        // Confirm passes the full list to callBack and then dismisses; callBack must be non-null.
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.handle(statuList);
                dialogInterface.dismissDialog(filterPopupWindow);
            }
        });

        filterPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dialogInterface.addPopupWindow(filterPopupWindow);

        return filterPopupWindow;
    }

    /**
     * Receives the reason typed into BindDeviceDialog, and only when it is not empty.
     */
    public interface EditTextCallBack {
        void handle(String content);
    }

    /**
     * 填写重新绑定设备理由的对话框
     */
    public static Dialog BindDeviceDialog(ZalroriaDialogInterface ldi, ButtonClickListener okListener, EditTextCallBack callBack) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_et_bind_device, null);
        EditText etInfo = view.findViewById(R.id.et_content);
        Button btnClose = view.findViewById(R.id.btn_close);
        Button btnSunmit = view.findViewById(R.id.btn_submit);

        // Close only dismisses. Submit with an empty reason shows a toast and keeps the dialog
        // open. Otherwise callBack gets the text, okListener runs, and then the dialog closes.
        View.OnClickListener onClickListener = v -> {
            AlertDialog dialog = (AlertDialog) v.getTag();
            switch (v.getId()) {
                case R.id.btn_close:
                    dialog.dismiss();
                    break;
                case R.id.btn_submit:
                    String content = etInfo.getText().toString();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showText(activity, "请输入重新绑定的理由");
                    } else {
                        callBack.handle(etInfo.getText().toString());
                        if (okListener != null) {
                            okListener.onClick(null);
                        }
                        dialog.dismiss();
                    }

                    break;
            }
        };

        btnClose.setOnClickListener(onClickListener);
        btnSunmit.setOnClickListener(onClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnClose.setTag(dialog);
        btnSunmit.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches are ignored, so the reason is not lost by a stray tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ldi.addPopupWindow(dialog);

        // Returned already shown and handed to ldi, so the caller can keep it or dismiss it.
        return dialog;
    }

    /**
     * 服务条款对话框
     */
    public static void createPrivacyDialog(ZalroriaDialogInterface ldi, String content, ButtonClickListener okListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_privacy_protocol, null);
        Button btnSubmit = view.findViewById(R.id.btn_dialog_submit);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvViewPolicy = view.findViewById(R.id.tv_view_policy);

        // LinkMovementMethod lets the ClickableSpans built by addClickablePart receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(addClickablePart(activity, content), TextView.BufferType.SPANNABLE);

        // Cancel and submit both call okListener with the tapped view's id, so the listener tells
        // refusal from agreement by comparing it with R.id.btn_cancel or R.id.btn_dialog_submit.
        // The policy text opens the privacy page with request code 5 and leaves the dialog open.
        View.OnClickListener mClickListener = view1 -> {
            privateAlertDialog = (AlertDialog) view1.getTag();
            switch (view1.getId()) {
                case R.id.btn_cancel:
                    if (okListener != null) {
                        okListener.onClick(view1.getId());
                    }
                    privateAlertDialog.dismiss();
                    break;
                case R.id.btn_dialog_submit:
                    if (okListener != null) {
                        okListener.onClick(view1.getId());
                    }
                    privateAlertDialog.dismiss();
                    break;
                case R.id.tv_view_policy:
                    Intent intentPolicy = new Intent(activity, WebViewActivity.class);
                    intentPolicy.putExtra("urlType", "privateProtocol");
                    activity.startActivityForResult(intentPolicy, 5);
                    break;
            }
        };

        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
        tvViewPolicy.setOnClickListener(mClickListener);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        btnSubmit.setTag(dialog);
        btnCancel.setTag(dialog);
        tvViewPolicy.setTag(dialog);
        // tvContent carries the dialog tag because the link spans read the dialog from the widget
        // they are tapped in.
        tvContent.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        dialog.show();
        ldi.addPopupWindow(dialog);
    }

    /**
     * Returns a spannable copy of the text in which each of the two bracketed titles, where
     * present, becomes a link to its web page.
     */
    private static SpannableStringBuilder addClickablePart(Activity activity, String orgRiginal) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(orgRiginal);
        String[] ss = {"《用户协议》", "《隐私政策》"};
        for (int i = 0; i < ss.length; i++) {
            final String targetStr = ss[i];
            // indexOf finds only the first occurrence, so a title that appears twice is linked
            // once.
            int start = orgRiginal.indexOf(targetStr);
            // 文本中没有该链接文字时不设置点击
            if (start < 0) {
                continue;
            }
            // Example: a six-character title found at index 10 spans 10 to 16, with the end
            // excluded.
            int end = start + targetStr.length();
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    privateAlertDialog = (AlertDialog) widget.getTag();
                    // A match with the first title opens the user-rules page; the second title
                    // opens the privacy page. Both use request code 5.
                    if (targetStr.equals(ss[0])) {
                        Intent intentUser = new Intent(activity, WebViewActivity.class);
                        intentUser.putExtra("urlType", "userRule");
                        activity.startActivityForResult(intentUser, 5);

                    } else {
                        Intent intentPriv = new Intent(activity, WebViewActivity.class);
                        intentPriv.putExtra("urlType", "privateProtocol");
                        activity.startActivityForResult(intentPriv, 5);
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2C65C6"));
                    ds.setUnderlineText(false);
                }
            };
            // Flags 0 is passed, and the span covers exactly the characters of the title.
            builder.setSpan(clickSpan, start, end, 0);
        }

        return builder;
    }

    /**
     * 年票验证
     */
    public static AlertDialog AnnualVerifyCardDialog(ZalroriaDialogInterface ldi, String content, PositiveClickListener positiveListener) {
        Activity activity = ldi.activity();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_annual_verify_card, null);
        TextView tvContent = view.findViewById(R.id.tv_order_dialog_content);
        TextView tvWarm = view.findViewById(R.id.tv_warm_text); //不再提示
        Button btnCancel = view.findViewById(R.id.btn_order_dialog_cancel);
        Button btnSure = view.findViewById(R.id.btn_order_dialog_submit);

        tvContent.setText(content);

        // tvWarm works as a toggle through its selected state. On either button, a selected toggle
        // stores the NotTip preference as true. Submit also calls positiveListener before
        // dismissing, so positiveListener must be non-null.
        View.OnClickListener mClickListener = view1 -> {
            AlertDialog dialog = (AlertDialog) view1.getTag();
            switch (view1.getId()) {
                case R.id.btn_order_dialog_submit:
                    if(tvWarm.isSelected()){
                        PreferencesUtils.putBoolean(activity, "NotTip",true);
                    }
                    positiveListener.positiveClick();
                    dialog.dismiss();
                    break;

                case R.id.btn_order_dialog_cancel:
                    if(tvWarm.isSelected()){
                        PreferencesUtils.putBoolean(activity, "NotTip",true);
                    }
                    dialog.dismiss();
                    break;

                case R.id.tv_warm_text: //选中按钮
                    tvWarm.setSelected(!tvWarm.isSelected());
                    break;

            }

        };

        btnCancel.setOnClickListener(mClickListener);
        btnSure.setOnClickListener(mClickListener);
        tvWarm.setOnClickListener(mClickListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        btnCancel.setTag(dialog);
        btnSure.setTag(dialog);
        tvWarm.setTag(dialog);
        dialog.setOnDismissListener(dialogInterface -> ldi.dismissDialog(dialog));
        // Outside touches are ignored, so the back key or one of the buttons is needed to close
        // it.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        ldi.addPopupWindow(dialog);

        // Returned already shown and handed to ldi.
        return dialog;
    }


}
