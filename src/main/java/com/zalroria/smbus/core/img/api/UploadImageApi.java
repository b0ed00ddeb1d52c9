package com.zalroria.smbus.core.img.api;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.GeneratedResponse;
import com.zalroria.luqiaomodule.api.RetrofitApiManager;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.api.ApiInterface;
import com.zalroria.smbus.base.api.GenerateFunc;
import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.img.entity.UploadImageVo;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

/**
 * @Description 图片上传Api
 **/
public class UploadImageApi implements BusinessProperty, ApiInterface {

    /**
     * Set only when a null file is rejected, and only if it is still empty, so an earlier message
     * is kept.
     */
    public String errorMessage;
    String TAG = getClass().getSimpleName();
    private RetrofitApiManager retrofitApiManager;
    public Function exactFunc = new GenerateFunc();

    public UploadImageApi() {

    }


    public Observable<UploadImageVo> loadData(File file) {
        if (file == null) {
            if (StringUtils.isEmpty(errorMessage)) {
                this.errorMessage = ApiLocalError.TYPE_PARAMS_ERROR.errorMsg;
            }
            // A null file throws at call time rather than as a stream error, so callers must catch
            // it around loadData.
            throw new RetrofitException(ApiLocalError.TYPE_PARAMS_ERROR);
        }

        if (retrofitApiManager == null) {
            retrofitApiManager = RetrofitApiManager.getInstance(null);
        }

        Retrofit retrofit = retrofitApiManager.getRetrofit();

        Map<String, RequestBody> requestBodyMap = new HashMap<>();

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);

        // The key closes the part name and adds a filename attribute: for photo.png the part
        // header reads name="file"; filename="photo.png".
        requestBodyMap.put("file\"; filename=\"" + file.getName(), requestBody);

        // observeOn comes before both maps, so the request runs on an io thread but the response
        // mapping runs on the main thread.
        return retrofit.create(ApiImageService.class).upload(requestBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(exactFunc)
                .map(response -> {
                    GeneratedResponse generatedResponse = (GeneratedResponse) response;
                    //外层服务器失败
                    if (generatedResponse.isSucceed && generatedResponse.data != null) {
                        return (UploadImageVo) generatedResponse.data;
                    } else {
                        // A failed reply or one with null data becomes onError with
                        // TYPE_RESPONSE_ERROR.
                        throw new RetrofitException(ApiLocalError.TYPE_RESPONSE_ERROR);
                    }
                });
    }
}
