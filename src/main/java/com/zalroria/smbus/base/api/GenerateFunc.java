package com.zalroria.smbus.base.api;

import com.zalroria.luqiaomodule.api.ApiLocalError;
import com.zalroria.luqiaomodule.api.GeneratedResponse;
import com.zalroria.luqiaomodule.api.RetrofitException;

import io.reactivex.functions.Function;

/**
 * Unwraps the server envelope. A success code gives a succeeded GeneratedResponse holding data;
 * any other code throws a TYPE_RESPONSE_ERROR RetrofitException whose errorCode is the server
 * code as text (for example "32003") and whose errorMsg is the server's msg.
 */
public class GenerateFunc<E> implements Function<OriginalResponse<E>, GeneratedResponse<E>> {

    @Override
    public GeneratedResponse<E> apply(OriginalResponse<E> response) throws Exception {
        if (response.code != OriginalResponse.CODE_SUCCESS) {
            throw new RetrofitException(ApiLocalError.TYPE_RESPONSE_ERROR,
                    String.valueOf(response.code), response.msg);
        }
        return new GeneratedResponse<>(true, response.data);
    }
}
