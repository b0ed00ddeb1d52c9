package com.zalroria.luqiaomodule.model;

import java.io.Serializable;

/**
 * Common parent of the module's data objects.
 */
public class BaseDataVo implements Serializable {
}
