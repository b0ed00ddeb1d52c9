/*
 * Paged-list contract specialised to LineStationInfoVo items. Its View and Presenter add no
 * methods to the base contract.
 */
package com.zalroria.smbus.core.custombus.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.custombus.entity.LineStationInfoVo;

/**
 * 定制公交全部线路，契约类
 *
 */
public interface ICustomBusAllLineContrast extends IBasePageListContrast {
    interface View extends IBasePageListContrast.View<LineStationInfoVo>{

    }
    interface Presenter extends IBasePageListContrast.Presenter{

    }
}
