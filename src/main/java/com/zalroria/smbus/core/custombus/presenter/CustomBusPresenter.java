/*
 * Feeds the custom-bus home page. queryHomePageOrderList turns a map of schedule lists, keyed by
 * time and period type, into ScheduleInfoHomeVo rows for the view. queryQrCode decides whether the
 * QR code button is shown. Both switch to the Android main thread before calling the view.
 */
package com.zalroria.smbus.core.custombus.presenter;

import com.zalroria.smbus.base.presenter.BusBasePresenter;
import com.zalroria.smbus.core.custombus.entity.CBQrCodeVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoHomeVo;
import com.zalroria.smbus.core.custombus.entity.ScheduleInfoVo;
import com.zalroria.smbus.core.custombus.interfaces.ICustomBusContrast;
import com.zalroria.smbus.core.custombus.repository.CustomBusRepository;
import com.zalroria.utilsmodule.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomBusPresenter extends BusBasePresenter<ICustomBusContrast.View> implements ICustomBusContrast.Presenter {

    private CustomBusRepository customBusRepository;

    public CustomBusPresenter(ICustomBusContrast.View view) {
        super(view);
        customBusRepository = CustomBusRepository.getInstance();
    }

    @Override
    public void queryHomePageOrderList(int category) {
        customBusRepository.queryHomePageOrderList(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, List<ScheduleInfoVo>>>() {
                    @Override
                    public void accept(Map<String, List<ScheduleInfoVo>> stringListMap) throws Exception {
                        List<ScheduleInfoHomeVo> datas = new ArrayList<>();
                        // Rows follow the iteration order of the map the repository returns;
                        // nothing is sorted here.
                        Set<Map.Entry<String, List<ScheduleInfoVo>>> entries = stringListMap.entrySet();
                        for (Map.Entry<String, List<ScheduleInfoVo>> entry : entries) {
                            ScheduleInfoHomeVo vo = new ScheduleInfoHomeVo();
                            // These defaults stay when the key is empty: a blank title and period
                            // type 0.
                            String time = "";
                            int timePeriodType = 0;
                            if (!StringUtils.isEmpty(entry.getKey())) {
                                // The key is a time and a type joined by "-". "X-2" gives title
                                // "X" and type 2, while "X" alone gives type 0. Only the first two
                                // pieces are used, so a time that itself contains "-" is cut at
                                // the first dash. A non-numeric second piece makes parseInt throw.
                                String[] ss = entry.getKey().split("-");
                                time = ss[0];
                                if (ss.length >= 2 && !StringUtils.isEmpty(ss[1])) {
                                    timePeriodType = Integer.parseInt(ss[1]);
                                }
                            }
                            vo.title = time;
                            vo.timePeriodType = timePeriodType;
                            vo.scheduleInfo = entry.getValue();
                            datas.add(vo);
                        }
                        view.showCustomBusHomePageList(datas);
                    }
                }, onFailed, onCompleted, disposable);
    }

    @Override
    public void queryQrCode(int category) {
        customBusRepository.queryQrCode(category)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CBQrCodeVo>>() {
                    @Override
                    public void accept(List<CBQrCodeVo> cbQrCodeVos) throws Exception {
                        // No entries means there is no QR code to show, so the button is hidden.
                        if (cbQrCodeVos == null || cbQrCodeVos.size() <= 0) {
                            view.hideQrCodeBtn();
                        } else {
                            for (CBQrCodeVo cbq : cbQrCodeVos) {
                                if (cbq == null || cbq.ticketList == null) continue;
                                cbq.ticketList.size();
                            }
                            // Any non-empty list shows the button, even if every entry is null or
                            // has no tickets.
                            view.showQrCodeBtn();
                        }
                    }
                }, throwable -> {
                    view.hideQrCodeBtn();
                }, onCompleted, disposable);
    }
}
