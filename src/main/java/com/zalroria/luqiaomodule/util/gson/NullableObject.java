package com.zalroria.luqiaomodule.util.gson;

/**
 * Marks a type whose JSON may come as something other than an object (for example [] or "") when
 * the value is absent. Fields of such a type use NullableObjectDeserializer.
 */
public interface NullableObject {
}
