/*
 * Serializable type with no fields; it carries no data of its own.
 */
package com.zalroria.smbus.core.custombus.entity;

import java.io.Serializable;

public class RouteResultVo implements Serializable {

}
