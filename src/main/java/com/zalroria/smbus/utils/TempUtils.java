package com.zalroria.smbus.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.zalroria.luqiaomodule.util.DialogUtils.ZalroriaDialogInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拨打电话、保存图片到相册
 */
public class TempUtils {

    /**
     * Calls phone. Callers confirm with the user and ask for CALL_PHONE first; when the
     * permission was not granted the number is opened in the dialer instead.
     */
    public static void callPhone(ZalroriaDialogInterface ldi, String phone) {
        Activity activity = ldi.activity();
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            intent = new Intent(Intent.ACTION_CALL, uri);
        } else {
            intent = new Intent(Intent.ACTION_DIAL, uri);
        }
        activity.startActivity(intent);
    }

    /**
     * Writes bitmap as JPEG to dirPath/fileName and adds it to the system gallery.
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
