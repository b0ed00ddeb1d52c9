package com.zalroria.smbus.core.message.repository;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.message.api.ListMessageApi;
import com.zalroria.smbus.core.message.api.ReadAllMessageApi;
import com.zalroria.smbus.core.message.api.ReadMessageApi;
import com.zalroria.smbus.core.message.entity.UserMessageBox;
import com.zalroria.smbus.core.message.interfaces.IMessageBoxRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageBoxRepository implements IMessageBoxRepository, BusinessProperty {

    private static MessageBoxRepository INSTANCE;

    private ListMessageApi listMessageApi;
    private ReadMessageApi readMessageApi;
    private ReadAllMessageApi readAllMessageApi;

    private MessageBoxRepository() {
        this.listMessageApi = new ListMessageApi();
        this.readMessageApi = new ReadMessageApi();
        this.readAllMessageApi = new ReadAllMessageApi();
    }


    @Override
    public Observable<Object> readMessage(String messageId) {
        UserInfo userInfo = UserInfo.getInstance();
        userInfo.messageNum--;//精准度小一点-比如实际新消息有2条 点了一条后本地还会有新消息提示-直到下次请求接口新消息的数量
        if (userInfo.messageNum < 0) {
            userInfo.messageNum = 0;
        } else if (userInfo.messageNum == 0) {
            EventBus.getDefault().postSticky(new EventBusMessage<>(152));//没有了新消息
        } else {
            EventBus.getDefault().postSticky(new EventBusMessage<>(151));//有新消息
        }
        userInfo.save();

        HashMap<String, String> params = new HashMap<>();
        params.put("messageId", messageId);
        return readMessageApi.loadData(params);
    }

    @Override
    public Observable<Object> readAllMessage() {
        EventBus.getDefault().postSticky(new EventBusMessage<>(152));//没有了新消息
        return readAllMessageApi.loadData(new HashMap<>());
    }

    @Override
    public Observable<PageData<UserMessageBox>> listFirstPage(Map<String, String> map) {
        return listMessageApi.loadFirstPage(map);
    }

    @Override
    public Observable<PageData<UserMessageBox>> listNextPage(Map<String, String> map) {
        return listMessageApi.loadNextPage(map);
    }

    public static MessageBoxRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MessageBoxRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MessageBoxRepository();
                }
            }
        }
        return INSTANCE;
    }

}
