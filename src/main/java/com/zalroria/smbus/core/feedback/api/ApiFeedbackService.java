/*
 * Retrofit declarations for adding, deleting and listing feedback. Each is a POST that sends its
 * parameters in the query string through @QueryMap, and each reply is wrapped in OriginalResponse;
 * the list reply is further wrapped in OriginalPageData of Feedback.
 */
package com.zalroria.smbus.core.feedback.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.feedback.entity.Feedback;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiFeedbackService {

    /**
     * 添加用户反馈信息
     */
    @POST("pri/app/user/userFeedback2")
    Observable<OriginalResponse<Object>> addFeedback(@QueryMap Map<String, String> params);

    /**
     * 删除用户反馈信息
     */
    @POST("pri/app/user/deleteFeedback")
    Observable<OriginalResponse<Object>> deleteFeedback(@QueryMap Map<String, String> params);

    /**
     * 查询用户反馈接口
     */
    @POST("pri/app/user/myFeedback")
    Observable<OriginalResponse<OriginalPageData<Feedback>>> listMyFeedback(@QueryMap Map<String, String> params);


}
