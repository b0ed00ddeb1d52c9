/*
 * Hosts the main screen: four pages of fragments switched by a bottom tab indicator, with a
 * QR-code button placed in the middle of the indicator. At startup, initViews registers the
 * activity on EventBus, creates the presenter and starts app init, builds the pager, and may then
 * prompt for location, notification permission and a first-run notice. The presenter reports back
 * through showUpdateDialog. Three EventBus handlers turn message types into presenter calls or
 * page switches, and the two that call the presenter do not check it for null, so it must be set
 * before messages arrive. The back key first closes open pickers and dialogs, and only then needs
 * a second press within two seconds to exit.
 */
package com.zalroria.smbus.core.main.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.luqiaomodule.util.download.UpdateService;
import com.zalroria.luqiaomodule.widget.MyRelativeLayout;
import com.zalroria.smbus.R;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.zalroria.smbus.core.homepage.view.QrCodeActivity;
import com.zalroria.smbus.core.main.entity.AppInitParamVo;
import com.zalroria.smbus.core.main.interfaces.IMainContrast;
import com.zalroria.smbus.core.main.presenter.MainPresenter;
import com.zalroria.smbus.core.marketingticket.constant.ViewRequestCode;
import com.zalroria.smbus.core.push.utils.JPushUtils;
import com.zalroria.smbus.core.push.view.JPushPermissionDialog;
import com.zalroria.smbus.core.qrcode.utils.TicketUtils;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.utils.BusDialogUtils;
import com.zalroria.smbus.utils.MbsDialogUtils;
import com.zalroria.smbus.utils.TempUtils;
import com.zalroria.utilsmodule.util.GPSUtils;
import com.zalroria.utilsmodule.util.PreferencesUtils;
import com.zalroria.utilsmodule.util.StringUtils;
import com.zalroria.utilsmodule.util.SystemUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.squareup.picasso.Picasso;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 主页面Activity
 */
public class MainActivity extends BusBaseActivity<IMainContrast.Presenter> implements IMainContrast.View {

