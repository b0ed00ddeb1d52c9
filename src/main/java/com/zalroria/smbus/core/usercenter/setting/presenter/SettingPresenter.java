/*
 * Drives the settings screen. Both version methods read from the shared repository's
 * getNewestVersion, which may answer from its session cache, and logOut clears the local user only
 * after the server call emits. No observeOn is applied, so view callbacks run on whatever thread
 * the repository's Observable emits on.
 */
package com.zalroria.smbus.core.usercenter.setting.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.smbus.core.usercenter.setting.interfaces.ISettingContrast;

public class SettingPresenter extends BusBasePresenter<ISettingContrast.View> implements ISettingContrast.Presenter {

    IUserCenterRepository repository = UserCenterRepository.getInstance();

    public SettingPresenter(ISettingContrast.View view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this presenter's reference is dropped, and the shared instance stays alive; any
        // presenter method called after this would hit a null repository.
        repository = null;
    }

    @Override
    public void hasNewVersion() {
        // Only reports the version; getNewVersion also opens the update dialog.
        repository.getNewestVersion().subscribe(appVersionInfo -> view.showNewVersion(appVersionInfo), onFailed, onCompleted, disposable);
    }

    @Override
    public void getNewVersion() {
        repository.getNewestVersion().subscribe(appVersionInfo -> {
            view.showNewVersion(appVersionInfo);
            // Same data as hasNewVersion, with the update dialog shown right after the version is
            // displayed.
            view.showUpdateDialog(appVersionInfo);
        }, onFailed, onCompleted, disposable);

    }

    @Override
    public void logOut() {
        // UserInfo.logOut posts event 8 itself.
        repository.logout().subscribe(result -> {
            // The local session is cleared only when the server call emits; on error onFailed runs
            // instead and the local user data stays in place.
            UserInfo.getInstance().logOut();
            view.logoutSucceed();
        }, onFailed, onCompleted, disposable);
    }
}
