/*
 * Feeds the wallet screen from four independent queries: entrusted-payment records awaiting
 * back-payment, the virtual card and its annual review state, password-free payment settings, and
 * the voucher count. Most queries subscribe with the base class's onFailed and onCompleted
 * handlers and the presenter's disposable. The card query is the exception: when it fails, the
 * card area is only marked empty. The overridden onFailed method turns timeouts and connection
 * failures into one connect-timeout RetrofitException before handing RetrofitExceptions to the
 * base class.
 */
package com.zalroria.smbus.core.recharge.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.api.BusServerError;
import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.pay.entity.NoSecretPaymentInfo;
import com.zalroria.smbus.core.recharge.api.QueryEntrustFailRecordApi;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.entity.WaitingPaymentVo;
import com.zalroria.smbus.core.recharge.interfaces.IWalletPackageContrast;
import com.zalroria.smbus.core.recharge.interfaces.IWalletPackageRepository;
import com.zalroria.smbus.core.recharge.repository.WalletPackageRepository;
import com.zalroria.smbus.core.virtualcard.constant.AnnualReviewStateEnum;
import com.zalroria.smbus.core.virtualcard.entity.UserIdentifyVo;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * <p>
 * 钱包 Presenter
 **/
public class WalletPackagePresenter
    extends BusBasePresenter<IWalletPackageContrast.View>
    implements IWalletPackageContrast.Presenter {

    /**
     * Shared repository singleton, typed by its interface. It serves the password-free payment
     * query and the voucher-count query.
     */
    IWalletPackageRepository walletPackageRepository = WalletPackageRepository.getInstance();

    private QueryEntrustFailRecordApi queryEntrustFailRecordApi = new QueryEntrustFailRecordApi();
    private VirtualCardRepository virtualCardRepository = VirtualCardRepository.getInstance();

    public WalletPackagePresenter(IWalletPackageContrast.View View) {
        super(View);
    }

    @Override
    public void queryEntrustFailRecord() {

        // Asks for page 1 with a page size of 9999, so a single request returns the whole record
        // list instead of paging through it.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageSize", "9999");
        hashMap.put("pageNo", "1");

        queryEntrustFailRecordApi
            .loadFirstPage(hashMap)
            .map(new Function<PageData<WaitingPaymentVo>, List<WaitingPaymentVo>>() {
                @Override
                public List<WaitingPaymentVo> apply(PageData<WaitingPaymentVo> pageData) throws Exception {
                    // Only the list is passed on; total and the other paging fields of PageData
                    // are dropped before reaching the view.
                    return pageData.list;
                }
            })
            .subscribe(new Consumer<List<WaitingPaymentVo>>() {
                @Override
                public void accept(List<WaitingPaymentVo> waitingPaymentVo) throws Exception {
                    view.showEntrustFailRecord(waitingPaymentVo);
                }
            }, onFailed, onCompleted, disposable);

    }

    /**
     * 虚拟卡查询
     */
    @Override
    public void queryUserIdentify() {
        // Results are moved to the main thread here. A failure of this query calls
        // setVirtualCardEmpty rather than the shared onFailed handler.
        virtualCardRepository
            .getUserIdentify()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserIdentifyVo>() {
                @Override
                public void accept(UserIdentifyVo userIdentifyVo) throws Exception {
                    // A null result and a missing or empty ticketList both end in
                    // setVirtualCardEmpty; only a non-empty list is shown as card info.
                    if (userIdentifyVo != null) {

                        if (userIdentifyVo.ticketList != null && userIdentifyVo.ticketList.size() > 0) {
                            view.setVirtualCardInfo(userIdentifyVo.ticketList);
                        } else {
                            view.setVirtualCardEmpty();
                        }

                        // The annual-review dialog appears only when both conditions hold: the
                        // stored NotTip preference is false (false when unset), and the review
                        // state maps to WAIT_ANNUAL_VERIFY.
                        if (!PreferencesUtils.getBoolean(BusApplication.getApplication(), "NotTip", false)
                            && AnnualReviewStateEnum.fromState(userIdentifyVo.annualReviewState) == AnnualReviewStateEnum.WAIT_ANNUAL_VERIFY) {
                            view.annualVerifyCardDialog(userIdentifyVo);
                        }

                    } else {
                        view.setVirtualCardEmpty();
                    }

                    // For every non-null result, including one with no tickets, the whole object
                    // also goes to setVirtualCardApply after the card and dialog handling.
                    if (userIdentifyVo != null) {
                        view.setVirtualCardApply(userIdentifyVo);
                    }
                }
            }, e -> view.setVirtualCardEmpty(), onCompleted, disposable);
    }

    @Override
    public void queryNoSecretPaymentInfo() {
        walletPackageRepository.noSecretPaymentInfo().subscribe(new Consumer<List<NoSecretPaymentInfo>>() {
            @Override
            public void accept(List<NoSecretPaymentInfo> noSecretPaymentInfoList) throws Exception {
                view.showNoSecretPaymentInfo(noSecretPaymentInfoList);
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryPageCoupon() {
        walletPackageRepository.queryPageCoupon().subscribe(new Consumer<PageData<VoucherVo>>() {
            @Override
            public void accept(PageData<VoucherVo> voucherVoPageData) throws Exception {
                // Only the total field reaches the view; the voucher list in the page is not used.
                view.showVoucherDate(voucherVoPageData.total);
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void onFailed(Throwable failedException) {
        // Every failure is logged, and view.loaded() is called before the exception type is
        // examined.
        Log.e(TAG, "failedException: " + failedException.getMessage());
        view.loaded();
        // Socket timeouts, connection failures and concurrent TimeoutExceptions re-enter this
        // method as a RetrofitException of type TYPE_CONNECT_TIMEOUT, which then takes the second
        // branch. For example, a ConnectException is logged twice, calls loaded() twice and
        // reaches super.onFailed once. Any other non-Retrofit exception stops after logging and
        // loaded().
        if (failedException instanceof SocketTimeoutException || failedException instanceof ConnectException
            || failedException instanceof TimeoutException) {
            onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "", ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
        } else if (failedException instanceof RetrofitException) {
            super.onFailed(failedException);
        }
    }
}
