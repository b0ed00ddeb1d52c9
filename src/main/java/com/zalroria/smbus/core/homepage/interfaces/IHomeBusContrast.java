/*
 * Declares the view and presenter pair of a home page screen. The presenter reads home data
 * through queryDatabase and getHomeData, checks unread messages and ticket notices, refreshes user
 * info and binds a data level and code. The view renders notices, top ads, category menus or an
 * empty menu state, a ticket count, a message badge and bind success.
 */
package com.zalroria.smbus.core.homepage.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;
import com.zalroria.smbus.core.homepage.entity.AppBizTypeVo;
import com.zalroria.smbus.core.homepage.entity.OpeAdvertisingVo;
import com.zalroria.smbus.core.notice.entity.BusNotice;

import java.util.List;

public interface IHomeBusContrast {
    interface View extends IBaseView {

        void showNoticeBanner(List<BusNotice> noticeList);

        void showAdvertisingTop(List<OpeAdvertisingVo> bgAdList);

        void showHomeMenu(List<AppBizTypeVo> appBizTypeVoList);

        void showHomeMenuEmpty();

        void showTicketNotice(int ticketNum);

        void bindSuc();

        void showMsgDot(int num);

    }

    interface Presenter extends IBasePresenter {

        void ticketNotice();

        void queryDatabase();

        void getHomeData();

        void queryUnreadMsg();

        void bindOperate(int dataLevel, String dataCode);

        void refreshUserInfo();
    }
}
