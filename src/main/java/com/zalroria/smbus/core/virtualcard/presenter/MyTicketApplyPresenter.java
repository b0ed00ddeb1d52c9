/*
 * Lists the user's authentication applications page by page through BusPageListPresenter,
 * supplying only the repository it pages over.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;
import com.zalroria.smbus.core.virtualcard.interfaces.IMyTicketApplyContrast;
import com.zalroria.smbus.core.virtualcard.repository.MyApplyRepository;

public class MyTicketApplyPresenter extends BusPageListPresenter<UserAuthenticationApplyVo, MyApplyRepository, IMyTicketApplyContrast.View> implements IMyTicketApplyContrast.Presenter {

    private MyApplyRepository myApplyRepository;

    public MyTicketApplyPresenter(IMyTicketApplyContrast.View view) {
        super(view);
    }

    @Override
    protected MyApplyRepository getRepository() {
        // Returns the shared MyApplyRepository instance and also stores it in the field.
        return myApplyRepository = MyApplyRepository.getInstance();
    }
}
