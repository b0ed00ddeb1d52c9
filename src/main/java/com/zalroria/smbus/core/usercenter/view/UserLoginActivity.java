/*
 * Runs the phone-number login screen. It checks input and passes login, code-request and config
 * calls to a UserLoginPresenter. The presenter calls back through the view methods to start or
 * stop the 60-second code countdown, toggle the loading state, fill fields, show an error dialog
 * or close the screen with RESULT_OK. One EditText, etCode, holds either the SMS code or the
 * password, and loginType decides which presenter call it feeds and whether it is masked.
 * Agreement links are clickable spans whose targets come from static URL fields that the server
 * config may overwrite, and login is refused until the agree view is selected.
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

import com.jaeger.library.StatusBarUtil;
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

import java.util.Map;

public class UserLoginActivity extends BusBaseNewActivity<IUserLoginContract.Presenter> implements IUserLoginContract.View {

    @BindView(R.id.et_phone)
    EditText etPhone;
    /**
     * Shared input for both modes: it holds the SMS code when loginType is 1 and the password when
     * loginType is 2.
     */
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
    @BindView(R.id.tv_tip_title)
    TextView tv_tip_title;
    @BindView(R.id.tv_tip_content)
    TextView tv_tip_content;

    /**
     * 获取验证码倒计时
     */
    private CountDownTimer mCountDownTimer;
    /**
     * 是否已经获取验证码成功
     */
    private boolean isGetCodeSuccess;

    /**
     * Starts at 2, so the screen opens in password mode. The login click, the visibility toggle
     * and the error dialog's positive button all read it.
     */
    int loginType = 2;  //1，获取验证码页面，2.密码
    boolean showPassword = false;     //是否显示密码
    /**
     * Input type that masks the password; plain TYPE_CLASS_TEXT is used whenever the text should
     * be visible.
     */
    int hideInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;

    /**
     * Created on the first error and reused, so later errors only replace its text and listeners.
     */
    private MbsDialogUtils dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any click or callback. The config request goes out at
        // once, and its answer arrives in setLoginConfig.
        presenter = new UserLoginPresenter(this);
        presenter.getLoginConfig();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance()); //否则没有点击事件
        // The resource text must contain both agreement phrases that addClickablePart looks up,
        // because their positions become the span bounds.
        tvProtocol.setText(addClickablePart(this, getString(R.string.login_user_rule)), TextView.BufferType.SPANNABLE);
        // The timer is created once here and reused by every startTimer call.
        initCodeTimer();

        //焦点化阴影
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "elevation", 0f, 10f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "elevation", 10f, 0f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            }
        });
        // Same elevation animation as the phone field.
        etCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "elevation", 0f, 10f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(v, "elevation", 10f, 0f);
                animator.setDuration(ELEVATION_DURATION);
                animator.start();
            }
        });
    }


    @Override
    public void setContentResource() {
        setContentView(R.layout.activity_user_login);
    }

    @Override
    public void initData() {
        // The phone field is prefilled only in builds with the QRCodeTest flag set.
        if (BuildConfig.QRCodeTest) {
            etPhone.setText("13800000000");
        }
    }

    /**
     * 初始化验证码倒计时
     */
    private void initCodeTimer() {
        // Counts down 60 seconds and ticks once per second. If a tick finds no network, or
        // isGetCodeSuccess false, it cancels the countdown and restores the button, so a lost
        // connection ends the countdown early.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setClickable(false);
                if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext()) || !isGetCodeSuccess) {
                    mCountDownTimer.cancel();
                    enableBtnGetCode();
                } else {
                    // Shows whole seconds by integer division: 59400 ms left shows 59s.
                    tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                // After the full 60 seconds the button becomes clickable again and gets its
                // original text back.
                enableBtnGetCode();
            }
        };
    }


    /**
     * Returns the empty string instead of null when the field is unbound or has no text, so
     * callers can test it with StringUtils.isEmpty or the phone regex.
     */
    public String getPhoneNumber() {
        String phoneNumber = "";
        if (etPhone != null && etPhone.getText() != null) {
            phoneNumber = etPhone.getText().toString();
        }
        return phoneNumber;
    }

    /**
     * Same null-to-empty rule as getPhoneNumber; the result is a code or a password, depending on
     * loginType.
     */
    public String getCodeString() {
        String code = "";
        if (etCode != null && etCode.getText() != null) {
            code = etCode.getText().toString();
        }
        return code;
    }


    /**
     * 启用获取验证码的按钮
     */
    private void enableBtnGetCode() {
        tvGetCode.setClickable(true);
        tvGetCode.setText(R.string.get_code_);
    }


    @Override
    public void setLoginConfig(Object object) {
        // The config arrives as an untyped object and is read as a raw Map with each value cast to
        // String. A missing or empty value leaves the current text or URL in place.
        Map map = (Map) object;
        String title = (String) map.get("title");
        if (!StringUtils.isEmpty(title)) {
            tv_tip_title.setText(title);
        }
        String subTitle = (String) map.get("subTitle");
        if (!StringUtils.isEmpty(subTitle)) {
            tv_tip_content.setText(subTitle);
        }
        String privacyUrl = (String) map.get("privacyAgreementUrl");
        if (!StringUtils.isEmpty(privacyUrl)) {
            // Written to a static field, so the agreement spans read the current value whenever
            // they are clicked.
            privacyAgreementUrl = privacyUrl;
        }
        String userUrl = (String) map.get("userAgreementUrl");
        if (!StringUtils.isEmpty(userUrl)) {
            userAgreementUrl = userUrl;
        }
    }

    @Override
    public void startTimer() {
        // The flag must be set before start, because onTick cancels the countdown while it is
        // false.
        isGetCodeSuccess = true;
        mCountDownTimer.start();
    }

    @Override
    public void stopTimer() {
        if (mCountDownTimer != null) {
            // Clearing the flag also makes any later tick cancel and restore the button.
            isGetCodeSuccess = false;
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void viewErrorDialog(String content) {
        // Built once, and the user cannot dismiss it without choosing a button.
        if (dialog == null)
            dialog = MbsDialogUtils.getInstance(this)
                    .builder()
                    .isCancelable(false);
        dialog
                .setContentText(content)
                .setBtnSubmitText("确定").setBtnCancelText("取消")
                .setBtnSubmitBg(R.drawable.btn_logout_account)
                .onNegativeClickListener(new DialogUtils.NegativeClickListener() {
                    @Override
                    public void negativeClick() {

                    }
                })
                .onPositiveClickListener(new DialogUtils.PositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Resends the request with the current account and code. The third
                        // argument is false in SMS-code mode and true in password mode.
                        String account = getPhoneNumber();
                        String code = getCodeString();

                        if (presenter != null) {
                            //判断是否进行验证码登录
                            if (loginType == 1)
                                presenter.cancelAccountCancelApply(account, code, false);
                            else
                                presenter.cancelAccountCancelApply(account, code, true);
                        }
                    }
                })
                .show();

    }

    @Override
    public void setLoginButtonEnable(boolean isEnable) {
        btnLogin.setEnabled(isEnable);
    }

    @Override
    public void setCodeString(String code) {
        etCode.setText(code);
    }

    @Override
    public void finishView() {
        // RESULT_OK tells the calling screen that login completed.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_close, R.id.btn_login, R.id.iv_pwd_visibility, R.id.tv_login_type, R.id.tv_forget_password, R.id.tv_get_code,
            R.id.tv_agree, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_protocol:   //登录协议
                break;

            case R.id.btn_login: {
                // Agreement is the first check: nothing is validated or sent until the agree view
                // is selected.
                if (!tvAgree.isSelected()) {
                    ToastUtils.show(UserLoginActivity.this, "请先阅读并同意协议");
                    return;
                }
                String account = getPhoneNumber();
                String code = getCodeString();
                if (StringUtils.isEmpty(account)) {
                    toast("请输入手机号");
                    return;
                }
                // The format check runs after the empty check, so an empty field gets its own
                // message.
                if (!RexUtils.isPhoneNo(account)) {
                    toast("请输入正确的手机号码!");
                    return;
                }
                // etCode's text goes to the code login in mode 1 and to the password login
                // otherwise, each only when it is non-empty.
                if (loginType == 1) {
                    if (StringUtils.isEmpty(code)) {
                        toast("请输入验证码");
                        return;
                    }
                    presenter.userLogin(account, code);  //验证码登录
                } else {
                    if (StringUtils.isEmpty(code)) {
                        toast("请输入密码");
                        return;
                    }
                    presenter.userLoginWithPwd(account, code);  //密码登录
                }
                break;
            }
            case R.id.tv_get_code: {
                String phoneNumber = getPhoneNumber();
                // The code request goes out only for a valid number; the countdown starts later,
                // when the presenter calls startTimer.
                if (RexUtils.isPhoneNo(phoneNumber)) {
                    presenter.getCode(phoneNumber);
                } else {
                    toast("请输入正确的手机号码!");
                }
                break;
            }
            case R.id.iv_pwd_visibility:
                showPassword = !showPassword;
                // The text length is read before the input type changes and restored as the
                // selection afterwards, so the caret stays at the end of the text.
                int index = etCode.getText().toString().length();
                if (showPassword) {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_visible1);
                } else {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_invisible1);
                }
                // The field is masked only in password mode with showPassword off; every other
                // case shows plain text.
                if (loginType == 2 && !showPassword) {
                    etCode.setInputType(hideInputType);
                } else {
                    etCode.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                etCode.setSelection(index);
                break;
            case R.id.tv_login_type: {
                // Opens the registration screen rather than switching modes on this one.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            }
            case R.id.tv_forget_password:
                final Intent intent = new Intent(this, ResetPasswordActivity.class);
                // Request code 501 is matched in onActivityResult.
                startActivityForResult(intent, 501);

                break;
            case R.id.tv_agree:
                // Toggles the agreement state that the login click checks first.
                tvAgree.setSelected(!tvAgree.isSelected());
        }
    }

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
     * Static, so the value outlives this activity and is shared by every instance.
     */
    public static String privacyAgreementUrl;  //隐私协议链接
    public static String userAgreementUrl;     //用户协议链接

    private static SpannableStringBuilder addClickablePart(final Activity activity, String str) {
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append(str);
        // Each phrase must occur in str, because its indexOf result is used as the span start.
        String tempA[] = {"三明交运用户协议", "隐私政策"};
        for (int j = 0; j < 2; j++) {
            final String patten = tempA[j];
            int i = str.indexOf(patten);
            // The end index is exclusive: a 4-character phrase found at index 10 spans 10 to 14.
            int endI = patten.length() + i;
            spanableInfo.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The captured phrase picks the target, user agreement or privacy policy. Each
                    // opens WebViewActivity with a urlType extra, and a url extra only when the
                    // matching static URL is set.
                    if (patten.equals("三明交运用户协议")) {
                        Intent intent1 = new Intent(activity, WebViewActivity.class);
                        intent1.putExtra("urlType", "userRule");
                        if (!StringUtils.isEmpty(userAgreementUrl)) {
                            intent1.putExtra("url", userAgreementUrl);
                        }
                        activity.startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent(activity, WebViewActivity.class);
                        intent2.putExtra("urlType", "privateProtocol");
                        if (!StringUtils.isEmpty(privacyAgreementUrl)) {
                            intent2.putExtra("url", privacyAgreementUrl);
                        }
                        activity.startActivity(intent2);
                    }
                }

                @Override  //去掉下划线
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2764fb"));
                    ds.setUnderlineText(false);
                }
            }, i, endI, 0);
        }
        return spanableInfo;
    }

    @Override
    public void loading() {
        showLoadingDialog("正在登录");
        // Disabled during a request so the user cannot submit twice; loaded enables it again.
        btnLogin.setEnabled(false);
    }

    @Override
    public void loaded() {
        hideLoadingDialog();
        btnLogin.setEnabled(true);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, including the close button and finishView, uses this exit animation.
        overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            // Cancelling here stops ticks from reaching the views after the activity is gone.
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Duration in milliseconds of each elevation animation.
     */
    private final int ELEVATION_DURATION = 250;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the message the reset screen returns under toastContent, only for request 501 with
        // RESULT_OK.
        if (RESULT_OK == resultCode) {
            if (requestCode == 501 && data != null
                    && data.hasExtra("toastContent")) {
                toast(data.getStringExtra("toastContent"));
            }
        }
    }

}
