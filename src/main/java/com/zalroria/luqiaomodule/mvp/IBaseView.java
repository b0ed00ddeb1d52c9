package com.zalroria.luqiaomodule.mvp;

/**
 * Function: View层接口
 */
public interface IBaseView {

    //提示信息
    void toast(String msg);

    //开始加载
    void loading();

    //加载完成
    void loaded();
}
