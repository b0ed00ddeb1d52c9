/*
 * Shows either the subsidiary list or the site list from the shared business overview. queryList
 * fetches the overview from the repository singleton and picks a list by type on a computation
 * thread. It then delivers that list to the view on the main thread. Failure, completion and
 * disposal go to the callbacks inherited from the base presenter.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.constant.MoreServiceTypeEnum;
import com.zalroria.smbus.core.more.entity.AppUnitAddressInfoVo;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;
import com.zalroria.smbus.core.more.interfaces.IBizOverviewListContrast;
import com.zalroria.smbus.core.more.interfaces.IMoreServiceRepository;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**业务概览逻辑
 */
public class BizOverviewListPresenter
        extends
        BusBasePresenter<IBizOverviewListContrast.View>
        implements IBizOverviewListContrast.Presenter {

    IMoreServiceRepository moreServiceRepository;

    public BizOverviewListPresenter(IBizOverviewListContrast.View item) {
        super(item);
        moreServiceRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void queryList(String type) {
        moreServiceRepository.getBizOverview()
                .observeOn(Schedulers.computation())
                .map(new Function<BizOverviewVo, List<AppUnitAddressInfoVo>>() {
                    @Override
                    public List<AppUnitAddressInfoVo> apply(BizOverviewVo bizOverviewVo) throws Exception {
                        // type is compared with the enums' type strings: the SUBSIDIARY string
                        // returns unitList, the SITE_MANAGEMENT string returns siteList, and any
                        // other or null type gives an empty list rather than an error.
                        if (MoreServiceTypeEnum.SUBSIDIARY.getType().equals(type)){
                            // If the chosen list field is null, RxJava 2's map signals a
                            // NullPointerException, so the inherited failure handler runs instead
                            // of showList.
                            return bizOverviewVo.unitList;
                        }else if (MoreServiceTypeEnum.SITE_MANAGEMENT.getType().equals(type)){
                            return bizOverviewVo.siteList;
                        }else {
                            return new ArrayList<>();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataList -> view.showList(dataList),
                        onFailed,
                        onCompleted,
                        disposable);
    }
}
