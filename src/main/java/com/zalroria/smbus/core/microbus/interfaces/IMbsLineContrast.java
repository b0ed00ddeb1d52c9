/*
 * Contract for a paged line list. The presenter loads either all lines of one type or the user's
 * own lines. The view can append lines or show an empty state.
 */
package com.zalroria.smbus.core.microbus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;

import java.util.List;

public interface IMbsLineContrast {

    interface View extends IBasePageListContrast.View<MbsLineInfo> {
        void showEmptyView();

        /**
         * 添加线路信息
         */
        void addMbsLineInfo(List<MbsLineInfo> banner);
    }

    interface Presenter extends IBasePageListContrast.Presenter {

        /**
         * 获取所有线路（常用线路、动态线路、市政通勤）
         */
        void getAllLineInfo(int lineType);

        /**
         * 我的线路
         */
        void getMyLineInfo();

    }
}
