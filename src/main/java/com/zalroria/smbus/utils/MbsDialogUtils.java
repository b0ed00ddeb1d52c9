/*
 * Builds and reuses one shared confirm dialog with a title, content text and submit and cancel
 * buttons, set up through chained setters. getInstance stores the caller's ZalroriaDialogInterface
 * and activity in static fields, then builds a new instance when needed; builder inflates the
 * layout, keeps its views in static fields and wires throttled button clicks. Callers chain
 * setters such as setTitle and onPositiveClickListener, then call show. Both showing and dismissal
 * are reported through the stored interface.
 */
package com.zalroria.smbus.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.utilsmodule.util.ScreenUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class MbsDialogUtils {

    /**
     * 公用单例接口
     */
    private static MbsDialogUtils instance;
    /**
     * Static and overwritten by every getInstance call, so show and dismissDialog on any instance
     * report to the interface passed most recently.
     */
    private static DialogUtils.ZalroriaDialogInterface mDialogInterface;

    /**
     * 绑定Activity
     */
    private static Activity activity;
    private final Display display;
    private AlertDialog dialog;
    private WeakReference<View> myView = null;
    /**
     * These views are static, so they belong to the layout inflated by the latest builder call,
     * and the setters change that layout whichever instance they are called on.
     */
    static LinearLayout relBtn;
    static RelativeLayout rel;
    static Button btnSubmit;
    static Button btnCancel;
    static TextView tvTitle;
    static TextView tvContent;

    /**
     * Set through the onPositive and onNegative setters and cleared by builder; while null, the
     * button only dismisses.
     */
    private DialogUtils.PositiveClickListener positiveClickListener;
    private DialogUtils.NegativeClickListener negativeClickListener;


    /**
     * Every call replaces the interface and activity, but the dialog and views are built only on
     * the first call or when the activity changes. Later calls from the same activity reuse them
     * and get the latest interface for show and dismiss.
     */
    public static MbsDialogUtils getInstance(DialogUtils.ZalroriaDialogInterface zalroriaDialogInterface) {
        mDialogInterface = zalroriaDialogInterface;
        // Must be compared before the assignment below, otherwise the old activity is overwritten
        // and a change is never detected.
        boolean activityChanged = activity != zalroriaDialogInterface.activity();
        activity = zalroriaDialogInterface.activity();
        if (instance == null || activityChanged) {
            synchronized (MbsDialogUtils.class) {
                if (instance == null || activityChanged) {
                    // builder inflates with the static activity, so that field has to be set
                    // before this line.
                    instance = new MbsDialogUtils(activity).builder();
                }
            }
        }
        return instance;
    }

    public MbsDialogUtils(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before any setter or show, because it creates the dialog and views they all use.
     */
    public MbsDialogUtils builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bus_order_mbs, null);

        // 获取自定义Dialog布局中的控件
        rel = view.findViewById(R.id.rel_order_dialog_content);
        btnSubmit = view.findViewById(R.id.btn_order_dialog_submit);
        btnCancel = view.findViewById(R.id.btn_order_dialog_cancel);
        tvTitle = view.findViewById(R.id.tv_order_dialog_title);
        tvContent = view.findViewById(R.id.tv_order_dialog_content);
        relBtn = view.findViewById(R.id.rel_dialog_order);

        // 定义Dialog布局和参数
        dialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        // A new dialog starts without the listeners an earlier caller set on the shared instance.
        positiveClickListener = null;
        negativeClickListener = null;
        isCancelable(true);
        setMyView(view);

        btnSubmit.setTag(instance);
        btnCancel.setTag(instance);
        rel.setTag(instance);

        // 限制频繁点击
        RxView.clicks(btnSubmit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (positiveClickListener != null) {
                positiveClickListener.positiveClick();
            }
            dismissDialog();
        });

        RxView.clicks(btnCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (negativeClickListener != null) {
                negativeClickListener.negativeClick();
            }
            dismissDialog();
        });

        // 对话框关闭时交由接口统一处理
        dialog.setOnDismissListener(dialog1 -> {
            dismissDialog();
        });

        return this;
    }

    /**
     * Sets the view only on the given builder; the dialog created in builder is not touched.
     */
    public void setMyView(AlertDialog.Builder builder, View view) {
        myView = new WeakReference<View>(view);
        builder.setView(view);
    }

    public void setMyView(View view) {
        myView = new WeakReference<View>(view);
        dialog.setView(view);
    }

    public MbsDialogUtils setTitle(String title) {
        // An empty title hides the view instead of leaving a blank line; the next non-empty title
        // shows it again.
        if (StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public MbsDialogUtils setContentText(String content) {
        if (StringUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        return this;
    }

    /**
     * Empty text keeps the label the button already had.
     */
    public MbsDialogUtils setBtnSubmitText(String content) {
        if (!StringUtils.isEmpty(content)) {
            btnSubmit.setText(content);
        }
        return this;
    }

    public MbsDialogUtils setBtnSubmitBg(int res) {
        // A resource id of 0 means no resource, so it keeps the current background.
        if (res != 0) {
            btnSubmit.setBackgroundResource(res);
        }
        return this;
    }

    public MbsDialogUtils setBtnCancelBg(int res) {
        if (res != 0) {
            btnCancel.setBackgroundResource(res);
        }
        return this;
    }

    public MbsDialogUtils setBtnCancelText(String content) {
        // The cast needs the button row to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relBtn.getLayoutParams();
        if (!StringUtils.isEmpty(content)) {
            btnCancel.setText(content);
            btnCancel.setVisibility(View.VISIBLE);
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            btnCancel.setVisibility(View.GONE);
            // With cancel hidden, the row gets a fixed width of 103 dp in pixels for this
            // activity, so the lone submit button does not shrink to its text.
            layoutParams.width = ScreenUtils.dpToPxInt(activity, 103);
        }
        relBtn.setLayoutParams(layoutParams);
        return this;
    }

    public MbsDialogUtils setContentGravity(int gravity) {
        tvContent.setGravity(gravity);
        return this;
    }

    public MbsDialogUtils setBtnCancelTextColor(int color) {
        // 0 means leave unchanged, so fully transparent 0x00000000 cannot be set here.
        if (color != 0) {
            btnCancel.setTextColor(color);
        }
        return this;
    }

    public MbsDialogUtils setBtnSubmitTextColor(int color) {
        if (color != 0) {
            btnSubmit.setTextColor(color);
        }
        return this;
    }

    public void show() {
        // The isShowing check keeps a repeated show from registering the same dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // 将dialog交给当前Activity所维护的窗口集合
            mDialogInterface.addPopupWindow(dialog);
        }
    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismissDialog() {
        if (dialog != null) {
            mDialogInterface.dismissDialog(dialog);
        }
    }

    public MbsDialogUtils isCancelable(boolean isCancelable) {
        // One flag controls both outside-touch and back-key cancelling.
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        return this;
    }

    //给确定按钮设置监听
    public MbsDialogUtils onPositiveClickListener(DialogUtils.PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    //给取消按钮设置监听
    public MbsDialogUtils onNegativeClickListener(DialogUtils.NegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }
}
