/*
 * Builds a bottom share popup from a screen's share content and carries out the chosen platform: a
 * WeChat chat or moments post through the WeChat SDK, a plain-text send to QQ, or a QR code
 * dialog. Content is stored per host in a weak map by initShare, so initShare must run before
 * createSharePopupWindow for a host to share its own content. The content set by the user-center
 * host is also kept as an app-wide fallback. Every popup or dialog shown here is handed to the
 * host with addPopupWindow and reported back through dismissDialog when it closes.
 */
package com.zalroria.smbus.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalroria.luqiaomodule.util.DialogUtils.ZalroriaDialogInterface;
import com.zalroria.luqiaomodule.util.ToastUtils;
import com.zalroria.smbus.core.share.ShareInfoVO;
import com.zalroria.smbus.core.share.constants.ShareContentTypeEnum;
import com.zalroria.smbus.core.share.constants.SharePlatformTypeEnum;
import com.zalroria.smbus.core.usercenter.view.UserCenterFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 分享弹窗
 * <p>
 * A screen first sets what it shares with initShare, then shows the popup with
 * createSharePopupWindow. The popup offers the platforms listed in ShareInfoVO.sharePlatform
 * (1 微信, 2 朋友圈, 3 QQ, 4 二维码); without a list all four are offered.
 */
public class SharePopUtils {

    /**
     * The WeChat app id, the same one WXEntryActivity registers.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Setting this package on the send intent goes straight to QQ with no chooser; when QQ is not
     * installed, startActivity throws ActivityNotFoundException, which shareToQQ catches.
     */
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";

    /**
     * Thumbnail side in pixels; WeChat rejects thumbnails over 32 KB.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Share content per screen (activity or fragment), so each screen shares what it set last.
     */
    private static final Map<ZalroriaDialogInterface, ShareInfoVO> SHARE_INFOS = new WeakHashMap<>();

    /**
     * The app's share content, the one the mine tab (UserCenterFragment) sets.
     */
    private static ShareInfoVO appShareInfo;

    /**
     * A second call for the same host replaces its earlier content. Only a UserCenterFragment host
     * also replaces the fallback read by hosts that never called this.
     */
    public static void initShare(ZalroriaDialogInterface host, ShareInfoVO shareInfo) {
        SHARE_INFOS.put(host, shareInfo);
        if (host instanceof UserCenterFragment) {
            appShareInfo = shareInfo;
        }
    }

