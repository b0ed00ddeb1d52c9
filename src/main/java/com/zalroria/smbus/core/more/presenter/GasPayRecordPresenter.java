/*
 * Loads fuel payment records for a status and year-month and shows either the records or an empty
 * state. The query goes through the repository singleton and results are handled on the main
 * thread. Errors are handled here rather than by the inherited failure handler.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.entity.BusinessRecordVo;
import com.zalroria.smbus.core.more.entity.GasPayRecordPageData;
import com.zalroria.smbus.core.more.interfaces.IGasPayRecordContrast;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 加油记录
 */
public class GasPayRecordPresenter
        extends
        BusBasePresenter<IGasPayRecordContrast.View>
        implements  IGasPayRecordContrast.Presenter {

    private MoreServiceRepository moreServiceRepository;

    public GasPayRecordPresenter(IGasPayRecordContrast.View item) {
        super(item);
        moreServiceRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void queryGasPaymentRecords(int status, String yearMonth) {
        moreServiceRepository.queryGasPaymentRecords(status, yearMonth)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GasPayRecordPageData>() {
                    @Override
                    public void accept(GasPayRecordPageData billList) throws Exception {
                        view.loaded();
                        // A non-null page always shows its total, even when its record list is
                        // null or empty and the empty state is shown as well.
                        if (billList != null) {
                            List<BusinessRecordVo> recordList = billList.list;
                            view.showTotalAmount(billList.totalAmountPayable);
                            if (recordList != null && recordList.size() > 0) {
                                view.showData(recordList);
                            } else {
                                view.noMessage();
                            }
                        } else {
                            view.noMessage();
                        }
                    }
                },e -> {
                    view.loaded();
                    view.noMessage();
                },
                        onCompleted,
                        disposable);
    }
}
