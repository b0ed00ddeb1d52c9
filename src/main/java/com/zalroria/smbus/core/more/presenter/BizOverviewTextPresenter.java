/*
 * Shows one description text from the business overview. queryText fetches the overview through
 * the repository singleton and selects the text by key on a computation thread. It passes the text
 * to the view on the main thread, and errors, completion and disposal go to the inherited base
 * presenter callbacks.
 */
package com.zalroria.smbus.core.more.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.more.entity.BizOverviewVo;
import com.zalroria.smbus.core.more.interfaces.IBizOverviewTextContrast;
import com.zalroria.smbus.core.more.interfaces.IMoreServiceRepository;
import com.zalroria.smbus.core.more.repository.MoreServiceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**业务概览文本详情服务
 */
public class BizOverviewTextPresenter
        extends
        BusBasePresenter<IBizOverviewTextContrast.View>
        implements IBizOverviewTextContrast.Presenter {

    IMoreServiceRepository moreServiceRepository;
    public BizOverviewTextPresenter(IBizOverviewTextContrast.View item) {
        super(item);
        moreServiceRepository = MoreServiceRepository.getInstance();
    }

    @Override
    public void queryText(String keyText) {
        moreServiceRepository.getBizOverview()
                .observeOn(Schedulers.computation())
                .map(new Function<BizOverviewVo, String>() {
                    @Override
                    public String apply(BizOverviewVo bizOverviewVo) throws Exception {
                        // Keys are matched literally: "groupDesc" gives groupDesc, "bizDesc" gives
                        // bizDesc, and anything else, including null, gives an empty string, so
                        // showText is still called.
                        if ("groupDesc".equals(keyText)){
                            // A null description would make RxJava 2's map emit a
                            // NullPointerException, routing to onFailed instead of showText.
                            return bizOverviewVo.groupDesc;
                        }else if ("bizDesc".equals(keyText)){
                            return bizOverviewVo.bizDesc;
                        }else {
                            return "";
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> view.showText(s),
                        onFailed,
                        onCompleted,
                        disposable);
    }
}
