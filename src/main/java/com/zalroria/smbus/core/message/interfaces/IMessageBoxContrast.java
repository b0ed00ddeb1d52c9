/*
 * Pairs the message-box screen's view and presenter contracts on top of the shared page-list
 * contracts, adding mark-one-read and mark-all-read.
 */
package com.zalroria.smbus.core.message.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListContrast;
import com.zalroria.smbus.core.message.entity.UserMessageBox;

public interface IMessageBoxContrast {

    /**
     * MessageBoxPresenter calls readAllMessageSucceed on the main thread once the mark-all request
     * emits.
     */
    interface View extends IBasePageListContrast.View<UserMessageBox> {
        /**
         * 一键已读成功
         */
        void readAllMessageSucceed();
    }

    interface Presenter extends IBasePageListContrast.Presenter {
        /**
         * 已读一条消息
         *
         * @param messageId 消息id
         */
        void readMessage(String messageId);

        /**
         * 已读全部消息
         */
        void readAllMessage();
    }

}
