/*
 * Drives the new home page. getHomeData loads the merged main data from HomeBusRepository and
 * passes each of its lists to the view on the main thread. The unread-message dot is set either
 * from the cached UserInfo singleton, only when logged in, or from a fresh user-info request whose
 * result is saved first. onDestroy clears both repository references, so the presenter must not be
 * used afterwards.
 */
package com.zalroria.smbus.core.homepage.presenter;

import android.util.Log;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.interfaces.IHomeBusNewContrast;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the home page built from the merged main data (AppMainDataWrapperVo).
 */
public class HomeBusNewPresenter extends BusBasePresenter<IHomeBusNewContrast.View> implements IHomeBusNewContrast.Presenter {

    IHomePageRepository repository = HomeBusRepository.getInstance();
    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();

    public HomeBusNewPresenter(IHomeBusNewContrast.View view) {
        super(view);
    }

    /**
     * Background ads fill the top banner, big ads the menu banner and small ads the bottom list.
     */
    @Override
    public void getHomeData() {
        // Results are moved to the main thread because every callback touches views.
        repository.getMainData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    view.showAdvertisingTop(data.bgAdList);
                    view.showMenuBanner(data.bigAdList);
                    view.showAdvertising(data.smallAdList);
                    view.showNoticeBanner(data.noticeList);
                    view.showMenuList(data.menuList);
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryUnreadMsg() {
        // When logged out, showMsgDot is not called, so the view keeps whatever dot state it had.
        if (UserInfo.getInstance().isLogIn()) {
            view.showMsgDot(UserInfo.getInstance().messageNum);
        }
    }

    /**
     * 刷新用户信息，并按新的消息数显示小红点
     */
    @Override
    public void refreshUserInfo() {
        userCenterRepository.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    // The fresh info is stored before the dot is updated, so a later
                    // queryUnreadMsg reads the same message count.
                    UserInfo.getInstance().save(vo);
                    view.showMsgDot(vo.messageNum);
                }, e -> Log.e(TAG, "refreshUserInfo: " + e.getMessage()), onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any call after onDestroy would fail on these null fields.
        repository = null;
        userCenterRepository = null;
    }
}
