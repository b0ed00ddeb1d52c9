/*
 * Keeps the home page content (business categories, notices, ads, startup parameters and the QR
 * code error-correction level) as one lazily loaded singleton mirrored in a LitePal table.
 * getInstance loads it from the first stored row on first use. synchronizeSave takes over a newly
 * received wrapper's fields and then calls saveToDatabase to replace the stored row.
 */
package com.zalroria.smbus.core.homepage.entity;

import com.zalroria.smbus.core.notice.entity.BusNotice;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class AppHomePageDataWrapperVo extends DataSupport implements Serializable {

    /**
     * Volatile so other threads see the reference assigned under the double-checked lock in
     * getInstance.
     */
    private static volatile AppHomePageDataWrapperVo instance;

    private AppHomePageDataWrapperVo() {}

    //初始化实例
    private static void loadHomePageData() {
        AppHomePageDataWrapperVo appHomePageDataWrapperVo = DataSupport.findFirst(AppHomePageDataWrapperVo.class);
        if(appHomePageDataWrapperVo != null){
            instance = appHomePageDataWrapperVo;
        } else {
            // An empty table yields a new instance with null lists, a null map and an
            // error-correction level of zero.
            instance = new AppHomePageDataWrapperVo();
        }
    }

    //获取实例
    public static AppHomePageDataWrapperVo getInstance() {
        // The unlocked check skips the lock once loaded, and the second check inside the lock
        // keeps two racing threads from both loading.
        if (instance == null) {
            synchronized (AppHomePageDataWrapperVo.class) {
                if (instance == null) {
                    loadHomePageData();
                }
            }
        }
        return instance;
    }

    //同步
    public void synchronizeSave(AppHomePageDataWrapperVo data) {
        //更新内存数据
        appBizTypeList = data.appBizTypeList;
        noticeList = data.noticeList;
        bgAdList = data.bgAdList;
        adInMinePage = data.adInMinePage;
        initParam = data.initParam;
        qrCodeErrCorrectLv = data.qrCodeErrCorrectLv;
        //持久化保存到数据库
        saveToDatabase();
    }

    public void saveToDatabase() {
        //每次都清空所有数据，然后重新插入当前数据
        DataSupport.deleteAll(AppHomePageDataWrapperVo.class);
        // A new object is saved rather than this one, so the table ends with a single row, or with
        // none if saveThrows throws after the delete.
        AppHomePageDataWrapperVo tmp = new AppHomePageDataWrapperVo();
        tmp.appBizTypeList = appBizTypeList;
        tmp.noticeList = noticeList;
        tmp.bgAdList = bgAdList;
        tmp.adInMinePage = adInMinePage;
        tmp.initParam = initParam;
        tmp.qrCodeErrCorrectLv = qrCodeErrCorrectLv;
        tmp.saveThrows();

    }

    public Map<String, String> initParam;       //初始化参数

    public List<AppBizTypeVo> appBizTypeList;   //一级页面菜单列表
    public List<BusNotice> noticeList;
    public List<OpeAdvertisingVo> bgAdList;
    public OpeAdvertisingVo adInMinePage;

    public int qrCodeErrCorrectLv;              //二维码容差率级别

}
