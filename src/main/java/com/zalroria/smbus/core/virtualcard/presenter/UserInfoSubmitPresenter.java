/*
 * Submits the user's identity application and caches the city list for a picker. Unlike the card
 * screen, a successful submission reports applySuccess without reading the response, and failures
 * go to onFailed. queryCity fills mCityVos and requestCity reads it, so cities appear only after
 * an earlier load has completed.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.img.repository.ImgRepository;
import com.zalroria.smbus.core.virtualcard.entity.CityVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IUserInfoSubmitContrast;
import com.zalroria.smbus.core.virtualcard.repository.VirtualCardRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoSubmitPresenter extends BusBasePresenter<IUserInfoSubmitContrast.View> implements IUserInfoSubmitContrast.Presenter {

    private VirtualCardRepository virtualCardRepository;
    /**
     * Cleared and refilled on every successful queryCity, so it holds the latest list without
     * duplicates.
     */
    private List<CityVo> mCityVos = new ArrayList<>();

    private ImgRepository imgRepository;

    public UserInfoSubmitPresenter(IUserInfoSubmitContrast.View view) {
        super(view);
        this.virtualCardRepository = VirtualCardRepository.getInstance();
        this.imgRepository = ImgRepository.getInstance();
    }

    @Override
    public void applyIdentify(Map map) {
        virtualCardRepository.applyIdentify(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                view.applySuccess();
            }
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryCity() {
        // Requests all cities with an empty parameter map.
        virtualCardRepository.queryCity(new HashMap<>()).observeOn(AndroidSchedulers.mainThread()).subscribe(dataList -> {
            if (mCityVos.size() > 0) {
                mCityVos.clear();
            }
            mCityVos.addAll(dataList);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void requestCity() {
        // An empty cache starts a load and shows nothing, so the view has to call requestCity
        // again once the load is done.
        if (mCityVos.isEmpty()) {
            view.toast("请稍后请求");
            queryCity();
            return;
        }
        // Shows the cached list once a queryCity call has filled it.
        Observable.just(mCityVos).observeOn(AndroidSchedulers.mainThread()).subscribe(dataList -> {
            view.showCityPop(dataList);
        });
    }

}
