/*
 * Phone verification screen for cancelling the account. It shows the masked mobile number, asks
 * the presenter for an SMS code, and enables logout once six characters are typed. A 60-second
 * CountDownTimer, guarded by isGetCodeSuccess, drives the get-code view. Confirming logout sends
 * the code and the intent's reason to the presenter. On success it opens LogoutSuccessActivity
 * with the result and finishes.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.constant.UserStateEnum;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.logoutAccount.interfaces.IUserLogoutContract;
import com.zalroria.smbus.core.logoutAccount.presenter.UserLogoutPresenter;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;
import com.zalroria.utilsmodule.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class UserLogoutActivity extends BusBaseActivity<IUserLogoutContract.Presenter> implements IUserLogoutContract.View {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Overwritten in initData by the "reason" extra, which is null if the caller did not set it;
     * it is passed unchanged to appAccountCancel.
     */
    private String reason="";
    private CountDownTimer mCountDownTimer; //倒计时计时器
    private boolean isGetCodeSuccess; //标识用户是否收到短信验证码
    /**
     * Built on the first logout tap and reused on later taps.
     */
    private MbsDialogUtils cancelDialog;

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.txt_title_authentication));
        presenter = new UserLogoutPresenter(this);
        // Creates the timer before any startTime call, which uses it without a null check.
        initCodeTimer();
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length of six or more enables logout; five characters keep it disabled and a
                // sixth enables it. The text is only trimmed when it is sent.
                if (editable.length()>=6){
                    btnLogout.setEnabled(true);
                }else {
                    btnLogout.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_user_logout);
    }

    @Override
    protected void initData() {
        reason = getIntent().getStringExtra("reason");
        tvPhoneNum.setText(StringUtils.hideHalfPhoneNumber(UserInfo.getInstance().getMobileNo()));
    }

    @Override
    public void setCodeString(String string) {
        // Setting the text also runs the watcher, so a filled code of six or more characters
        // enables logout.
        etCode.setText(string);
    }

    @Override
    public void startTime() {
        // Set before start so the first onTick sees true and shows the countdown instead of
        // cancelling.
        isGetCodeSuccess = true;
        mCountDownTimer.start();
    }

    @Override
    public void stopTime() {
        // Does nothing if the timer was never created. The button is reset here so the user can
        // request a code again.
        if (mCountDownTimer!=null){
            isGetCodeSuccess = false;
            mCountDownTimer.cancel();
            enableTvGetCode(1);
        }
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void accountCancelSucc(AppAccountCancelVo appAccountCancelVo) {
        // Any state other than the cancellation-apply state logs the user out here and clears the
        // "lostReport" data. For the apply state, the session stays until LogoutSuccessActivity
        // calls logOut itself.
        if (appAccountCancelVo.state != UserStateEnum.ACCOUNT_CANCEL_APPLY.state) {
            UserInfo.getInstance().logOut();
            BusApplication.getApplication().putData("lostReport",null);
        }
        Intent intent = new Intent(UserLogoutActivity.this,LogoutSuccessActivity.class);
        // LogoutSuccessActivity reads this extra under the same key to show the title and
        // description.
        intent.putExtra("loginoutType",appAccountCancelVo);
        startActivity(intent);
        EventBus.getDefault().post(new EventBusMessage(1801));
        finish();

    }

    @OnClick({R.id.tv_get_code, R.id.btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code://获取验证码
                presenter.getAccountCancelCode(UserInfo.getInstance().mobileNo);
                break;
            case R.id.btn_logout://注销
                if (cancelDialog == null) {
                    cancelDialog = MbsDialogUtils.getInstance(this)
                            .builder()
                            .setContentGravity(Gravity.CENTER)
                            .setContentText(getString(R.string.notice_logout))
                            .setBtnCancelText("确认")
                            .setBtnCancelTextColor(Color.parseColor("#ffffff"))
                            .setBtnSubmitTextColor(Color.parseColor("#666666"))
                            .setBtnCancelBg(R.drawable.btn_logout_account)
                            .setBtnSubmitBg(R.drawable.btn_mbs_order_dialog_cancel)
                            .setBtnSubmitText("取消")
                            .onNegativeClickListener(() -> {
                                // The dialog's negative-click listener, not the submit one, sends
                                // the cancellation request with the trimmed code.
                                if (presenter != null){
                                    presenter.appAccountCancel(etCode.getText().toString().trim(),reason);
                                }
                            });
                }
                cancelDialog.show();

                break;
        }
    }

    //初始化倒计时定时器
    private void initCodeTimer() {
        // 60,000 ms in total with a tick every 1,000 ms; at 59,000 ms left, integer division makes
        // the label show 59.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick so a new code cannot be requested while the countdown
                // runs.
                tvGetCode.setEnabled(false);
                // Cancels and resets the view as soon as the network is down or stopTime has
                // cleared the flag.
                if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext()) || !isGetCodeSuccess) {
                    mCountDownTimer.cancel();
                    enableTvGetCode(1);
                } else {
                    if (isGetCodeSuccess) {
                        tvGetCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
                        tvGetCode.setTextColor(Color.parseColor("#666666"));
                    } else {
                        mCountDownTimer.cancel();
                        enableTvGetCode(1);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Reached only after the full minute runs out, and shows the request-again text
                // rather than the first-request text.
                enableTvGetCode(0);
            }
        };
    }

    /**
     * 改变获取验证码的状态
     *
     * @param code 0->重新获取验证码
     *             1->获取验证码
     */
    private void enableTvGetCode(int code) {
        // The view is enabled for any code; only 0 and 1 change its text and color.
        tvGetCode.setEnabled(true);
        if (code == 0) {
            tvGetCode.setText(R.string.get_code_again);
            tvGetCode.setTextColor(Color.parseColor("#2764fb"));
        } else if (code == 1) {
            tvGetCode.setText(R.string.get_code);
            tvGetCode.setTextColor(Color.parseColor("#2764fb"));
        }
    }
}
