package com.zalroria.luqiaomodule.application;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the module. It keeps the running instance so that code without a Context
 * at hand (APIs, widgets) can reach the application context.
 */
public class BaseApplication extends Application {

    private static BaseApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * The application context. Null until the application's onCreate has run.
     */
    public static Context getContext() {
        return application;
    }

    /**
     * The running application instance. Null until its onCreate has run.
     */
    public static Application getApplication() {
        return application;
    }
}