    @BindView(R.id.layout_main)
    MyRelativeLayout layoutMain;
    //////ViewPager 适配器跟主View/////
    private IndicatorViewPager indicatorViewPager;
    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.vp_indicator)
    FixedIndicatorView fiv;
    /**
     * Icon inside the centre QR button; type 66 in onMsgMain can replace its image with one loaded
     * from a URL.
     */
    private ImageView ivQRCode;
    private SystemBarTintManager tintManager;

    private View mainView;

    private MbsDialogUtils cancelDialog;

    /**
     * Static, so every instance of this activity shares one two-press exit window; the first back
     * press sets it and a timer clears it two seconds later.
     */
    private static Boolean isExit = false;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initViews() {
        setFullscreen(true, false);

        // EventBus throws if an object registers twice, so this check keeps a repeated initViews
        // from failing. Registering before initApp means any message posted while it runs already
        // reaches the handlers below.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new MainPresenter(this);
        presenter.initApp();
        ////// ViewPager 适配器相关
        initPagerAndIndicator();


        // The prompt cannot be cancelled, so it closes only through its two buttons; the positive
        // one opens the system location settings.
        if (!GPSUtils.isGpsOpen(activity())) {

            new AlertDialog.Builder(activity()).setTitle("").setMessage("请打开定位服务并允许三明交运确定您的位置").setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
            }).setPositiveButton("去设置", (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }).setCancelable(false).show();

        }


        // The QR button view is inflated without a parent and then handed to the indicator, which
        // places it as its centre view.
        View view = LayoutInflater.from(this).inflate(R.layout.view_home_qr_code, null);
        ivQRCode = view.findViewById(R.id.iv_tab_qr_code);
        // throttleFirst lets only the first click in each 500 ms window through: taps at 0 ms and
        // 300 ms open the QR screen once, and a tap at 600 ms opens it again.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //判断登录
                if (!isLogined()) {

                    return;
                }
                startActivity(new Intent(MainActivity.this, QrCodeActivity.class));
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_center);
            }
        });
        fiv.setCenterView(view);

        initJPushPermission();

        // 显示注意事项
        showDialog();
    }

    /**
     * 初始化JPush通知权限管理
     */
    private void initJPushPermission() {
        // The dialog shows only while the notification check reports notifications off. Nothing
        // here remembers a refusal, so it appears on each creation for as long as they stay off.
        if (!JPushUtils.checkNotifySetting(activity())) {
            JPushPermissionDialog.createOpenNotifyPermissionDialog(MainActivity.this, getString(R.string.str_jpush_content));
        }
    }

    /**
     * ViewPager 适配器相关
     */
    private void initPagerAndIndicator() {
        // IndicatorViewPager links the indicator and the pager, so tapping a tab changes the page
        // and swiping moves the indicator.
        indicatorViewPager = new IndicatorViewPager(fiv, vp);
        indicatorViewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        fiv.setOnTransitionListener(new MainPagerTransitionTextListener(tintManager));
        vp.setCanScroll(true);
        // A limit of 4 covers the three other pages, so all four tab fragments stay alive after
        // they are first created instead of being rebuilt on each swipe.
        vp.setOffscreenPageLimit(4);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages 1 and 3, and any other index, post message type 1303. Page 1 also
                // refreshes the balance for a logged-in user. Pages 0 and 2 post nothing.
                switch (position) {
                    case 0: //首页
                        break;
                    case 1: //公交查询
                        EventBus.getDefault().post(new EventBusMessage<>(1303));
                        if (UserInfo.getInstance().isLogIn()) {
                            presenter.requestAccountBalance();
                        }
                        break;
                    case 2: //钱包
                        break;
                    case 3: //我的
                        EventBus.getDefault().post(new EventBusMessage<>(1303));
                        break;
                    default:
                        EventBus.getDefault().post(new EventBusMessage<>(1303));
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void initData() {
        // Both steps need a logged-in user; for a guest, initData does nothing.
        if (UserInfo.getInstance().isLogIn()) {
            TicketUtils.checkIfTicketsOvertime();
            presenter.requestAccountBalance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // checkUpdate runs on every onStart, so coming back from the background checks again; the
        // null check skips it if the presenter is not set yet.
        if (null != presenter) {
            //检查更新
            presenter.checkUpdate();
        }
    }

    /**
     * EventBus delivers every EventBusMessage to all matching handlers here. Type 5 (push
     * registration) is handled only here; type 9 also reaches onMsg.
     */
    @Subscribe
    public void onMsgJPushRegSucceed(EventBusMessage<String> eventBusMessage) {
        if (eventBusMessage.type == 5) {
            presenter.sendPushInfo();
        } else if (eventBusMessage.type == 9) {
            presenter.activeInvitation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled here. Held-key repeats and all
        // other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean hasFixedDialogOrPickerViewShown = false;
            // popupWindowList comes from the base class. Every showing picker or AppCompat
            // AlertDialog in it is dismissed, not just the first one, and entries of other types
            // are ignored.
            for (Object dialogOrPickerView : popupWindowList) {
                if (null == dialogOrPickerView) {
                    continue;
                }
                if (dialogOrPickerView instanceof BasePickerView) {
                    BasePickerView basePickerView = (BasePickerView) dialogOrPickerView;
                    if (basePickerView.isShowing()) {
                        hasFixedDialogOrPickerViewShown = true;
                        basePickerView.dismiss();
                    }
                } else if (dialogOrPickerView instanceof androidx.appcompat.app.AlertDialog) {
                    androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) dialogOrPickerView;
                    if (alertDialog.isShowing()) {
                        hasFixedDialogOrPickerViewShown = true;
                        alertDialog.dismiss();
                    }
                }
            }
            // If nothing was dismissed, this press counts toward exiting. If something was closed,
            // returning true consumes the press and the screen stays.
            if (!hasFixedDialogOrPickerViewShown) {
                exitBy2Click();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 展示dialog
     */
    private void showDialog() {
        // The notice shows while the stored userKnow value is 0, and a missing value also reads as
        // 0. The dialog callback stores 1, so the notice stops once that callback has run.
        int FIRST_OPEN = 0;
        if (PreferencesUtils.getInt(getApplicationContext(), "userKnow", FIRST_OPEN) <= FIRST_OPEN) {
            BusDialogUtils.createPassengerNoticeDialog(MainActivity.this, o -> PreferencesUtils.putInt(getApplicationContext(), "userKnow", 1));
        }
    }

    private void exitBy2Click() {
        Timer timer = null;
        // Example: a press at 0 s sets the flag and shows the toast, and a second press at 1.5 s
        // finds the flag set and exits. If the second press comes at 2.5 s instead, the timer has
        // already cleared the flag and the toast shows again.
        if (!isExit) {
            isExit = true; // 准备退出
            ToastUtils.showEToast(this, "再按一次退出程序");
            timer = new Timer();
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            // System.exit ends the whole process after finish, not just this activity.
            System.exit(0);
        }

    }

    @Override
    public void showUpdateDialog(AppVersionInfo appVersionInfo) {
        // When the dialog's callback runs, nothing happens if UpdateService is already working or
        // there is no download URL, so a running download is not started twice.
        BusDialogUtils.createUpdateDialog(MainActivity.this, appVersionInfo, o -> {
            if (!SystemUtils.isServiceWork(MainActivity.this, UpdateService.class.getName()) && null != appVersionInfo
                    && null != appVersionInfo.downloadUrl) {
                String downloadUrl = appVersionInfo.downloadUrl;
                // A URL ending in .apk goes to UpdateService with the start-download action and a
                // url extra; any other URL, such as a web page, opens in an external browser.
                if (downloadUrl.endsWith(".apk")) {
                    Intent updateAppService = new Intent(MainActivity.this, UpdateService.class);
                    updateAppService.setAction("action_start_download");
                    updateAppService.putExtra("url", downloadUrl);
                    startService(updateAppService);
                } else {
                    SystemUtils.openUrlInExternalBrowser(MainActivity.this, downloadUrl);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the phone permission request code, the customer-service hotline from BusApplication
        // is passed to TempUtils.callPhone.
        if (requestCode == ViewRequestCode.REQ_CODE_PERMISSION_PHONE) { //联系客服
            TempUtils.callPhone(this, BusApplication.getApplication().getCsHotLine());
        }
    }

    /**
     * 普通消息
     *
     * @param eventBusMessage
     */
    @Subscribe
    public void onMsg(EventBusMessage eventBusMessage) {
        // Runs on the posting thread, which is the default mode. Types 2, 9, 70 and 71 each
        // refresh the account balance, and all other types are ignored.
        switch (eventBusMessage.type) {
            case 2:
            case 9:
            case 70:
            case 71:
                presenter.requestAccountBalance();
                break;
        }
    }

    /**
     * 主线程消息
     *
     * @param eventBusMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgMain(EventBusMessage eventBusMessage) {
        // MAIN mode runs this on the UI thread because it changes the pager and an ImageView. The
        // types do not map to pages in numeric order: 111 is page 0, 110 page 1, 112 page 2 and
        // 113 page 3.
        switch (eventBusMessage.type) {
            case 111:
                vp.setCurrentItem(0);
                break;
            case 110:
                vp.setCurrentItem(1);
                break;
            case 112:
                vp.setCurrentItem(2);
                break;
            case 113:
                vp.setCurrentItem(3);
                break;
            case 66: //服务器配置文件同步到本地后
                //获取隐私协议版本号，同步到本地
                AppInitParamVo apv = (AppInitParamVo) eventBusMessage.msg;
                // userPrivacyVersion is a decimal integer string; "3" stores 3, and none stores 0.
                int vFromServer = apv.userPrivacyVersion == null ? 0 : Integer.parseInt(apv.userPrivacyVersion);
                //本地存储设置
                cn.trinea.android.common.util.PreferencesUtils.putInt(this, "serverPrivacyProtocol", vFromServer);
                // For type 66, msg must hold an AppInitParamVo. The icon URL is read from the
                // first AppInitParamVo row stored with LitePal, not from the message. With no row
                // or an empty URL the button keeps its current icon, and a failed load falls back
                // to the default QR icon.
                AppInitParamVo qrCodeAppInitParamVo = DataSupport.findFirst(AppInitParamVo.class);
                if (null != qrCodeAppInitParamVo) {
                    if (!StringUtils.isEmpty(qrCodeAppInitParamVo.qrCodeIconUrl)) {
                        Picasso.with(this).load(qrCodeAppInitParamVo.qrCodeIconUrl).placeholder(R.drawable.ic_home_bus_qr_code).error(R.drawable.ic_home_bus_qr_code).into(ivQRCode);
                    }
                }
                break;
        }
    }


}
