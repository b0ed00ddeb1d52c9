/*
 * Backs the custom-bus calendar screen. It loads order lists for a line type, either per month or
 * per day, and passes them unchanged to the view. It also toggles the QR code button. Errors go to
 * the base presenter's onFailed, except QR failures, which just hide the button.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomCalendarContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.smbus.core.custombus.repository.ICustomBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CustomCalendarPresenter extends BusBasePresenter<ICustomCalendarContrast.View> implements ICustomCalendarContrast.Presenter {

    ICustomBusRepository repository = CustomBusRepository.getInstance();

    public CustomCalendarPresenter(ICustomCalendarContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the load methods would hit a null repository, so none of them may be called
        // once the screen is destroyed.
        repository = null;
    }

    @Override
    public void orderListByMonth(int lineType) {
        // There is no observeOn here, unlike queryQrCode, so the view callback runs on the thread
        // on which the repository's stream emits.
        repository.orderListByMonth(lineType).subscribe(monthInfos -> {
            view.getOrderMonthListSuc(monthInfos);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void orderListByDay(String filterDate, int lineType) {
        repository.orderListByDay(filterDate, lineType).subscribe(dayInfos -> {
            view.getOrderDayListSuc(dayInfos);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryQrCode(int category) {
        repository.queryQrCode(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CBQrCodeVo>>() {
                    @Override
                    public void accept(List<CBQrCodeVo> cbQrCodeVos) throws Exception {
                        // Hides the button for a null or empty list and shows it for any non-empty
                        // list. Errors also hide it instead of reporting a failure.
                        if (cbQrCodeVos == null || cbQrCodeVos.size() <= 0) {
                            view.hideQrCodeBtn();
                        } else {
                            for (CBQrCodeVo cbq : cbQrCodeVos) {
                                if (cbq == null || cbq.ticketList == null) continue;
                                cbq.ticketList.size();
                            }
                            view.showQrCodeBtn();
                        }
                    }
                }, throwable -> {
                    view.hideQrCodeBtn();
                }, onCompleted, disposable);
    }
}