    /**
     * Shows the share popup at the bottom of host's screen. A host that never called initShare
     * (the banner page) shares the app's share content; without that it does nothing.
     */
    public static void createSharePopupWindow(final ZalroriaDialogInterface host) {
        // containsKey is checked rather than testing get for null, so a host that stored null gets
        // null here and shows nothing instead of falling back to appShareInfo.
        final ShareInfoVO shareInfo = SHARE_INFOS.containsKey(host) ? SHARE_INFOS.get(host) : appShareInfo;
        if (shareInfo == null) {
            return;
        }
        final Activity activity = host.activity();

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView tvTitle = createText(activity, "分享到", 15, Color.parseColor("#333333"));
        content.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));

        LinearLayout platforms = new LinearLayout(activity);
        platforms.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(platforms, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 64)));

        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 1)));

        TextView tvCancel = createText(activity, "取消", 15, Color.parseColor("#666666"));
        content.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(activity, 48)));

        // The transparent background together with setOutsideTouchable lets a tap outside close
        // the popup; focusable true lets it take key input such as back.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // This runs on every way the popup closes (cancel, outside tap, platform tap), so the host
        // always hears of the dismissal.
        popupWindow.setOnDismissListener(() -> host.dismissDialog(popupWindow));

        // Example: "1,,3" splits into "1", "" and "3"; the empty code is skipped, so two platform
        // cells are shown. A null or empty list falls back to all four codes.
        String platformList = TextUtils.isEmpty(shareInfo.sharePlatform) ? "1,2,3,4" : shareInfo.sharePlatform;
        for (String code : platformList.split(",")) {
            if (TextUtils.isEmpty(code.trim())) {
                continue;
            }
            final SharePlatformTypeEnum platform = SharePlatformTypeEnum.fromStatus(code.trim());
            TextView tvPlatform = createText(activity, platform.desc(), 14, Color.parseColor("#333333"));
            tvPlatform.setOnClickListener(v -> {
                // The popup is dismissed before sharing, so it is gone before the QR dialog or
                // another app comes to the front.
                popupWindow.dismiss();
                share(host, shareInfo, platform);
            });
            // Width 0 with weight 1 splits the row evenly; with three platforms each cell gets a
            // third of the width.
            platforms.addView(tvPlatform, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        tvCancel.setOnClickListener(v -> popupWindow.dismiss());

        // The popup is anchored to the decor view so it sits at the bottom of the whole window at
        // full width.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        host.addPopupWindow(popupWindow);
    }

    /**
     * Both WeChat targets go through shareToWeChat and differ only in the scene value. A platform
     * outside these four cases does nothing after the popup closes.
     */
    private static void share(ZalroriaDialogInterface host, ShareInfoVO shareInfo, SharePlatformTypeEnum platform) {
        switch (platform) {
            case SHARE_PLATFORM_TYPE_WX:
                shareToWeChat(host.activity(), shareInfo, SendMessageToWX.Req.WXSceneSession);
                break;
            case SHARE_PLATFORM_TYPE_WX_CIRCLE:
                shareToWeChat(host.activity(), shareInfo, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case SHARE_PLATFORM_TYPE_QQ:
                shareToQQ(host.activity(), shareInfo);
                break;
            case SHARE_PLATFORM_TYPE_QR_CODE:
                showShareQRCode(host, shareInfo);
                break;
        }
    }

    /**
     * Sends the content to WeChat: text, a mini program, or (for every other type) a web page.
     * The thumbnail is loaded from thumbUrl off the main thread; without one the app icon is
     * used.
     */
    private static void shareToWeChat(final Activity activity, final ShareInfoVO shareInfo, final int scene) {
        // isWXAppInstalled is checked before registerApp, so the app is registered only when
        // WeChat is present and a share can follow.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showText(activity, "请先安装微信");
            return;
        }
        api.registerApp(WX_APP_ID);
        // The background thumbnail load is given the application context rather than the activity.
        final Context appContext = activity.getApplicationContext();
        // loadThumb runs on an io thread, because the Picasso get() call inside it blocks. The
        // bitmap comes back on the main thread, where the request is built and sent. A throwable
        // from either step goes to the error handler, which shows the failure toast.
        Observable.fromCallable(() -> loadThumb(appContext, shareInfo.thumbUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(thumb -> {
                    WXMediaMessage message = createMessage(shareInfo);
                    message.title = shareInfo.title;
                    message.description = shareInfo.desc;
                    message.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction tag is made unique per millisecond from the current time.
                    req.transaction = "share" + System.currentTimeMillis();
                    req.message = message;
                    req.scene = scene;
                    api.sendReq(req);
                }, throwable -> ToastUtils.showText(activity, "分享失败"));
    }

    /**
     * Chooses the media object from shareContentType. Text sends desc as the body, a mini program
     * is filled from the mini-program fields, and any other or unknown type falls through to a web
     * page at openUrl.
     */
    private static WXMediaMessage createMessage(ShareInfoVO shareInfo) {
        ShareContentTypeEnum type = ShareContentTypeEnum.fromStatus(shareInfo.shareContentType);
        if (type == ShareContentTypeEnum.SHARE_TEXT) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareInfo.desc;
            return new WXMediaMessage(textObject);
        }
        if (type == ShareContentTypeEnum.SHARE_MINI_PROGRAM) {
            WXMiniProgramObject miniProgram = new WXMiniProgramObject();
            miniProgram.webpageUrl = shareInfo.openUrl;
            miniProgram.userName = shareInfo.userName;
            miniProgram.path = shareInfo.path;
            miniProgram.withShareTicket = shareInfo.withShareTicket;
            miniProgram.miniprogramType = shareInfo.miniprogramType;
            return new WXMediaMessage(miniProgram);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.openUrl;
        return new WXMediaMessage(webpage);
    }

    /**
     * Runs off the main thread. A missing or failing thumbUrl falls back to the app icon.
     */
    private static Bitmap loadThumb(Context context, String thumbUrl) {
        // A null or empty URL skips the network load and goes straight to the app-icon fallback.
        if (!TextUtils.isEmpty(thumbUrl)) {
            try {
                // resize then centerCrop gives a square 150 by 150 bitmap. A load failure is
                // caught here, so it reaches the fallback below instead of the subscriber's error
                // handler.
                return Picasso.with(context).load(thumbUrl).resize(THUMB_SIZE, THUMB_SIZE).centerCrop().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fallback draws the app icon scaled to the full 150 by 150 bitmap over a white fill,
        // so any transparent parts of the icon come out white.
        Drawable icon = context.getApplicationInfo().loadIcon(context.getPackageManager());
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        icon.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        icon.draw(canvas);
        return bitmap;
    }

    /**
     * QQ has no SDK in the app, so the title and link go to QQ as shared text.
     */
    private static void shareToQQ(Activity activity, ShareInfoVO shareInfo) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(PACKAGE_QQ);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        // Example: title "Bus" and openUrl "u" give the text "Bus u"; a null field is appended as
        // "null".
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.title + " " + shareInfo.openUrl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showText(activity, "请先安装QQ");
        }
    }

    /**
     * Shows the link as a QR code to scan with another phone.
     */
    private static void showShareQRCode(ZalroriaDialogInterface host, ShareInfoVO shareInfo) {
        Activity activity = host.activity();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(activity, 16);
        content.setPadding(padding, padding, padding, padding);

        // The title row is added only when a title is present; the QR image and the hint always
        // show.
        if (!TextUtils.isEmpty(shareInfo.title)) {
            content.addView(createText(activity, shareInfo.title, 15, Color.parseColor("#333333")),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ImageView ivQRCode = new ImageView(activity);
        // The QR code encodes openUrl and is shown at a fixed 220dp square.
        ivQRCode.setImageBitmap(BusQRCodeUtils.createQRImage(shareInfo.openUrl));
        int size = dp(activity, 220);
        content.addView(ivQRCode, new LinearLayout.LayoutParams(size, size));
        content.addView(createText(activity, "扫一扫二维码", 13, Color.parseColor("#999999")),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        // The dialog is reported through the same dismissDialog callback as the popup and
        // registered below with addPopupWindow, so the host tracks both the same way.
        dialog.setOnDismissListener(dialogInterface -> host.dismissDialog(dialog));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        host.addPopupWindow(dialog);
    }

    /**
     * Builds a centred label whose size is given in sp, so it follows the user's font scale.
     */
    private static TextView createText(Context context, String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 + 0.5 = 2.0, which is 2px.
     */
    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
