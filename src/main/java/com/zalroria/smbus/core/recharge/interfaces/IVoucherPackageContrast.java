/*
 * Defines a paged voucher list contract built entirely on the shared page-list View and Presenter.
 */
package com.zalroria.smbus.core.recharge.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

public interface IVoucherPackageContrast extends IBasePageListContrast {
    interface View extends IBasePageListContrast.View<VoucherVo> {
    }

    interface Presenter extends IBasePageListContrast.Presenter {
    }
}
