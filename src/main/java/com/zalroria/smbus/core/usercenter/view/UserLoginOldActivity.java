/*
 * Drives a phone-number login screen with two modes held in loginType: 1 for SMS-code login and 2
 * for password login, both typed into the same etCode field. setContentResource inflates the
 * layout, and initViews wires the agreement links, the 60-second resend countdown and the focus
 * animations, then shows the current mode's layout. onViewClicked validates input and hands it to
 * the presenter created in onCreate. The contract methods (startTimer, stopTimer, loading, loaded,
 * viewErrorDialog, finishView) let that presenter drive the countdown, the busy state, the error
 * dialog and the exit.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ToastUtils;

import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.BuildConfig;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseNewActivity;
import com.zalroria.smbus.core.usercenter.interfaces.IUserLoginContract;
import com.zalroria.smbus.core.usercenter.presenter.UserLoginPresenter;
import com.zalroria.smbus.core.web.view.WebViewActivity;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.RexUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;

public class UserLoginOldActivity extends BusBaseNewActivity<IUserLoginContract.Presenter> implements IUserLoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @BindView(R.id.iv_pwd_visibility)
    ImageView ivPwdVisibility;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;


    private MbsDialogUtils dialog;
    /**
     * Value 1 means SMS-code login and any other value is treated as password login;
     * showCodeLoginView and showPwdLoginView set it to 1 and 2, and the login, toggle, visibility
     * and error-dialog paths all branch on it.
     */
    int loginType = 1;

    /**
     * Whether the password in etCode is shown as plain text; showPwdLoginView resets it to false
     * each time password mode is entered.
     */
    boolean showPassword = false;

    private CountDownTimer mCountDownTimer;
    /**
     * Set by startTimer and cleared by stopTimer; onTick reads it, so once it is cleared the
     * countdown stops and the resend control is restored.
     */
    private boolean isGetCodeSuccess;
    /**
     * Length in milliseconds of the elevation animation on both input fields.
     */
    private final int ELEVATION_DURATION = 250;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this activity to the presenter and stores it in the inherited presenter field
        // that the click handlers and the error dialog call.
        presenter = new UserLoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown so onTick and onFinish do not update views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void initViews() {
        super.initViews();
        // Without LinkMovementMethod the ClickableSpans built by addClickablePart would not
        // receive taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(addClickablePart(this, getString(R.string.login_user_rule)), TextView.BufferType.SPANNABLE);

        // startTimer calls start on this timer without a null check, so the timer must be built
        // here before any code request can succeed.
        initCodeTimer();

        // Raises the focused field from elevation 0 to 10 and lowers it back to 0 when focus
        // leaves; etCode below gets the same behaviour.
        etPhone.setOnFocusChangeListener((view, b) -> {
            if (b) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", 0f, 10f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            } else {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", 10f, 0f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            }
        });
        etCode.setOnFocusChangeListener((view, b) -> {
            if (b) {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", 0f, 10f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            } else {
                final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "elevation", 10f, 0f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            }
        });
        // loginType starts at 1, so the SMS-code layout is shown unless the field was changed
        // beforehand.
        if (loginType == 1) {
            showCodeLoginView();
        } else {
            showPwdLoginView();
        }
    }

    @Override
    public void setContentResource() {
        setContentView(R.layout.activity_user_login);
    }

    @Override
    public void initData() {
        // With the QRCodeTest build flag set, pre-fills the phone field with a fixed number.
        if (BuildConfig.QRCodeTest)
            etPhone.setText("13800000000");
    }

    private void initCodeTimer() {
        // Counts down 60 seconds in 1-second ticks. The label shows the whole seconds left by
        // integer division, so 45300 ms shows 45s. The control stays unclickable until onFinish
        // runs or a tick cuts the countdown short.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                tvGetCode.setClickable(false);
                // Stops early and restores the control if the network is down or stopTimer has
                // cleared isGetCodeSuccess.
                if (NetWorkUtils.isNetworkConnected(BusApplication.getContext()) && isGetCodeSuccess) {
                    tvGetCode.setText("重新获取(" + millis / 1000 + "s)");
                } else {
                    mCountDownTimer.cancel();
                    enableBtnGetCode();
                }

            }

            @Override
            public void onFinish() {
                enableBtnGetCode();
            }
        };
    }

    /**
     * Returns an empty string instead of null when the field is unbound or has no text;
     * getCodeString does the same for etCode.
     */
    public String getPhoneNumber() {
        if (etPhone != null && etPhone.getText() != null) {
            return etPhone.getText().toString();
        }
        return "";
    }

    public String getCodeString() {
        if (etCode != null && etCode.getText() != null) {
            return etCode.getText().toString();
        }
        return "";
    }

    /**
     * Makes the resend control clickable again with its default label; used both at the normal end
     * and on an early stop.
     */
    private void enableBtnGetCode() {
        tvGetCode.setClickable(true);
        tvGetCode.setText(R.string.get_code_);
    }

    @Override
    public void startTimer() {
        // Marks the code request as successful so onTick keeps counting instead of cancelling.
        isGetCodeSuccess = true;
        mCountDownTimer.start();
    }

    @Override
    public void stopTimer() {
        // The null check lets this run even if the timer was never created.
        if (mCountDownTimer != null) {
            isGetCodeSuccess = false;
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void viewErrorDialog(String message) {
        // The dialog is built once, non-cancelable, and reused; later calls only replace its
        // message and listeners.
        if (dialog == null) {
            dialog = MbsDialogUtils.getInstance(this).builder().isCancelable(false);
        }
        dialog.setContentText(message).
                setBtnSubmitText("确定").setBtnCancelText("取消").
                setBtnSubmitBg(R.drawable.btn_logout_account).onNegativeClickListener(new DialogUtils.NegativeClickListener() {
            @Override
            public void negativeClick() {

            }
        }).onPositiveClickListener(new DialogUtils.PositiveClickListener() {
            // Confirming resubmits the entered phone and code or password through
            // cancelAccountCancelApply, passing false in SMS-code mode and true in password mode.
            @Override
            public void positiveClick() {
                String phoneNum = getPhoneNumber();
                String codeStr = getCodeString();
                if (presenter != null) {
                    if (loginType == 1)
                        presenter.cancelAccountCancelApply(phoneNum, codeStr, false);
                    else
                        presenter.cancelAccountCancelApply(phoneNum, codeStr, true);
                }
            }
        }).show();
    }


    @Override
    public void setLoginButtonEnable(boolean b) {
        btnLogin.setEnabled(b);
    }

    @Override
    public void setCodeString(String str) {
        etCode.setText(str);
    }

    @Override
    public void finishView() {
        // Reports RESULT_OK to the calling screen before closing through the overridden finish.
        setResult(RESULT_OK);
        finish();
    }


    @OnClick({R.id.iv_close, R.id.btn_login, R.id.tv_login_type, R.id.tv_get_code, R.id.tv_agree, R.id.tv_forget_password, R.id.iv_pwd_visibility, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                // The checks run in a fixed order: agreement selected, phone not empty, phone
                // format valid, then code or password not empty. The first failure shows a message
                // and returns without calling the presenter.
                if (!tvAgree.isSelected()) {
                    ToastUtils.show(this, "请先阅读并同意协议");
                    return;
                }
                String phoneNum = getPhoneNumber();
                String codeStr = getCodeString();
                if (StringUtils.isEmpty(phoneNum)) {
                    toast("请输入手机号");
                    return;
                }
                if (!RexUtils.isPhoneNo(phoneNum)) {
                    toast("请输入正确的手机号码!");
                    return;
                }
                // Both modes read etCode, which holds the SMS code in mode 1 and the password
                // otherwise.
                if (loginType == 1) {
                    if (StringUtils.isEmpty(codeStr)) {
                        toast("请输入验证码");
                        return;
                    }
                    presenter.userLogin(phoneNum, codeStr);
                } else {
                    if (StringUtils.isEmpty(codeStr)) {
                        toast("请输入密码");
                        return;
                    }
                    presenter.userLoginWithPwd(phoneNum, codeStr);
                }
                break;
            case R.id.tv_login_type:
                if (loginType == 1) {
                    showPwdLoginView();
                } else {
                    showCodeLoginView();
                }
                break;
            case R.id.tv_forget_password:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                // onActivityResult matches request code 501 to show a message returned by the
                // reset screen.
                startActivityForResult(intent, 501);
                break;
            case R.id.tv_get_code:
                String phoneNumber = getPhoneNumber();
                if (RexUtils.isPhoneNo(phoneNumber)) {
                    presenter.getCode(phoneNumber);
                } else {
                    toast("请输入正确的手机号码!");
                }
                break;
            case R.id.tv_agree:
                // The selected state of tvAgree serves as the agreement checkbox that the login
                // branch reads.
                tvAgree.setSelected(!tvAgree.isSelected());
                break;
            case R.id.iv_pwd_visibility:
                showPassword = !showPassword;
                // The caret position is saved before the input type changes and restored below, so
                // it returns to the end of the text.
                int size = etCode.getText().toString().length();
                if (showPassword) {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_visible);
                } else {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_invisible);
                }
                // Input is masked only in password mode with showPassword false; every other case
                // shows plain text.
                if (loginType == 2 && !showPassword) {
                    etCode.setInputType(hideInputType);
                } else {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                etCode.setSelection(size);
                break;
        }
    }

    /**
     * Switching modes clears etCode so a code is not submitted as a password or the reverse; input
     * returns to plain text and the password toggle is hidden.
     */
    private void showCodeLoginView() {
        loginType = 1;
        ivPwdVisibility.setVisibility(View.GONE);
        tvGetCode.setVisibility(View.VISIBLE);
        tvLoginType.setText("账户密码登录");
        etCode.setHint("请输入验证码");
        etCode.setText("");
        etCode.setInputType(InputType.TYPE_CLASS_TEXT);
        tvForgetPassword.setVisibility(View.INVISIBLE);
    }

    /**
     * Password mode always starts masked, with showPassword false, and shows the forget-password
     * link.
     */
    private void showPwdLoginView() {
        loginType = 2;
        tvLoginType.setText("短信验证码登录");
        ivPwdVisibility.setVisibility(View.VISIBLE);
        tvGetCode.setVisibility(View.GONE);
        showPassword = false;
        etCode.setInputType(hideInputType);
        etCode.setHint("请输入密码");
        etCode.setText("");
        tvForgetPassword.setVisibility(View.VISIBLE);
    }

    /**
     * An instance field initialised at construction, so it is set before initViews or any mode
     * switch uses it, even though it is declared here.
     */
    int hideInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;

    @Override
    public void loading() {
        // Disables the login button while a request is pending; loaded enables it again.
        showLoadingDialog("正在登录");
        btnLogin.setEnabled(false);
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
        btnLogin.setEnabled(true);
    }

    @Override
    public void finish() {
        // finishView and the close button both end here, so every exit gets the same fade-in and
        // slide-out transition.
        super.finish();
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
    }


    @Override
    public void setLoginConfig(Object config) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; for request 501, the optional toastContent extra is shown
        // as a toast.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 501:
                    if (data != null && data.hasExtra("toastContent")) {
                        toast(data.getStringExtra("toastContent"));
                    }
                    break;
            }
        }
    }


    /**
     * str must contain both phrases, because each span runs from indexOf(phrase) to that index
     * plus the phrase length; a 4-character phrase found at index 7 spans 7 to 11. Tapping the
     * first phrase opens WebViewActivity with urlType userRule; tapping the other opens it with
     * privateProtocol.
     */
    private static SpannableStringBuilder addClickablePart(Activity activity, String str) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        String[] items = {"三明交运用户协议", "隐私政策",};
        for (int i = 0; i < items.length; i++) {
            final String targetStr = items[i];
            int start_ = str.indexOf(targetStr);
            int end_ = targetStr.length() + start_;
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (targetStr.equals("三明交运用户协议")) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("urlType", "userRule");
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra("urlType", "privateProtocol");
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colours the linked text blue and removes the default link underline.
                    ds.setColor(Color.parseColor("#2764fb"));
                    ds.setUnderlineText(false);
                }
            }, start_, end_, 0);
        }
        return ssb;
    }
}
