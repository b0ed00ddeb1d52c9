/*
 * Registration screen that collects a phone number, an SMS verification code and a password typed
 * twice, checks them locally and hands them to RegisterPresenter. Every click goes through one
 * switch that toggles password masking, asks the presenter for a code, or validates the form and
 * submits it. The presenter answers through the view interface: it fills the code field, starts
 * the 60-second resend countdown held in timerDisposable, enables or disables the submit button,
 * or reports success with a dialog that closes the screen. The presenter is created in initViews,
 * so it exists before any click or callback uses it.
 */
package com.zalroria.smbus.core.usercenter.view;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.zalroria.luqiaomodule.util.DialogUtils;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseNewActivity;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IRegisterContrast;
import com.zalroria.smbus.core.usercenter.presenter.RegisterPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * 注册页面：UI页面
 */
public class RegisterActivity extends BusBaseNewActivity<IRegisterContrast.Presenter> implements IRegisterContrast.View {

    @BindView(R.id.et_user_mobile)
    EditText etUserMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_pwd_visibility)
    ImageView ivPwdVisibility;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;
    @BindView(R.id.iv_pwd_visibility_confirm)
    ImageView ivPwdVisibilityConfirm;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * Mask state of each password field. Both start false (showPassword by Java default), so the
     * first tap on an eye icon reveals the text.
     */
    boolean showPasswordConfirm = false;
    boolean showPassword;
    /**
     * Text class plus the password variation, which draws the input as dots; the plain
     * TYPE_CLASS_TEXT used when revealing drops the variation and shows the characters.
     */
    int hideInputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
    /**
     * Current countdown subscription, kept so that a new countdown or onDestroy can dispose the
     * old one.
     */
    Disposable timerDisposable;
    /**
     * Set to true each time startTimer runs and read on every tick; the countdown only continues
     * while this flag and the network check both hold.
     */
    private boolean isGetCodeSuccess;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Assigned here so that presenter is non-null by the time onViewClicked or any presenter
        // callback runs.
        presenter = new RegisterPresenter(this);
        // Both password fields start masked whatever input type the layout declares.
        etPassword.setInputType(hideInputType);
        etPasswordConfirm.setInputType(hideInputType);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        // For a logged-in user the stored mobile number is filled in and the field is locked, so
        // the code request and the registration use that number.
        if (UserInfo.getInstance().isLogIn()) {
            etUserMobile.setText(UserInfo.getInstance().mobileNo);
            etUserMobile.setEnabled(false);
        }
    }

    /**
     * RegisterActivity_ViewBinding routes the clicks of these five views here.
     */
    @OnClick({R.id.iv_toolbar_left, R.id.iv_pwd_visibility, R.id.iv_pwd_visibility_confirm, R.id.tv_get_code, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            case R.id.iv_pwd_visibility://显示密码
                showPassword = !showPassword;

                // The length is read before the input type changes because the change can move the
                // cursor; setSelection below puts it back after the last character.
                int length = etPassword.getText().toString().length();
                if (showPassword) {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_visible1);
                } else {
                    ivPwdVisibility.setImageResource(R.drawable.ic_pwd_invisible1);
                }
                if (!showPassword)
                    etPassword.setInputType(hideInputType);
                else
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                etPassword.setSelection(length);
                break;
            case R.id.iv_pwd_visibility_confirm://显示确认密码
                showPasswordConfirm = !showPasswordConfirm;

                int length2 = etPasswordConfirm.getText().toString().length();
                if (showPasswordConfirm) {
                    ivPwdVisibilityConfirm.setImageResource(R.drawable.ic_pwd_visible1);
                } else {
                    ivPwdVisibilityConfirm.setImageResource(R.drawable.ic_pwd_invisible1);
                }
                if (!showPasswordConfirm)
                    etPasswordConfirm.setInputType(hideInputType);
                else
                    etPasswordConfirm.setInputType(InputType.TYPE_CLASS_TEXT);
                etPasswordConfirm.setSelection(length2);
                break;
            case R.id.tv_get_code://点击获取验证码
                // The raw phone text goes to the presenter even when it is empty; this screen
                // leaves checking it to getCode.
                presenter.getCode(getPhoneNumber());
                break;
            case R.id.btn_reset://请求提交注册
                // Checks run in order and only the first failure is toasted. For example,
                // "abc12345" and "abc1234" report the mismatch and the format check never runs,
                // and a missing code is only reported once the passwords pass.
                String phoneNumber = getPhoneNumber();
                String password = etPassword.getText().toString();
                String passwordConfirm = etPasswordConfirm.getText().toString();
                String codeString = getCodeString();
                if (StringUtils.isEmpty(phoneNumber)) {
                    toast("请输入手机号");
                    return;
                } else if (StringUtils.isEmpty(password)) {
                    toast("请输入密码");
                    return;
                } else if (StringUtils.isEmpty(passwordConfirm)) {
                    toast("请输入确认密码");
                    return;
                } else if (!StringUtils.isEquals(password, passwordConfirm)) {
                    toast("两次输入密码必须相同");
                    return;
                } else if (!validatePasswordFormat(password)) {
                    toast("密码应为8-15位字母和数字的组合");
                    return;
                } else if (StringUtils.isEmpty(codeString)) {
                    toast("请输入验证码");
                    return;
                }
                // Reached only when every check above has passed.
                presenter.register(phoneNumber, password, codeString);
                break;
            default:
                break;
        }
    }

    public String getPhoneNumber() {
        // Guards against unbind having cleared the field; the empty string returned then fails the
        // empty-number check on submit.
        if (etUserMobile == null || etUserMobile.getText() == null) {
            return "";
        } else {
            return etUserMobile.getText().toString();
        }
    }

    /**
     * Same null guard as getPhoneNumber; an empty result stops submission with the missing-code
     * toast.
     */
    public String getCodeString() {
        if (etCode == null || etCode.getText() == null) {
            return "";
        } else {
            return etCode.getText().toString();
        }
    }

    @Override
    public void setCodeString(String code) {
        if (etCode != null) {
            etCode.setText(String.valueOf(code));
        }
    }

    @Override
    public void startTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        isGetCodeSuccess = true;
        timerDisposable = Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Seconds left: tick 0 shows 60 and tick 59 shows 1; completion after the last
                    // tick restores the label.
                    long time = 60 - aLong;
                    tvGetCode.setClickable(false);
                    // Connectivity is rechecked on every tick; without a network the countdown
                    // stops early and the label becomes tappable again.
                    if (NetWorkUtils.isNetworkConnected(BusApplication.getContext()) && isGetCodeSuccess) {//网络是否连接成功
                        tvGetCode.setText("重新获取(" + time + "s)");
                    } else {
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }
                        enableBtnGetCode();
                    }
                }, throwable -> {
                    // Errors and normal completion both end with a tappable label showing the
                    // default text.
                    enableBtnGetCode();
                }, () -> {
                    enableBtnGetCode();
                });
    }

    /**
     * Makes the label tappable again and puts back the R.string.get_code_ text.
     */
    private void enableBtnGetCode() {
        tvGetCode.setClickable(true);
        tvGetCode.setText(R.string.get_code_);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so they do not update the views of a destroyed screen.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setResetButtonEnable(boolean enable) {
        btnReset.setEnabled(enable);
    }

    @Override
    public void registerSucceed() {
        // The message says registration succeeded and that the user should log in next; confirming
        // the dialog closes this screen.
        BusDialogUtils.createMessageDialog(RegisterActivity.this, "", "注册成功!完成登录即可便捷出行", "确定", new DialogUtils.ButtonClickListener() {
            @Override
            public void onClick(Object o) {
                RegisterActivity.this.finish();
            }
        }, false);
    }

    /**
     * 密码，8-15字符，数字+字母
     * 密码由字母和数字组成，^代表开头
     */
    private boolean validatePasswordFormat(String password) {
        // Empty input fails at once, before the pattern is compiled.
        if (StringUtils.isEmpty(password)) {
            return false;
        }
        // The two lookaheads reject strings made only of digits or only of letters, and the rest
        // allows 8 to 15 ASCII letters or digits. "abc12345" matches, while "12345678",
        // "abcdefgh", "ab12" and "abc_1234" do not.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,15}$");
        return pattern.matcher(password).matches();
    }
}
