/*
 * Relative page paths that the charter and carpool activities append to a fixed host.
 */
package com.zalroria.smbus.core.charterbus.api;

public interface ApiCharterInterface {

    String CHARTER_INDEX="pub/app/chartered/chtIndex#/charteredcar/index";  //包车

    String CARPOOL_INDEX="pub/app/chartered/calIndex#/carpool/index";    //拼车
}
