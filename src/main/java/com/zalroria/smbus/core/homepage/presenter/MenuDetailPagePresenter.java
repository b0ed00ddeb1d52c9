package com.zalroria.smbus.core.homepage.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.homepage.interfaces.IHomePageRepository;
import com.zalroria.smbus.core.homepage.interfaces.IMenuDetailPageContrast;
import com.zalroria.smbus.core.homepage.repository.HomeBusRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Loads one business type with its menu list for the secondary menu page.
 */
public class MenuDetailPagePresenter extends BusBasePresenter<IMenuDetailPageContrast.View> implements IMenuDetailPageContrast.Presenter {

    IHomePageRepository repository = HomeBusRepository.getInstance();

    public MenuDetailPagePresenter(IMenuDetailPageContrast.View view) {
        super(view);
    }

    /**
     * The page has nothing to show without the data, so a failure closes it after the toast.
     */
    @Override
    public void queryMenuList(int bizType) {
        view.loading();
        repository.querySecondaryPageBizData(bizType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appBizTypeVo -> view.showMenu(appBizTypeVo), e -> {
                    onFailed.accept(e);
                    view.finishView();
                }, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        repository = null;
    }
}
