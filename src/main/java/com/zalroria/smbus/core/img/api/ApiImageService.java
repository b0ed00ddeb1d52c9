package com.zalroria.smbus.core.img.api;

import com.zalroria.smbus.base.api.OriginalResponse;
import com.zalroria.smbus.core.img.entity.UploadImageVo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * @Description 图片服务
 **/
public interface ApiImageService {

    /**
     * @Description  上传图片并返回地址
     * 图片上传使用multipart/form-data方式传输
     *
     * @Param [partMap]    key：file;filename=";  value：实际媒体文件
     **/
    @Multipart
    @POST("pub/app/img/upload")
    Observable<OriginalResponse<UploadImageVo>> upload(@PartMap Map<String, RequestBody> partMap);

}
