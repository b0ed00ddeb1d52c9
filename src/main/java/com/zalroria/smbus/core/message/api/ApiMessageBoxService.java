/*
 * Declares the Retrofit endpoints for the user message box: a paged message list, mark all read
 * and mark one read. Each is a POST whose parameters travel as query string entries taken from the
 * map, and each returns an RxJava Observable of OriginalResponse.
 */
package com.zalroria.smbus.core.message.api;

import com.zalroria.smbus.base.api.OriginalPageData;
import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.message.entity.UserMessageBox;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiMessageBoxService {


    /**
     * 消息列表查询
     */
    @POST("pri/app/user/queryUserMessageBox")
    Observable<OriginalResponse<OriginalPageData<UserMessageBox>>> listMessage(@QueryMap() Map<String, String> params);


    /**
     * 全部阅读
     */
    @POST("pri/app/user/messageReadAll")
    Observable<OriginalResponse<Object>> readAllMessage(@QueryMap() Map<String, String> params);


    /**
     * 阅读消息
     */
    @POST("pri/app/user/messageRead")
    Observable<OriginalResponse<Object>> readMessage(@QueryMap() Map<String, String> params);

}
