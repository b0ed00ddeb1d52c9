/*
 * Serves the voucher list's paging by passing the caller's parameters straight to a
 * QueryPageCouponApi. First-page and next-page calls go to the same API object. A shared instance
 * is available through getInstance.
 */
package com.zalroria.smbus.core.recharge.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.recharge.api.QueryPageCouponApi;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;

import io.reactivex.Observable;

import java.util.Map;

public class VoucherPackageRepository
    implements IBasePageListRepository<VoucherVo>, PropertyKeys {

    /**
     * Created when the class loads, and getInstance returns it. Code that uses new instead gets a
     * separate instance with its own API object.
     */
    private static VoucherPackageRepository INSTANCE = new VoucherPackageRepository();
    private QueryPageCouponApi queryPageCouponApi = new QueryPageCouponApi();

    public static VoucherPackageRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (VoucherPackageRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VoucherPackageRepository();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<PageData<VoucherVo>> listFirstPage(Map<String, String> params) {
        // Params are forwarded unchanged; whatever page position loadNextPage continues from is
        // held by the API object, not by this class.
        return queryPageCouponApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<VoucherVo>> listNextPage(Map<String, String> params) {
        return queryPageCouponApi.loadNextPage(params);
    }
}
