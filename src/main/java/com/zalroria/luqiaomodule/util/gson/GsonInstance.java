package com.zalroria.luqiaomodule.util.gson;

import com.google.gson.Gson;

/**
 * The app's shared Gson. Gson is thread-safe, so one instance serves every caller.
 */
public class GsonInstance {

    private static Gson gson;

    public static synchronized Gson create() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
