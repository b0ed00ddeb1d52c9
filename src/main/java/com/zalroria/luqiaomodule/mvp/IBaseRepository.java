package com.zalroria.luqiaomodule.mvp;

/**
 * Function: 数据仓库接口，所有Repository接口的父接口
 */
public interface IBaseRepository {
}
