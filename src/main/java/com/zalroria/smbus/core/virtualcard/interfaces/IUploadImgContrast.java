/*
 * MVP contract for image upload: imgUpload takes a local file path and a type, and uploadSucceed
 * returns the image URL, the file name and a type.
 */
package com.zalroria.smbus.core.virtualcard.interfaces;

import com.zalroria.luqiaomodule.mvp.IBasePresenter;
import com.zalroria.luqiaomodule.mvp.IBaseView;

public interface IUploadImgContrast {

    interface View extends IBaseView {

        void uploadSucceed(String imageUrl, String fileName, int type);

    }

    interface Presenter extends IBasePresenter {


        void imgUpload(String path, int type);
    }

}
