package com.zalroria.smbus.core.homepage.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.interfaces.IMenuMoreContrast;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;

/**
 * Lists the menu entries of the main data for the "more" page.
 */
public class MenuPresenter extends BusBasePresenter<IMenuMoreContrast.View> implements IMenuMoreContrast.Presenter {

    IHomePageRepository repository = HomeBusRepository.getInstance();

    public MenuPresenter(IMenuMoreContrast.View view) {
        super(view);
    }

    /**
     * The repository serves the menu list kept from its last getMainData call.
     */
    @Override
    public void queryMenuList() {
        repository.queryMenuList()
                .subscribe(menuList -> view.showMenuList(menuList), onFailed, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository = null;
    }
}
