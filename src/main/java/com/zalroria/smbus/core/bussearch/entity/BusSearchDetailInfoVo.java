/*
 * Serializable class with no fields or methods; it carries no data.
 */
package com.zalroria.smbus.core.bussearch.entity;

import java.io.Serializable;

public class BusSearchDetailInfoVo implements Serializable {
}
