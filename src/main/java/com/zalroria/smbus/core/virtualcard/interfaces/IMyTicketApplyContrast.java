/*
 * Paged-list contract whose view shows UserAuthenticationApplyVo application records; it adds
 * nothing beyond the base page-list view and presenter.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;

public interface IMyTicketApplyContrast extends IBasePageListContrast {

    interface View extends IBasePageListContrast.View<UserAuthenticationApplyVo> {

    }

    interface Presenter extends IBasePageListContrast.Presenter {

    }

}
