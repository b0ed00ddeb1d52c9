/*
 * Declares the Retrofit endpoints for account cancellation. Each one is a POST whose options map
 * is sent as URL query parameters. Each reply comes wrapped in OriginalResponse and delivered
 * through an RxJava Observable. Each BusApi subclass in this package binds exactly one of these
 * methods. The reason list, the default check list and the eligibility result all share the
 * AppAccountCancelCheckVo element type.
 */
package com.zalroria.smbus.core.logoutAccount.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelCheckVo;
import com.zalroria.smbus.core.logoutAccount.entity.AppAccountCancelVo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiLogoutService {
    //公共
    @POST("pub/app/login/cancelAccountCancelApply")
    Observable<OriginalResponse<CustomerVo>> cancelAccountCancelApply(@QueryMap Map<String, String> options);

    @POST("pub/app/operate/getCancelReason")
    Observable<OriginalResponse<List<AppAccountCancelCheckVo>>> getCancelReason(@QueryMap Map<String, String> options);

    @POST("pub/app/operate/getCancelCheckInit")
    Observable<OriginalResponse<List<AppAccountCancelCheckVo>>> getCancelCheckInit(@QueryMap Map<String, String> options);


    //需要验证的
    @POST("pri/app/user/getAccountCancelCode")
    Observable<OriginalResponse<String>> getAccountCancelCode(@QueryMap Map<String, String> options);
    @POST("pri/app/user/AccountCancelReason")
    Observable<OriginalResponse<Object>> AccountCancelReason(@QueryMap Map<String, String> options);
    /**
     * Returns the per-item eligibility results that LogoutDetectionPresenter shows after the
     * default items from getCancelCheckInit.
     */
    @POST("pri/app/user/checkAccountCancel")
    Observable<OriginalResponse<List<AppAccountCancelCheckVo>>> checkAccountCancel(@QueryMap Map<String, String> options);
    @POST("pri/app/user/appAccountCancel")
    Observable<OriginalResponse<AppAccountCancelVo>> appAccountCancel(@QueryMap Map<String, String> options);
}
