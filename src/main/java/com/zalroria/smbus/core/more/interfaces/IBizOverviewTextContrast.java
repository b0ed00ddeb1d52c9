/*
 * MVP contract for showing one business overview description as text, chosen by key.
 */
package com.zalroria.smbus.core.more.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

/**业务概览文本详情接口
 */
public interface IBizOverviewTextContrast {


     interface View extends
            IBaseView {



        void showText(String groupDesc);
    }

    interface Presenter extends
            IBasePresenter {


        /**
         * The argument is a selector key, not the text itself; a key the presenter does not know
         * yields an empty string.
         */
        void queryText(String groupDesc);
    }
}
