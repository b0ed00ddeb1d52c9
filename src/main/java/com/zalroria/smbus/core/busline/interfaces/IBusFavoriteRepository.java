package com.zalroria.smbus.core.busline.interfaces;

import com.zalroria.luqiaomodule.page.IBasePageListRepository;
import com.zalroria.smbus.core.favorite.entity.BusFavoriteVo;

/**
 * 常用线路接口
 */
public interface IBusFavoriteRepository extends IBasePageListRepository<BusFavoriteVo> {
}
