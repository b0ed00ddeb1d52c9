package com.zalroria.smbus.core.pay.entity;

import java.io.Serializable;

/**
 * An empty Serializable type with no fields.
 */
public class UnionPayAppParamVo implements Serializable {
}
