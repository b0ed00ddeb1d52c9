/*
 * Gives the bus line screen the shared line repository and replaces the base failure handling with
 * user-facing toasts. On any failure it first ends the view's loading state, then picks either the
 * connect-timeout message or the general connection message based on the exception type.
 */
package com.zalroria.smbus.core.busline.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.busline.interfaces.IBusLineContrast;
import com.zalroria.smbus.core.busline.interfaces.IBusLineRepository;
import com.zalroria.smbus.core.busline.repository.BusLineRepository;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class BusLinePresenter  extends BusBasePresenter<IBusLineContrast.View> implements  IBusLineContrast.Presenter{
    IBusLineRepository repository =BusLineRepository.getInstance();
    public BusLinePresenter(IBusLineContrast.View view) {
        super(view);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        repository =null;
    }
    @Override
    public void onFailed(Throwable e) {
        // Runs before the type check so the loading state ends whichever message is shown.
        view.loaded();
        // Timeout and connection failures show the connect-timeout message.
        if (e instanceof SocketTimeoutException || e instanceof ConnectException|| e instanceof TimeoutException) {

            view.toast(ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg);
        }else {
            // Every exception type not matched above gets the general connection message and is
            // logged; the timeout cases are shown without logging.
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
            Log.e(TAG, "failedException: " + e.getMessage());
        }
    }

}
