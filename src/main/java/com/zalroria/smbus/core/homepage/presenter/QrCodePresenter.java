/*
 * Fetches the ride QR ticket through the QR code repository and hands the result to the home-page
 * view on the Android main thread. getTicket and getTicketAgain share one flow. On success the
 * view gets the user identity, the virtual ticket, the ticket with its show state, the marketing
 * flag and the pay type. On failure the error is mapped to a numbered QR show state. onDestroy
 * drops the repository references, so neither method may run after it.
 */
package com.zalroria.smbus.core.homepage.presenter;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.interfaces.IQrCodeContrast;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;
import com.zalroria.smbus.core.qrcode.interfaces.IQRCodeRepository;
import com.zalroria.smbus.core.qrcode.repository.QRCodeRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class QrCodePresenter extends BusBasePresenter<IQrCodeContrast.View> implements IQrCodeContrast.Presenter {

    public QrCodePresenter(IQrCodeContrast.View view) {
        super(view);
    }

    /**
     * Each repository is a shared singleton taken once when the presenter is built and released in
     * onDestroy.
     */
    IHomePageRepository repository = HomeBusRepository.getInstance();
    IQRCodeRepository qrRepository = QRCodeRepository.getInstance();

    IUserCenterRepository userCenterRepository = UserCenterRepository.getInstance();

    @Override
    public void getTicket() {
        // observeOn moves every downstream callback to the main thread, since each of them touches
        // the view.
        qrRepository.getTicket()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    view.loaded();
                })
                .doOnError(throwable -> {
                    view.loaded();
                })
                .subscribe(ticketAndIdentify -> {
                    view.showUserIdentify(ticketAndIdentify.userIdentify);
                    view.showVirtualTicket(ticketAndIdentify.virtualTicket);
                    view.showQRCode(ticketAndIdentify.ticket, ticketAndIdentify.qrCodeShowState);

                    view.showMktFlag();
                    view.showPayType();
                }, throwable -> {
                    // Any failure first clears the loading state and the shown identity, then
                    // picks a show state; each early return below skips showMktFlag and
                    // showPayType.
                    view.loaded();
                    view.showUserIdentify(null);
                    // Only a RetrofitException carries a server code or a local error type; any
                    // other throwable goes straight to state 5.
                    if (throwable instanceof RetrofitException) {
                        // Codes are compared as text: the enum's code is turned into a String and
                        // must equal the exception's errorCode exactly, so a null errorCode
                        // matches none of these branches; BALANCE_NOT_ENOUGH maps to state 4.
                        if (String.valueOf(BusServerError.BALANCE_NOT_ENOUGH.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            view.showQRCode(null, 4);
                            return;
                        } else if (String.valueOf(BusServerError.DEPOSIT_ACCOUNT_LOCKED.errorCode).equals(((RetrofitException) throwable).errorCode)
                                || String.valueOf(BusServerError.CANCEL_ACCOUNT_LOCKED.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //用户已注销或被锁定
                            view.showQRCode(null, 6);
                            return;
                        } else if (String.valueOf(BusServerError.WAITING_PAYMENT.errorCode).equals(((RetrofitException) throwable).errorCode)
                                || String.valueOf(BusServerError.ACCOUNT_OVERDUE_BILL.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //待支付账单和逾期未支付账单
                            view.showQRCode(null, 9);
                            return;
                        } else if (String.valueOf(BusServerError.WAITING_PAYMENT_UNIONPAY_APP.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //待支付银联卡
                            view.showQRCode(null, 10);
                            return;
                        } else if (((RetrofitException) throwable).localError == ApiLocalError.TYPE_CONNECT_ERROR) {
                            // A connect error with an offline allowance of 0 shows state 8; any
                            // other allowance, such as 3, falls through to the generic state 5
                            // below.
                            if (UserInfo.getInstance().getMaxUseTimeOffline() == 0) {
                                view.showQRCode(null, 8);
                                return;
                            }
                        }
                    }
                    // Generic failure state, reached for non-Retrofit errors, unmatched codes and
                    // connect errors that still have an offline allowance; only this path also
                    // shows the marketing flag and pay type.
                    view.showQRCode(null, 5);
                    view.showMktFlag();
                    view.showPayType();
                }, onCompleted, disposable);
    }

    @Override
    public void getTicketAgain() {
        // Same flow as getTicket, except that view.loaded() runs only from the error handler and
        // not on completion.
        qrRepository.getTicketAgain()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ticketAndIdentify -> {
                    view.showUserIdentify(ticketAndIdentify.userIdentify);
                    view.showVirtualTicket(ticketAndIdentify.virtualTicket);
                    view.showQRCode(ticketAndIdentify.ticket, ticketAndIdentify.qrCodeShowState);

                    view.showMktFlag();
                    view.showPayType();
                }, throwable -> {
                    // Error mapping matches getTicket: 4, 6, 9, 10 and 8 for the matched cases,
                    // and 5 otherwise.
                    view.loaded();
                    view.showUserIdentify(null);
                    if (throwable instanceof RetrofitException) {
                        if (String.valueOf(BusServerError.BALANCE_NOT_ENOUGH.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            view.showQRCode(null, 4);
                            return;
                        } else if (String.valueOf(BusServerError.DEPOSIT_ACCOUNT_LOCKED.errorCode).equals(((RetrofitException) throwable).errorCode)
                                || String.valueOf(BusServerError.CANCEL_ACCOUNT_LOCKED.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //用户已注销或被锁定
                            view.showQRCode(null, 6);
                            return;
                        } else if (String.valueOf(BusServerError.WAITING_PAYMENT.errorCode).equals(((RetrofitException) throwable).errorCode)
                                || String.valueOf(BusServerError.ACCOUNT_OVERDUE_BILL.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //待支付账单和逾期未支付账单
                            view.showQRCode(null, 9);
                            return;
                        } else if (String.valueOf(BusServerError.WAITING_PAYMENT_UNIONPAY_APP.errorCode).equals(((RetrofitException) throwable).errorCode)) {
                            //待支付银联卡
                            view.showQRCode(null, 10);
                            return;
                        } else if (((RetrofitException) throwable).localError == ApiLocalError.TYPE_CONNECT_ERROR) {
                            if (UserInfo.getInstance().getMaxUseTimeOffline() == 0) {
                                view.showQRCode(null, 8);
                                return;
                            }
                        }
                    }
                    view.showQRCode(null, 5);
                    view.showMktFlag();
                    view.showPayType();
                }, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first and the references are cleared after it, so a later call to
        // either ticket method throws NullPointerException on qrRepository.
        super.onDestroy();
        repository = null;
        qrRepository = null;
        userCenterRepository = null;
    }
}
