/*
 * Lazily created single instance that owns one UploadImageApi and hands each upload straight to
 * its loadData. A null file therefore throws at call time instead of failing the returned stream.
 */
package com.zalroria.smbus.core.img.repository;

import com.zalroria.smbus.base.constant.BusinessProperty;
import com.zalroria.smbus.core.img.api.UploadImageApi;
import com.zalroria.smbus.core.img.entity.UploadImageVo;

import io.reactivex.Observable;

import java.io.File;

public class ImgRepository implements IImgRepository, BusinessProperty {

    private UploadImageApi uploadImageApi;

    private ImgRepository() {
        uploadImageApi = new UploadImageApi();
    }

    private static ImgRepository INSTANCE;

    /**
     * The first call builds the instance under a class lock, and every later call returns that
     * same instance.
     */
    public static ImgRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (ImgRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImgRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 上传图片并返回地址
     */
    @Override
    public Observable<UploadImageVo> uploadImage(File img) {
        return uploadImageApi.loadData(img);
    }
}
