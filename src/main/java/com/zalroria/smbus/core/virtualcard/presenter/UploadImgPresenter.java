/*
 * Uploads one local image file through ImgRepository and reports its stored name and path to the
 * view, together with the caller's tag.
 */
package com.zalroria.smbus.core.virtualcard.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.img.entity.UploadImageVo;
import com.zalroria.smbus.core.img.repository.ImgRepository;
import com.zalroria.smbus.core.virtualcard.interfaces.IUploadImgContrast;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

public class UploadImgPresenter extends BusBasePresenter<IUploadImgContrast.View> implements IUploadImgContrast.Presenter {

    private ImgRepository imgRepository;

    public UploadImgPresenter(IUploadImgContrast.View view) {
        super(view);
        imgRepository = ImgRepository.getInstance();
    }

    @Override
    public void imgUpload(String path, int tag) {
        // An empty path counts as success with an empty name and path, so the view can treat an
        // image slot with no picture like a finished upload.
        if(StringUtils.isEmpty(path)){
            view.uploadSucceed("","",tag);
            return;
        }
        File file = new File(path);
        // A path to a missing file only shows a toast; no uploadSucceed callback follows.
        if (!file.exists()) {
            view.toast("本地图片不存在");
            return;
        }
        imgRepository.uploadImage(file).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UploadImageVo>() {
            @Override
            public void accept(UploadImageVo imageVo) throws Exception {
                view.uploadSucceed(imageVo.fileName, imageVo.filePath, tag);
            }
        }, onFailed, onCompleted, disposable);
    }

}
