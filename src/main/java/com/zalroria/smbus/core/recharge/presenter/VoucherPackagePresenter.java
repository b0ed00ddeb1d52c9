/*
 * Binds the voucher list view to the shared paged-list presenter base. The only thing it adds is
 * the repository, a VoucherPackageRepository whose first-page and next-page queries go to the
 * coupon paging API.
 */
package com.zalroria.smbus.core.recharge.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.recharge.entity.VoucherVo;
import com.zalroria.smbus.core.recharge.interfaces.IVoucherPackageContrast;
import com.zalroria.smbus.core.recharge.repository.VoucherPackageRepository;

/**
 * <p>
 * 代金券列表 Presenter
 **/
public class VoucherPackagePresenter
    extends BusPageListPresenter<VoucherVo, VoucherPackageRepository, IVoucherPackageContrast.View>
    implements IVoucherPackageContrast.Presenter {

    public VoucherPackagePresenter(IVoucherPackageContrast.View view) {
        super(view);
    }

    @Override
    protected VoucherPackageRepository getRepository() {
        // Each call builds a new repository instead of using the shared getInstance() one, so the
        // list gets its own QueryPageCouponApi object.
        return new VoucherPackageRepository();
    }

}
