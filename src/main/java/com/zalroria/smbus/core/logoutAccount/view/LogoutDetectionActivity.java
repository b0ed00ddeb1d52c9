/*
 * Runs the pre-cancellation check screen. The presenter supplies default check items and check
 * results, and the activity reveals the results one row per second, then decides whether the next
 * button is enabled. delayTime drives this reveal through the handler and the shared
 * accountCancelCheckVos list, which holds the rows the adapter shows. The next button leads to the
 * reason screen, and event type 1801 finishes the activity.
 */
package com.zalroria.smbus.core.logoutAccount.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.base.view.BusBaseToolbar;
import com.zalroria.smbus.core.logoutAccount.adapter.DetectionAdapter;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.interfaces.ILogoutDetectionContract;
import com.zalroria.smbus.core.logoutAccount.presenter.LogoutDetectionPresenter;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.utilsmodule.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*****
 * 注销时检查界面
 */
public class LogoutDetectionActivity extends BusBaseActivity<ILogoutDetectionContract.Presenter> implements ILogoutDetectionContract.View {


    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.rv_detection)
    RecyclerView rv_detection;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;


    DetectionAdapter detectionAdapter;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_loginout_detection);
    }

    @Override
    protected void initData() {

        // presenter is only assigned in initViews, so this call depends on initViews having run
        // first.
        presenter.getDetectionContent();

    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar = new BusBaseToolbar(this);
        mToolbar.initToolbarWithBackAndTitle(getString(R.string.txt_title_logout));

        EventBus.getDefault().register(this);


        presenter = new LogoutDetectionPresenter(this);
        detectionAdapter = new DetectionAdapter(this);
        rv_detection.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_detection.setAdapter(detectionAdapter);
        rv_detection.setHorizontalFadingEdgeEnabled(true);

    }


    @OnClick({R.id.btn_next})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_next:
                // When offline, shows a toast and stays on this screen.
                if (!NetWorkUtils.isNetworkConnected(BusApplication.getContext())) {
                    toast(getString(R.string.txt_no_wifi));
                    return;
                }

                startActivity(new Intent(this,LogoutSelectActivity.class));
                break;

        }
    }

    /**
     * Holds the verdict of the last delayTime pass; the confirm button of the type 2 dialog sets
     * it back to true.
     */
    private boolean isPass=false;
    @Override
    public void showCheckResults(List<AppAccountCancelCheckVo> accounts) {
        // A null or empty result list never starts delayTime, so the rows and the next button stay
        // as they were.
        if(accounts!=null&&accounts.size()>0){
            //延迟加载
            delayTime(accounts,0);

        }
    }



    @Override
    public void showDefaultCheckItems(List<AppAccountCancelCheckVo> accountCancelCheckVos) {

        // Fills the list that delayTime overwrites item by item. delayTime adds a row for each
        // result beyond these defaults.
        if(accountCancelCheckVos!=null&&accountCancelCheckVos.size()>0){
            detectionAdapter.setItems(accountCancelCheckVos);
            this.accountCancelCheckVos.clear();
            this.accountCancelCheckVos.addAll(accountCancelCheckVos);
        }
    }


    /**
     * Built with the no-argument constructor, so its posts run on the thread that created the
     * activity and may touch views; onDestroy clears its pending posts.
     */
    Handler handler =new Handler();
    private List<AppAccountCancelCheckVo> accountCancelCheckVos =new ArrayList<>();
    /**
     * Reveals accounts[index] after one second, then calls itself with index+1. With three
     * results, the rows change at 1, 2 and 3 seconds, and the verdict runs when index reaches 3.
     */
    private void delayTime(List<AppAccountCancelCheckVo> accounts,int index){


        // In the verdict pass, the first result with type 1 or 2 decides. Type 1 just leaves next
        // disabled. Type 2 also shows a dialog: its confirm button enables next, and its other
        // button posts 1801 and finishes. If neither type appears, next is enabled.
        if(index==accounts.size()){

            isPass = true;
            for (AppAccountCancelCheckVo vo : accounts){
                if(vo.type ==1){
                    isPass = false;
                    break;
                }else if(vo.type ==2){
                    isPass = false;
                    BusDialogUtils.createConfirmDialog(this, "", vo.weekCheckTitle, "确定", "", v -> {
                        isPass =true;
                        btn_next.setEnabled(true);
                    }, v -> {
                        EventBus.getDefault().post(new EventBusMessage<>(1801));
                        finish();
                    });

                    break;
                }
            }
            btn_next.setEnabled(isPass);
            return;
        }
        // When there are more results than default rows, a placeholder carrying the result's title
        // is appended here, so set(index, ...) has a slot to replace. If there are fewer results
        // than defaults, the trailing default rows stay unchanged.
        if (index == accountCancelCheckVos.size()) {
            accountCancelCheckVos.add(new AppAccountCancelCheckVo());
            accountCancelCheckVos.get(index).title = accounts.get(index).title;
        }
        // Marks the current row with type -1 and refreshes before the wait, so the row shows that
        // state until the real result replaces it.
        accountCancelCheckVos.get(index).type =-1;
        detectionAdapter.setItems(accountCancelCheckVos);
        handler.postDelayed(()->{
            accountCancelCheckVos.set(index, accounts.get(index));
            detectionAdapter.setItems(accountCancelCheckVos);
            delayTime(accounts,index+1);

        }, 1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgString(EventBusMessage<String> message) {
        if (message.type == 1801) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending delayTime steps so none runs after the views are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
