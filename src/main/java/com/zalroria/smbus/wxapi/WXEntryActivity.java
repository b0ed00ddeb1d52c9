/*
 * Receives callbacks from the WeChat open SDK. onCreate creates the API object and passes it the
 * launching intent, and the SDK then calls back onResp on this activity. For a mini-program launch
 * response, onResp logs the extMsg value, and the activity finishes after any response.
 * Separately, static helpers build a launcher intent for a package by scanning the device's
 * launcher activities, and start it from the application context.
 */
package com.zalroria.smbus.wxapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalroria.smbus.base.application.BusApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object must exist before handleIntent, which parses the intent and reports back
        // through the handler passed as this, reaching onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Response from launching a WeChat mini program
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extData = launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            Log.e("---launchAPK3->", "--->" + extData);
        }
       // Runs for every response type, not only mini-program launches, so the activity never stays
       // open after a callback.
       finish();
    }

    public static void launchAPK3() {
        // The method is static and has no activity of its own, so the intent is started from the
        // application context.
        Intent intent = getAppOpenIntentByPackageName(BusApplication.getApplication(),
                "com.zalroria.smbus");
        BusApplication.getApplication().startActivity(intent);
    }

    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context such as the
        // application used by launchAPK3.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Lists every MAIN/LAUNCHER activity on the device. The loop keeps the first one whose
        // package equals packageName, so if that package has several launcher activities, only the
        // first listed is used.
        List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
        String className = null;
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                className = info.activityInfo.name;
                break;
            }
        }
        // Returns null when no launcher activity of the package is listed, for example when the
        // package is not installed.
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // An explicit component makes the intent target exactly the activity found above.
        ComponentName componentName = new ComponentName(packageName, className);
        mainIntent.setComponent(componentName);
        return mainIntent;
    }
}
