/*
 * Loads one month's microbus order records for a given order state and shows them on the Android
 * main thread. The result drives the view in a fixed order: first loaded, then the total payable
 * amount, then either the order list or the no-message state.
 */
package com.zalroria.smbus.core.microbus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busrecord.entity.BusinessRecordNewVo;
import com.zalroria.smbus.core.busrecord.repository.BusRecordRepository;
import com.zalroria.smbus.core.microbus.entity.MbsOrderInfoVo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsBusinessRecordContrast;
import com.zalroria.smbus.core.microbus.repository.MicroBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MbsBusinessRecordPresenter extends BusBasePresenter<IMbsBusinessRecordContrast.View> implements IMbsBusinessRecordContrast.Presenter {

    private MicroBusRepository mbsRepository = MicroBusRepository.getInstance();

    private BusRecordRepository mBusRecordRepository;

    public MbsBusinessRecordPresenter(IMbsBusinessRecordContrast.View view) {
        super(view);
    }

    @Override
    public void queryMbsOrderList(int orderState, String yearMonth) {
        mbsRepository.queryMbsOrderList(orderState, yearMonth).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BusinessRecordNewVo<MbsOrderInfoVo>>() {
                    @Override
                    public void accept(BusinessRecordNewVo<MbsOrderInfoVo> mbsOrderInfoVoList) throws Exception {
                        // loaded() runs first on both the success and the error path, so the
                        // loading state ends before any data or empty state is shown.
                        view.loaded();
                        if (mbsOrderInfoVoList != null) {
                            List<MbsOrderInfoVo> list = mbsOrderInfoVoList.list;
                            // The total is shown whenever the wrapper is non-null, even if its
                            // list is null or empty. For example, a wrapper with an empty list
                            // still shows its total and then calls noMessage.
                            view.showTotalAmount(mbsOrderInfoVoList.totalAmountPayable);
                            if (list != null && list.size() > 0)
                                view.showData(list);
                            else
                                view.noMessage();
                        } else {
                            view.noMessage();
                        }

                    }
                }, throwable -> {
                    // Any error is shown the same way as an empty result, but no total is set.
                    view.loaded();
                    view.noMessage();
                }, onCompleted, disposable);
    }
}
