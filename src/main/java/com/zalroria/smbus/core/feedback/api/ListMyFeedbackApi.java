/*
 * Paged request for the user's feedback list. The loadFirstPage and loadNextPage used by the
 * repository come from BusPageApi; getMethod points them at the list endpoint and passes the
 * parameters unchanged.
 */
package com.zalroria.smbus.core.feedback.api;

import com.zalroria.smbus.base.api.BusPageApi;
import com.zalroria.smbus.core.feedback.entity.Feedback;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 用户反馈列表
 */

public class ListMyFeedbackApi extends BusPageApi<Feedback> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiFeedbackService.class).listMyFeedback(params);
    }

}
