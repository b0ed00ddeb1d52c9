/*
 * Specialises the base search-history presenter for place entries by supplying the shared
 * MbsSearchHistoryRepository instance as its store through initRepository. This class adds nothing
 * else.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryContrast;
import com.zalroria.smbus.base.interfaces.IBaseSearchHistoryRepository;
import com.zalroria.smbus.base.presenter.BaseSearchHistoryPresenter;
import com.zalroria.smbus.core.microbus.entity.PlaceInfoVo;
import com.zalroria.smbus.core.microbus.repository.MbsSearchHistoryRepository;

public class MbsSearchHistoryPresenter extends BaseSearchHistoryPresenter<PlaceInfoVo> {

    public MbsSearchHistoryPresenter(IBaseSearchHistoryContrast.View<PlaceInfoVo> view) {
        super(view);
    }

    @Override
    public IBaseSearchHistoryRepository<PlaceInfoVo> initRepository() {
        return MbsSearchHistoryRepository.getInstance();
    }

}
