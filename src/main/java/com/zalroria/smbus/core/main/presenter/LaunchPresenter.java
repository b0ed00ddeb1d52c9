/*
 * Drives the launch screen: it takes the repository singleton, runs the channel check, the
 * configuration load and the privacy version query, and reports each result to the view. The
 * channel check and the privacy query pass the base class's onCompleted and disposable to
 * subscribe, but initApp does not. onDestroy sets the repository to null, so these calls must come
 * before it.
 */
package com.zalroria.smbus.core.main.presenter;

import android.util.Log;

import com.zalroria.smbus.base.application.BusApplication;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.main.entity.PrivateVersionVo;
import com.zalroria.smbus.core.main.interfaces.ILaunchContrast;
import com.zalroria.smbus.core.main.interfaces.ISysConfigRepository;
import com.zalroria.smbus.core.main.repository.SysConfigRepository;
import com.zalroria.utilsmodule.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LaunchPresenter extends BusBasePresenter<ILaunchContrast.View> implements ILaunchContrast.Presenter {

    ISysConfigRepository repository;

    public LaunchPresenter(ILaunchContrast.View view) {
        super(view);
        if (repository == null) {
            repository = SysConfigRepository.getInstance();
        }
    }

    /**
     * The server's verdict picks the view callback: authFlag false shows the failure with the
     * server's download link, and any other value passes. A request error also calls
     * checkSHA1Pass, so a failed request lets the launch go on as if it had passed. A null
     * authFlag makes equals throw, RxJava routes that to the error handler, and that case passes
     * too. Results arrive on the main thread.
     */
    @Override
    public void checkSHA1(String sha1, String downloadUrl) {
        repository.queryChannelInfo(downloadUrl, sha1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.authFlag.equals(false)) {
                        view.checkSHA1Failed(response.downloadUrl);
                    } else {
                        view.checkSHA1Pass();
                    }
                }, e -> {
                    Log.e(TAG, "checkSHA1: " + "接口返回失败:" + e.getMessage());
                    view.checkSHA1Pass();
                }, onCompleted, disposable);
    }

    /**
     * Only starts the repository load; the result is ignored here, an error is only logged, and
     * the subscription is not kept.
     */
    @Override
    public void initApp() {

        repository.appInit().subscribe(appInitParam -> {

        }, e -> {
            Log.e(TAG, "initApp: 获取失败：" + e.getMessage());
        });

    }

    @Override
    public void privacyInit() {
        repository.privacyInitApi()
                .subscribe(new Consumer<PrivateVersionVo>() {
                               @Override
                               public void accept(PrivateVersionVo response) throws Exception {
                                   // A missing stored version reads as 0, so the first positive
                                   // server version always replaces it.
                                   int localPrivateProtocol = PreferencesUtils.getInt(BusApplication.getContext(),
                                           "localPrivacyProtocol",
                                           0);
                                   // Keeps the larger of the two versions. Server 3 with stored 2
                                   // stores and shows 3; server 1 with stored 2 keeps and shows 2.
                                   if (response.privacyVersion > localPrivateProtocol) {
                                       localPrivateProtocol = response.privacyVersion;
                                   } //如果本地小于接口返回版本号，我们显示最新版本号，反之依然显示本地版本号
                                   // Writes the value back even when it is unchanged.
                                   PreferencesUtils.putInt(BusApplication.getContext(),
                                           "localPrivacyProtocol", localPrivateProtocol);
                                   view.showPrivateVersion(localPrivateProtocol);
                               }
                           }, e -> {
                    // On failure the stored version is left as it was.
                    view.queryPrivateVersionFailed();
                }, onCompleted, disposable

                );
    }

    @Override
    public void onDestroy() {
        // Runs the base cleanup first, then drops the repository reference.
        super.onDestroy();
        repository = null;
    }
}
