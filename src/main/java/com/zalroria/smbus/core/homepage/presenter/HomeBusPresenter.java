/*
 * Drives the older home page. Server data from queryHomePageBizData is saved into the
 * AppHomePageDataWrapperVo singleton, and the page is always drawn from that singleton through
 * showHomeData. The fresh copy and the stored copy therefore follow the same display path. Other
 * calls fetch the ticket notice and bind a device, which sets and persists UserInfo.boundDevice.
 * They also update the unread-message dot from cached or refreshed user info. Every request
 * observes on the main thread before touching the view.
 */
package com.zalroria.smbus.core.homepage.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.entity.AppHomePageDataWrapperVo;
import com.zalroria.smbus.core.homepage.interfaces.IHomeBusContrast;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.smbus.core.virtualcard.repository.IVirtualCardRepository;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the home page. Home data comes from the server and is kept in
 * AppHomePageDataWrapperVo, which also serves it when there is no network.
 */
public class HomeBusPresenter extends BusBasePresenter<IHomeBusContrast.View> implements IHomeBusContrast.Presenter {

    IHomePageRepository repository = HomeBusRepository.getInstance();
    IVirtualCardRepository virtualCardRepository = VirtualCardRepository.getInstance();
    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();

    public HomeBusPresenter(IHomeBusContrast.View view) {
        super(view);
    }

    /**
     * 票卡提醒：state 交给页面决定显示哪种对话框
     */
    @Override
    public void ticketNotice() {
        // Failures are only logged, so a failed query shows the user nothing.
        virtualCardRepository.ticketNotice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integerVo -> view.showTicketNotice(integerVo.state),
                        e -> Log.e(TAG, "ticketNotice: " + e.getMessage()),
                        onCompleted, disposable);
    }

    /**
     * 显示本地保存的首页数据
     */
    @Override
    public void queryDatabase() {
        // No request is made; whatever was last saved is shown, which may be empty lists.
        showHomeData(AppHomePageDataWrapperVo.getInstance());
    }

    /**
     * The server data replaces the stored copy before it is shown. On failure the stored copy is
     * shown instead.
     */
    @Override
    public void getHomeData() {
        repository.queryHomePageBizData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The data is saved before it is shown, and the saved singleton is what gets
                    // drawn, so a later queryDatabase shows the same content.
                    AppHomePageDataWrapperVo.getInstance().synchronizeSave(data);
                    showHomeData(AppHomePageDataWrapperVo.getInstance());
                }, e -> {
                    // The stored copy is drawn before the error reaches onFailed, so the page is
                    // not left blank when the request fails.
                    queryDatabase();
                    onFailed.accept(e);
                }, onCompleted, disposable);
    }

    private void showHomeData(AppHomePageDataWrapperVo data) {
        view.showNoticeBanner(data.noticeList);
        view.showAdvertisingTop(data.bgAdList);
        // Both a null and an empty business-type list lead to the empty-menu view. The notice and
        // top-ad lists are passed on as they are, even if null.
        if (data.appBizTypeList == null || data.appBizTypeList.isEmpty()) {
            view.showHomeMenuEmpty();
        } else {
            view.showHomeMenu(data.appBizTypeList);
        }
    }

    @Override
    public void queryUnreadMsg() {
        if (UserInfo.getInstance().isLogIn()) {
            view.showMsgDot(UserInfo.getInstance().messageNum);
        }
    }

    /**
     * 绑定设备，成功后保存绑定状态
     */
    @Override
    public void bindOperate(int dataLevel, String dataCode) {
        virtualCardRepository.bindDevice(dataLevel, dataCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    UserInfo user = UserInfo.getInstance();
                    // The in-memory flag is set before saveThrows persists it, and bindSuc is
                    // reached only after the save returns.
                    user.boundDevice = true;
                    user.saveThrows();
                    view.bindSuc();
                }, onFailed, onCompleted, disposable);
    }

    /**
     * 刷新用户信息，并按新的消息数显示小红点
     */
    @Override
    public void refreshUserInfo() {
        userCenterRepository.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    UserInfo.getInstance().save(vo);
                    // The refreshed info is saved first, so later reads of UserInfo.messageNum
                    // match the dot shown here.
                    view.showMsgDot(vo.messageNum);
                }, e -> Log.e(TAG, "refreshUserInfo: " + e.getMessage()), onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three repositories become null, so no request method may run after onDestroy.
        repository = null;
        virtualCardRepository = null;
        userCenterRepository = null;
    }
}
