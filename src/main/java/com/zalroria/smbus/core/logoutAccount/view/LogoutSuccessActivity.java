/*
 * Screen shown after an account cancellation request. It reads the result object passed under
 * "loginoutType", shows its title and description, logs the local user out and closes itself after
 * five seconds. Every call to finish also posts an EventBusMessage with value 8, and onDestroy
 * disposes the pending timer.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutSuccessContract;
import com.zalroria.smbus.core.logoutAccount.presenter.LogoutSuccessPresenter;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LogoutSuccessActivity extends BusBaseActivity<ILogoutSuccessContract.Presenter> implements ILogoutSuccessContract.View {
    @BindView(R.id.tv_prompt_title)
    TextView tv_prompt_title;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    private Disposable mTimerDisposable;

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.txt_title_logout));
        presenter = new LogoutSuccessPresenter(this);

    }

    @Override
    public void finish() {
        // Posted before the activity is torn down, so every finish call sends the message,
        // including the one from the timer.
        EventBus.getDefault().post(new EventBusMessage(8));
        super.finish();
    }

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_loginout_success);
    }

    @Override
    protected void initData() {
        // The extra must be present; UserLogoutActivity.accountCancelSucc puts it before starting
        // this screen.
        AppAccountCancelVo appAccountCancelVo = (AppAccountCancelVo) getIntent().getSerializableExtra("loginoutType");
        tv_prompt.setText(appAccountCancelVo.desc);
        tv_prompt_title.setText(appAccountCancelVo.title);
        UserInfo.getInstance().logOut();
        // Observable.timer emits off the main thread, so observeOn moves the callback there before
        // finish touches the activity.
        mTimerDisposable = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a timer that has not fired yet from calling finish on a destroyed
        // activity.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }


}
