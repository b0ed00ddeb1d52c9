package com.zalroria.smbus.core.more.entity;

import java.io.Serializable;

/**
 * 加油下单结果，经 IGasPayContrast.View.refuelSucc 交给页面；页面目前不读取其中内容。
 */
public class Refueling implements Serializable {
}
