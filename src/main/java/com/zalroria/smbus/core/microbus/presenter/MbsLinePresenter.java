/*
 * Supplies microbus line lists to the line view in two ways. getMyLineInfo subscribes to an
 * asynchronous query and drops lines of the SYZX type, while getAllLineInfo reads a list
 * synchronously and keeps only lines of the requested kind. Both use lineInfoRepository, which is
 * set only by getRepository, so getRepository must have run before either method is called.
 * Failures in getMyLineInfo are sorted into a connect-timeout error, a no-connection view, or an
 * empty view.
 */
package com.zalroria.smbus.core.microbus.presenter;

import android.util.Log;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.RetrofitException;
import com.zalroria.smbus.base.presenter.BusPageListPresenter;
import com.zalroria.smbus.core.microbus.constant.LineTypeEnum;
import com.zalroria.smbus.core.microbus.entity.MbsLineInfo;
import com.zalroria.smbus.core.microbus.interfaces.IMbsLineContrast;
import com.zalroria.smbus.core.microbus.interfaces.IMbsLineRepository;
import com.zalroria.smbus.core.microbus.repository.LineInfoRepository;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class MbsLinePresenter extends BusPageListPresenter<MbsLineInfo,IMbsLineRepository,IMbsLineContrast.View> implements IMbsLineContrast.Presenter {


    /**
     * Null until getRepository assigns it, and replaced on every later call.
     */
    private LineInfoRepository lineInfoRepository;
    public MbsLinePresenter(IMbsLineContrast.View view) {
        super(view);
    }

    @Override
    protected IMbsLineRepository getRepository() {
        // Each call creates a new repository and replaces the one held in lineInfoRepository.
        lineInfoRepository = new LineInfoRepository();
        return lineInfoRepository;
    }

    @Override
    public void getMyLineInfo() {
        lineInfoRepository.getMyLineInfo().subscribe(new Consumer<List<MbsLineInfo>>() {
            @Override
            public void accept(List<MbsLineInfo> mbsLineInfoList) throws Exception {
                List<MbsLineInfo> list = new ArrayList<>();
                for (MbsLineInfo mbsLineInfo :
                        mbsLineInfoList) {
                    // Only lines whose type equals the SYZX type are excluded; every other type
                    // passes. An empty source list still sends an empty list to the view.
                    if (mbsLineInfo.lineType!= LineTypeEnum.SYZX_LINE.type){
                        list.add(mbsLineInfo);
                    }
                }
                view.addMbsLineInfo(list);
            }
        }, throwable -> {
            // Socket, connect and generic timeouts are all reported through onFailed as one
            // connect-timeout RetrofitException.
            if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException || throwable instanceof TimeoutException) {
                onFailed(new RetrofitException(ApiLocalError.TYPE_CONNECT_TIMEOUT, "",ApiLocalError.TYPE_CONNECT_TIMEOUT.errorMsg));
            } else if (throwable instanceof RetrofitException) {
                final RetrofitException re = (RetrofitException) throwable;
                // Only connect and response errors show the no-connection view. Other
                // RetrofitException types are only logged, and the view receives no call.
                if (re.localError == ApiLocalError.TYPE_CONNECT_ERROR || re.localError == ApiLocalError.TYPE_RESPONSE_ERROR) {
                    this.view.networkNoConnection();
                }
                Log.e(TAG, "failedException: " + throwable.getMessage());

            } else {
                // Any error that is neither a timeout nor a RetrofitException shows the empty
                // view.
                this.view.showEmptyView();
                Log.e(TAG, "failedException: " + throwable.getMessage());
            }
        }, onCompleted, this.disposable);
    }

    @Override
    public void getAllLineInfo(int lineType) {
        List<MbsLineInfo> allLineInfo = lineInfoRepository.getAllLineInfo();
        List<MbsLineInfo> arrayList = new ArrayList<>();
        // A null or empty list shows the empty view. Both branches call loaded() before showing
        // anything.
        if (null==allLineInfo||allLineInfo.size()<1){
            view.loaded();
            view.showEmptyView();
        }else {
            view.loaded();
            // Requesting the SYZX type keeps only SYZX lines; any other lineType value keeps only
            // DEFAULT lines. For example, passing the DEFAULT type, or any other non-SYZX value,
            // yields the DEFAULT lines. When nothing matches, an empty list still goes to
            // addMbsLineInfo rather than the empty view.
            if (lineType == LineTypeEnum.SYZX_LINE.type){
                for (MbsLineInfo l:allLineInfo
                     ) {
                    if (l.lineType == LineTypeEnum.SYZX_LINE.type){
                        arrayList.add(l);
                    }
                }
            }else {
                for (MbsLineInfo l:allLineInfo
                     ) {
                    if (l.lineType == LineTypeEnum.DEFAULT_LINE.type){
                        arrayList.add(l);
                    }
                }
            }
            view.addMbsLineInfo(arrayList);
        }

    }
}
