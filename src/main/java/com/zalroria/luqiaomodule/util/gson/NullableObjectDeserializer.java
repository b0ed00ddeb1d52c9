package com.zalroria.luqiaomodule.util.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * For fields annotated with {@code @JsonAdapter(NullableObjectDeserializer.class)}: a JSON object
 * is read as the field's type as usual, while any other value (an empty array [], a string, a
 * number) stands for "no value" and gives null instead of a parse error.
 */
public class NullableObjectDeserializer implements JsonDeserializer<NullableObject> {

    @Override
    public NullableObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        return context.deserialize(json, typeOfT);
    }
}
