package com.zalroria.smbus.core.push.service;

import cn.jpush.android.service.JCommonService;

/**
 * Empty subclass of the JPush common service that adds no behaviour of its own.
 */
public class JPushService extends JCommonService {
}
