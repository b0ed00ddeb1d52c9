/*
 * Sends a delete request through ApiFeedbackService, passing the caller's map unchanged; it adds
 * no parameter checks of its own.
 */
package com.zalroria.smbus.core.feedback.api;

import com.zalroria.smbus.base.api.BusApi;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Retrofit;

/**
 * 删除反馈信息
 */

public class DeleteFeedbackApi extends BusApi<Object> {

    @Override
    protected Observable getMethod(Retrofit retrofit, Map<String, String> params) {
        return retrofit.create(ApiFeedbackService.class).deleteFeedback(params);
    }

}
