package com.zalroria.smbus.core.usercenter.entity;

/**
 * Data holder. Unset fields default to null, false or 0.
 */
public class AppVersionInfo {
    public String appVersion;   //app 版本号
    public String downloadUrl;  //下载地址
    public String updateDesc;  //版本更新描述
    public boolean majorFlag;    //新版本是否为重大版本
    public long publishTime; //发布时间
}
