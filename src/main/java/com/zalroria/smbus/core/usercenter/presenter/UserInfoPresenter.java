/*
 * Backs the profile screen: it loads and updates the customer record and uploads a local image
 * file. Each fetched or updated record is saved into the UserInfo singleton before the view shows
 * it. A successful update also posts event code 6 with no payload. uploadImage checks the path
 * locally before any request. Only repository is cleared on destroy.
 */
package com.zalroria.smbus.core.usercenter.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.img.repository.IImgRepository;
import com.zalroria.smbus.core.img.repository.ImgRepository;
import com.zalroria.smbus.core.usercenter.entity.UserInfo;
import com.zalroria.smbus.core.usercenter.interfaces.IUserInfoContrast;
import com.zalroria.smbus.core.usercenter.repository.IUserCenterRepository;
import com.zalroria.smbus.core.usercenter.repository.UserCenterRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter extends BusBasePresenter<IUserInfoContrast.View> implements IUserInfoContrast.Presenter {
    IUserCenterRepository repository = UserCenterRepository.getInstance();
    IImgRepository imgRepository = ImgRepository.getInstance();

    public UserInfoPresenter(IUserInfoContrast.View view) {
        super(view);
    }

    @Override
    public void updateInfo(String birthday, String realName, int sex, String profileImg) {
        repository.updateUserInfo(birthday, realName, sex, profileImg).subscribe(vo -> {
            Log.e(TAG, "updateInfo: UserInfo.save");
            // The save comes before the toast and display, so other readers of UserInfo see the
            // edited record once the view updates.
            UserInfo.getInstance().save(vo);
            view.toast("更改信息成功！");
            view.showUserInfo(vo);
            EventBus.getDefault().post(new EventBusMessage<>(6));
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void getUserInfo() {
        repository.getUserInfo().subscribe(vo -> {
            Log.e(TAG, "getUserInfo: UserInfo.save");
            UserInfo.getInstance().save(vo);

            view.showUserInfo(vo);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void uploadImage(String filePath) {
        // An empty path is not treated as an error: the view is told the upload succeeded with an
        // empty file name, and no request is made.
        if (StringUtils.isEmpty(filePath)) {
            view.uploadSucceed("");
            return;
        }
        File file = new File(filePath);
        // A path to a missing file stops here with a toast, and uploadSucceed is not called.
        if (!file.exists()) {
            view.toast("本地图片不存在");
            return;
        }
        imgRepository.uploadImage(file).subscribe(vo -> {
            // Only the returned file name is passed to the view; failures go to onFailed.
            view.uploadSucceed(vo.fileName);
        }, onFailed, onCompleted, disposable);
    }

    @Override
    public void onDestroy() {
        // imgRepository stays set, so only calls that use repository must not follow destroy.
        super.onDestroy();
        repository = null;
    }
}
