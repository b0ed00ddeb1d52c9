/*
 * Presenter for the notice list. All paging comes from BusPageListPresenter; this class only fixes
 * the item type, the view contract and the repository.
 */
package com.zalroria.smbus.core.notice.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.notice.entity.BusNotice;
import com.zalroria.smbus.core.notice.interfaces.IBusNoticesContrast;
import com.zalroria.smbus.core.notice.interfaces.INoticeRepository;
import com.zalroria.smbus.core.notice.repository.NoticeRepository;

public class BusNoticesPresenter extends BusPageListPresenter<BusNotice, INoticeRepository, IBusNoticesContrast.View>
        implements IBusNoticesContrast.Presenter {

    public BusNoticesPresenter(IBusNoticesContrast.View view) {
        super(view);
    }

    /**
     * Returns the process-wide singleton, so every presenter shares one repository and its two API
     * objects.
     */
    @Override
    protected INoticeRepository getRepository() {
        return NoticeRepository.getInstance();
    }

}
