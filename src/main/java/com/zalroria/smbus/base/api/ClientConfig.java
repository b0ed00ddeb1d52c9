package com.zalroria.smbus.base.api;

/**
 * The app's client credentials for the partner web pages: the key is sent as app_id and the
 * secret signs the parameters (SigningUtils.signForMetroMarket). The values are placeholders, like
 * the WeChat app id elsewhere in the app, to be replaced with the issued ones.
 */
public class ClientConfig {

    private static final String CLIENT_KEY_APP = "YOUR_CLIENT_KEY";
    private static final String CLIENT_SECRET_APP = "YOUR_CLIENT_SECRET";

    public static String getClientKeyApp() {
        return CLIENT_KEY_APP;
    }

    public static String getClientSecretApp() {
        return CLIENT_SECRET_APP;
    }
}
