/*
 * Fetches service sites of a given type through the shared repository and shows the
 * coordinate-converted list in the view, sending errors to the shared failure handler.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.interfaces.IRepairContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

public class RepairPresenter extends BusBasePresenter<IRepairContrast.View> implements IRepairContrast.Presenter{
    private MoreServiceRepository mMoreRepository;

    public RepairPresenter(IRepairContrast.View view) {
        super(view);
        this.mMoreRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void getRepairList(String type) {
        // type is sent to the server as the serviceType query value.
        mMoreRepository.getRepairList(type).subscribe(
                (result -> view.showResult(result)),
                onFailed,
                onCompleted,
                disposable);
    }
}
