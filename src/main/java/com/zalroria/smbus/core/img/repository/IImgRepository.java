/*
 * Contract for uploading one image file and emitting the stored image's details.
 */
package com.zalroria.smbus.core.img.repository;

import com.zalroria.smbus.core.img.entity.UploadImageVo;

import io.reactivex.Observable;

import java.io.File;

public interface IImgRepository {

    Observable<UploadImageVo> uploadImage(File imgItem);

}
