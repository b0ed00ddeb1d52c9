/*
 * Declares the view and presenter pair of a second home screen that uses BusAdvertising lists
 * instead of OpeAdvertisingVo. The presenter fetches home data, the unread message count and user
 * info. The view shows a menu banner, an ad list, a top ad list, notices, a message badge and the
 * menu list.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.homepage.entity.AppMenuVo;
import com.zalroria.smbus.core.homepage.entity.BusAdvertising;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import java.util.List;

public interface IHomeBusNewContrast {
    interface View extends IBaseView {

        void showMenuBanner(List<BusAdvertising> menuBannerList);

        void showAdvertising(List<BusAdvertising> advertisingList);

        void showAdvertisingTop(List<BusAdvertising> advertisingList);

        void showNoticeBanner(List<BusNotice> noticeList);

        void showMsgDot(int num);

        void showMenuList(List<AppMenuVo> menuList);

    }

    interface Presenter extends IBasePresenter {

        void getHomeData();

        void queryUnreadMsg();

        void refreshUserInfo();
    }
}
