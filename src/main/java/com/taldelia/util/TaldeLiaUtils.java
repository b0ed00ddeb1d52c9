package com.taldelia.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class TaldeLiaUtils {

    /**
     * Checks if the installed TaldeLia App version is supported
     * @param context an Activity context, or Application Context
     * @param taldeLiaPackage a package name of TaldeLia App
     * @return true if supported, false otherwise
     */
    public static boolean isAppVersionSupported(Context context, String taldeLiaPackage) {
        final PackageManager packageManager = context.getPackageManager();
        final int MIN_TALDELIA_VERSION_CODE = 130;
        boolean isSupported = false;

        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; the
            // catch leaves isSupported false, so a missing app counts as unsupported.
            final PackageInfo packageInfo = packageManager.getPackageInfo(taldeLiaPackage, PackageManager.GET_ACTIVITIES);
            final int versionCode = packageInfo.versionCode;
            final String packageName = packageInfo.packageName;
            // Example: version code 129 gives false, 130 gives true.
            isSupported = versionCode >= MIN_TALDELIA_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            //taldeLia package not exist
        }
        return isSupported;
    }

    public static boolean isActivityContext(Context context) {
        if(context != null && context instanceof Activity) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTaldeLiaScheme(String url) {
        if(url.length() > "taldelia://".length() && url.startsWith("taldelia://")) {
            return true;
        } else {
            return false;
        }
    }

    public static HashMap<String, String> parseResultUrl(String result) {
        String[] resultSplit;
        HashMap<String, String> resultMap = null;

        if(TextUtils.isEmpty(result)) {
            return null;
        }

        if(result.equals("taldelia://cancel")) {
            resultMap = new HashMap<String, String>();
            resultMap.put("status_code", "01");
        } else {
            resultSplit = result.split("\\?");
            if(resultSplit.length < 2) {
                return null;
            }
            if(result.startsWith("taldelia://fail")) {
                resultMap = new HashMap<String, String>();
                resultMap.put("status_code", "02");
                try {
                    // Only the fail query is URL-decoded, and before the '&' split, so an encoded
                    // %26 or %3D acts as a separator there; success values stay encoded.
                    resultSplit[1] = URLDecoder.decode(resultSplit[1], "UTF-8");
                    parseResultParams(resultSplit[1], resultMap);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if(result.startsWith("taldelia://success")) {
                resultMap = new HashMap<String, String>();
                resultMap.put("status_code", "00");
                parseResultParams(resultSplit[1], resultMap);
            }
        }
        return resultMap;
    }

    private static boolean parseResultParams(String successParams, HashMap<String, String> resultMap) {
        String[] params = successParams.split("&");
        boolean isParamFormatValid = false;
        for(int i = 0; i < params.length; i++) {
            final int getIndexOfEqualSign = params[i].indexOf("=");
            String[] paramSplit = new String[2];
            //'=' must not be among the first two chars nor be the last char
            if(getIndexOfEqualSign > 1 && params[i].length() >= 3 && getIndexOfEqualSign != params[i].length() - 1) {
                // Splitting at the first '=' lets the value hold more '=' signs: "code=a=b" gives
                // key code and value a=b, while "a=bc" and "ab=" are skipped.
                paramSplit[0] = params[i].substring(0,getIndexOfEqualSign);
                paramSplit[1] = params[i].substring(getIndexOfEqualSign + 1, params[i].length());
                resultMap.put(paramSplit[0],paramSplit[1]);
                isParamFormatValid = true;
            } else {
                isParamFormatValid = false;
            }
        }
        return isParamFormatValid;
    }

    public static int dpToPx(Context context, float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 3dp at density 1.5
        // is 4.5 + 0.5 = 5.0, giving 5.
        return (int) (dp * scale + 0.5f);
    }
}
