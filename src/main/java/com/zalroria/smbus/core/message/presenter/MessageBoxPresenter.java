/*
 * Connects the message-box view to the instance returned by MessageBoxRepository.getInstance,
 * sending read requests and delivering their results on the Android main thread; repository,
 * onFailed, onCompleted and disposable come from BusPageListPresenter.
 */
package com.zalroria.smbus.core.message.presenter;

import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.smbus.core.message.interfaces.IMessageBoxContrast;
import com.zalroria.smbus.core.message.interfaces.IMessageBoxRepository;
import com.zalroria.smbus.core.message.repository.MessageBoxRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MessageBoxPresenter extends BusPageListPresenter<UserMessageBox, IMessageBoxRepository, IMessageBoxContrast.View> implements IMessageBoxContrast.Presenter {

    public MessageBoxPresenter(IMessageBoxContrast.View view) {
        super(view);
    }

    @Override
    protected IMessageBoxRepository getRepository() {
        return MessageBoxRepository.getInstance();
    }

    @Override
    public void readMessage(String messageId) {
        // Emitted items are ignored because the activity already flagged the item and redrew the
        // list before calling this.
        repository.readMessage(messageId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void readAllMessage() {
        // The fourth subscribe argument receives the subscription's Disposable; each emitted item
        // calls readAllMessageSucceed on the main thread.
        repository.readAllMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> view.readAllMessageSucceed(), onFailed, onCompleted, disposable);
    }
}
