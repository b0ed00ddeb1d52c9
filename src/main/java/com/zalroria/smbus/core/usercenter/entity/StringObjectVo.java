/*
 * Serializable wrapper whose only field carries a single string payload.
 */
package com.zalroria.smbus.core.usercenter.entity;

import java.io.Serializable;

public class StringObjectVo implements Serializable {
    public String data;
}
