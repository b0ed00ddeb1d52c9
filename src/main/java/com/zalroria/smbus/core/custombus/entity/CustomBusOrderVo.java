/*
 * Serializable pair of a custom bus title and an integer type flag; the sample flag is 0.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;

public class CustomBusOrderVo implements Serializable{

    /**
     * customBusTitle : string
     * typeCustomBus : 0
     */

    public String customBusTitle;
    public int typeCustomBus;

}
