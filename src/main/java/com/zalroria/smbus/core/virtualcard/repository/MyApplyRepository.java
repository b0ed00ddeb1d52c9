/*
 * Serves paged lists of the user's identification and review applications by passing each
 * request's parameters to one QueryMyApplyApi and returning its Observable of pages. Callers reach
 * the single instance through getInstance.
 */
package com.zalroria.smbus.core.virtualcard.repository;

import com.zalroria.luqiaomodule.model.PageData;
import com.zalroria.smbus.base.constant.PropertyKeys;
import com.zalroria.smbus.core.virtualcard.api.QueryMyApplyApi;
import com.zalroria.smbus.core.virtualcard.entity.UserAuthenticationApplyVo;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 我的申请 仓库
 */
public class MyApplyRepository implements IMyApplyRepository, PropertyKeys {
    private static MyApplyRepository INSTANCE = new MyApplyRepository();

    // 查询 认证/复核 申请 api
    private QueryMyApplyApi queryMyApplyApi = new QueryMyApplyApi();

    /**
     * Returns the instance built when the class loads. The second null check inside the class lock
     * creates a new instance only if the field is null.
     */
    public static MyApplyRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (MyApplyRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyApplyRepository();
                }
            }
        }
        return INSTANCE;
    }

    private MyApplyRepository() {
    }

    /**
     * The first and next page calls both go to the same api object, so every caller of getInstance
     * shares it.
     */
    @Override
    public Observable<PageData<UserAuthenticationApplyVo>> listFirstPage(Map<String, String> params) {
        return queryMyApplyApi.loadFirstPage(params);
    }

    @Override
    public Observable<PageData<UserAuthenticationApplyVo>> listNextPage(Map<String, String> params) {
        return queryMyApplyApi.loadNextPage(params);
    }
}
