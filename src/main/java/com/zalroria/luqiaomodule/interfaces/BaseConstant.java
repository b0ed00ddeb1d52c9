package com.zalroria.luqiaomodule.interfaces;

/**
 * Common constants interface of the module's base classes (activities, fragments, APIs).
 * Implementors and their subclasses see its constants unqualified.
 */
public interface BaseConstant {
}
