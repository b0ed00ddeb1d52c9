/*
 * Retrofit service for login, registration and user-center calls. Every method is a POST, and its
 * string map is sent as URL query parameters. Each method returns an Observable of the raw
 * response wrapper, whose data type varies by call. The paths fall into two groups by prefix.
 * Login, code, registration, config, version, password reset, share content and about-us calls are
 * under pub/. User info, customer update, account, invitation, logout and push-info calls are
 * under pri/.
 */
package com.zalroria.smbus.core.usercenter.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.usercenter.entity.AboutUs;
import com.zalroria.smbus.core.usercenter.entity.AppVersionInfo;
import com.zalroria.smbus.core.usercenter.entity.CustomerVo;
import com.zalroria.smbus.core.usercenter.entity.ShareContentVo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 登录注册，用户中心
 */
public interface ApiUserCenterService {

    /*用户密码登录*/
    @POST("pub/app/login/loginWithPwd")
    Observable<OriginalResponse<CustomerVo>> userLoginWithPwd(@QueryMap Map<String, String> params);


    /*用户验证码登录*/
    @POST("pub/app/login/login")
    Observable<OriginalResponse<CustomerVo>> userLogin ( @QueryMap Map<String, String > params );

    /*用户注册*/
    @POST("pub/app/login/register")
    Observable<OriginalResponse<CustomerVo>> register (@QueryMap Map<String, String > params);


    /*获取验证码*/
    @POST("pub/app/login/code")
    Observable<OriginalResponse<String>> getCode (@QueryMap Map<String, String > params);

    /**
     * 获取注册配置信息
     */
    @POST("pub/app/login/config")
    Observable<OriginalResponse<Object>> loginConfig(@QueryMap Map<String, String> params);


    /** 获取更新信息*/
    @POST("pub/app/operate/getNewestVersion")
    Observable<OriginalResponse<AppVersionInfo>> getNewestVersion(@QueryMap Map<String, String> paramMap);


    /**查看个人信息*/
    @POST("pri/app/user/getUserInfo")
    Observable<OriginalResponse<CustomerVo>> getUserInfo ( @QueryMap Map<String, String > params);

    /**修改个人信息*/
    @POST("pri/app/user/updateCustomer")
    Observable<OriginalResponse<CustomerVo>> updateCustomer (@QueryMap Map<String,String> params);

    /**查询个人账户详情*/
    @POST("pri/app/user/getAccountInfo")
    Observable<OriginalResponse<CustomerVo>> getAccountInfo ( @QueryMap Map<String, String > params);

    /**修改密码*/
    @POST("pub/app/login/resetPassword")
    Observable<OriginalResponse<Object>> resetPassword (@QueryMap Map<String, String > params );

    /**分享配置*/
    @POST("pub/app/operate/getAppShareContent")
    Observable<OriginalResponse<ShareContentVo>> getAppShareContent ( @QueryMap Map<String, String > params  );

    /**邀请好友 激活*/
    @POST("pri/app/user/activeInvitation")
    Observable<OriginalResponse<ShareContentVo>> activeInvitation( @QueryMap Map<String, String > params );

    /**用户退出登录*/
    @POST("pri/app/user/logout")
    Observable<OriginalResponse<Object>> logout(@QueryMap Map<String, String > params);

    /**
     * Used by GetAboutUsApi; the parameters are passed through unchanged as query parameters.
     */
    @POST("pub/app/operate/getAboutUs")
    Observable<OriginalResponse<AboutUs>> getAboutUs(@QueryMap Map<String, String> params);


    /**
     * Used by SendPushInfoApi; the response data is left as Object because only success or failure
     * is read from it.
     */
    @POST("pri/app/user/sendPushInfo")
    Observable<OriginalResponse<Object>> sendPushInfo (@QueryMap Map<String, String > params);
}
