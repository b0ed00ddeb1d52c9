/*
 * Holds a single int state value; unlike its neighbours, it is not Serializable.
 */
package com.zalroria.smbus.core.virtualcard.entity;

public class IntegerVo {

    public int state;

}
