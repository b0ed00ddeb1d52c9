/*
 * Loads the about-us content from the shared UserCenterRepository and hands it to the view on the
 * Android main thread.
 */
package com.zalroria.smbus.core.usercenter.setting.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.smbus.core.usercenter.setting.interfaces.IAboutUsContrast;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AboutUsPresenter extends BusBasePresenter<IAboutUsContrast.View> implements IAboutUsContrast.Presenter {
    IUserCenterRepository repository = UserCenterRepository.getInstance();

    public AboutUsPresenter(IAboutUsContrast.View view) {
        super(view);
    }

    @Override
    public void getAboutUsInfo() {
        // observeOn moves delivery to the main thread so showAboutUs can touch the UI; errors,
        // completion and the subscription go to the onFailed, onCompleted and disposable handlers
        // inherited from BusBasePresenter.
        repository.getAboutUsInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(aboutUs -> view.showAboutUs(aboutUs), onFailed, onCompleted, disposable);
    }

    /**
     * Left empty: the repository is a shared singleton, so this presenter holds nothing of its own
     * to release.
     */
    @Override
    public void onDestroy() {

    }
}
