/*
 * Data source for paged messages plus the two read-marking requests; MessageBoxPresenter
 * subscribes to each Observable, and only readAllMessage's emissions reach the view.
 */
package com.zalroria.smbus.core.message.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.message.entity.UserMessageBox;

import io.reactivex.Observable;

public interface IMessageBoxRepository extends IBasePageListRepository<UserMessageBox> {

    /**
     * 已读一条消息
     *
     * @param messageId 消息id
     */
    Observable<Object> readMessage(String messageId);

    /**
     * 一键已读
     */
    Observable<Object> readAllMessage();

}
