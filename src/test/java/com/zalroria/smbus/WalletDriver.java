package com.zalroria.smbus;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.List;

import stubserver.StubServer;

/** Wallet-area test helpers: the logged-in start, tabs, list rows and the seeded user's records. */
final class WalletDriver {

    private WalletDriver() {
    }

    /** From a fresh start to the main screen with the seeded user logged in (the log-in outlives a test within a class). */
    static Activity loggedInMain() {
        Activity main = AppDriver.launchToMain();
        if (!com.zalroria.smbus.core.usercenter.entity.UserInfo.getInstance().isLogIn()) {
            AppDriver.logInFromMain(main);
        }
        return main;
    }

    /** Taps the main screen's tab with the given title. */
    static void openTab(Activity main, String title) {
        View tab = find(main.getWindow().getDecorView(), title);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        AppDriver.tap(tab);
    }

    /** Taps the list row (or other clickable view) holding the given text. */
    static void tapRow(Activity activity, String text) {
        AppDriver.tap(row(activity, text));
    }

    /** The list row (the clickable view) holding the given text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + shown(activity));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view of the main screen's fragment of the given class (its tab page). */
    static View page(Activity main, String fragment) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(fragment)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + fragment);
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets real time pass for the app's Rx timers (they run on their own threads), then delivers what is due. */
    static void waitReal(long ms) {
        AppDriver.settle();
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppDriver.wait(java.time.Duration.ofMillis(ms));
    }

    /** The WeChat app returning to the app after a payment request: 0 paid, -2 cancelled by the user. */
    static void weChatAnswers(String orderNo, int errCode) {
        com.tencent.mm.sdk.modelpay.PayResp resp = new com.tencent.mm.sdk.modelpay.PayResp();
        resp.errCode = errCode;
        resp.extData = "{\"orderNo\":\"" + orderNo + "\",\"wechatPayType\":1}";
        org.robolectric.Robolectric.buildActivity(com.zalroria.smbus.wxapi.WXPayEntryActivity.class).setup().get().onResp(resp);
        AppDriver.settle();
    }

    /** In the popup list last shown (e.g. the pay-back channel picker): taps the row, then the button. */
    static void pickInPopup(String row, String button) {
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View rowView = find(popup, row);
        if (rowView == null) {
            throw new AssertionError("no " + row + " in " + AppDriver.texts(popup));
        }
        while (!rowView.hasOnClickListeners()) {
            rowView = (View) rowView.getParent();
        }
        AppDriver.tap(rowView);
        AppDriver.tap(find(popup, button));
    }

    /** The push service delivering a boarding record (optType 1000) to the app's receiver. */
    static void pushRide(JsonObject ride) {
        JsonObject message = new JsonObject();
        message.addProperty("optType", "1000");
        message.addProperty("data", ride.toString());
        android.content.Intent intent = new android.content.Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.EXTRA", message.toString());
        new com.zalroria.smbus.core.push.receiver.XMBusReceiver().onReceive(org.robolectric.RuntimeEnvironment.getApplication(), intent);
        AppDriver.settle();
    }

    /** Taps the row with the given text in the popup window last shown. */
    static void tapInPopup(String row) {
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View rowView = find(popup, row);
        if (rowView == null) {
            throw new AssertionError("no " + row + " in " + AppDriver.texts(popup));
        }
        while (!rowView.hasOnClickListeners()) {
            rowView = (View) rowView.getParent();
        }
        AppDriver.tap(rowView);
    }

    /** The dialog shown last that is still showing (decor view). */
    static View showingDialog() {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog showing");
    }

    /** What a bus's reader scans from the code the screen shows: the QR's bytes, one char per byte. */
    static String scan(android.widget.ImageView code) {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            com.google.zxing.Result result = new com.google.zxing.qrcode.QRCodeReader().decode(
                    new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                            new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE));
            List<?> segments = (List<?>) result.getResultMetadata().get(com.google.zxing.ResultMetadataType.BYTE_SEGMENTS);
            return new String((byte[]) segments.get(0), java.nio.charset.StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new AssertionError("no readable code", e);
        }
    }

    /** The resource an image view shows (0 for a bitmap). */
    static int imageRes(android.widget.ImageView view) {
        return org.robolectric.Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The seeded user's unpaid rides are settled (paid back elsewhere). */
    static void settleUnpaidRides() {
        for (JsonObject ride : list("busRides")) {
            if (ride.has("hasFail") && ride.get("hasFail").getAsBoolean()) {
                ride.addProperty("hasFail", false);
                ride.addProperty("orderState", 2);
            }
        }
    }

    static StubServer backend() {
        return AppDriver.backend();
    }

    static JsonObject user() {
        for (JsonObject user : backend().store.list("users")) {
            if (user.get("mobileNo").getAsString().equals(AppDriver.PHONE)) {
                return user;
            }
        }
        throw new AssertionError("no seeded user");
    }

    static String shown(Activity activity) {
        return AppDriver.texts(activity).toString();
    }

    static List<JsonObject> list(String name) {
        return backend().store.list(name);
    }

    static JsonObject last(String name) {
        List<JsonObject> items = list(name);
        return items.get(items.size() - 1);
    }

    static JsonObject byId(String name, String key, String value) {
        for (JsonObject item : list(name)) {
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        throw new AssertionError("no " + value + " in " + name);
    }
}
