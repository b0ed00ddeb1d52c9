package com.zalroria.smbus.base.constant;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

/**
 * A view that also hands out its presenter.
 */
public interface IBusBaseView<P extends IBasePresenter> extends IBaseView {

    P presenter();
}
