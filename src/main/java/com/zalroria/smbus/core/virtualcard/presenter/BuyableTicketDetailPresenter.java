/*
 * Drives the ticket purchase screen. buy sends an order map to VirtualCardRepository and hands the
 * returned PayInfo to the view for payment. queryPayChannelList fills the payment method list.
 * bindOperate binds or unbinds the device and records the result in the UserInfo singleton. All
 * callbacks run on the Android main thread and share the inherited onCompleted and disposable.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.img.repository.ImgRepository;
import com.zalroria.smbus.core.pay.entity.PayInfo;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.virtualcard.interfaces.IBuyableTicketDetailContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class BuyableTicketDetailPresenter extends BusBasePresenter<IBuyableTicketDetailContrast.View> implements IBuyableTicketDetailContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;

    private ImgRepository imgRepository;

    public BuyableTicketDetailPresenter(IBuyableTicketDetailContrast.View view) {
        super(view);
        this.virtualCardRepository = VirtualCardRepository.getInstance();
        this.imgRepository = ImgRepository.getInstance();
    }

    @Override
    public void buy(Map map) {
        virtualCardRepository.buy(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PayInfo>() {
            @Override
            public void accept(PayInfo payInfo) throws Exception {
                view.pay(payInfo);
            }
        }, e -> {
            // loaded() is called before any toast, on every failure path.
            view.loaded();
            // Only a RetrofitException whose localError is TYPE_RESPONSE_ERROR shows the server's
            // own errorMsg. Any other error, including a RetrofitException with a different
            // localError, falls through to the connect-error message.
            if (e instanceof RetrofitException) {
                RetrofitException retrofitException = (RetrofitException) e;
                if (retrofitException.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    // The enum's numeric code goes through String.valueOf because
                    // retrofitException.errorCode is compared as a String. Both branches toast
                    // errorMsg and return, so the unbind-device code shows the same message as any
                    // other server error.
                    if (String.valueOf(BusServerError.UNBIND_DEVICE_ERROR.errorCode).equals(retrofitException.errorCode)) {
                        view.toast(retrofitException.errorMsg);
                        return;
                    } else {
                        view.toast(retrofitException.errorMsg);
                        return;
                    }

                }
            }
            // Reached for non-Retrofit errors and for Retrofit errors that are not response
            // errors.
            view.toast(ApiLocalError.TYPE_CONNECT_ERROR.errorMsg);
        }, onCompleted, disposable);
    }

    @Override
    public void queryPayChannelList() {
        // Failures go to the inherited onFailed handler instead of a custom one.
        virtualCardRepository.queryPayChannelList().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            view.setPayMethodList(list);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void bindOperate(final int type, String tips) {
        virtualCardRepository.bindDevice(type, tips).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserInfo userInfo = UserInfo.getInstance();
                // type 1 means bind and any other value means unbind; for example, 0 or 2 both set
                // boundDevice to false and show the unbind toast.
                if (type == 1) {
                    view.toast("绑定设备成功");
                    userInfo.boundDevice = true;
                } else {
                    view.toast("解绑设备成功");
                    userInfo.boundDevice = false;
                }
                // Called after the flag changes, so the saved UserInfo holds the new bound state.
                userInfo.saveThrows();
            }
        }, onFailed, onCompleted, disposable);
    }

}
