/*
 * Provides two Bitmap helpers: compressImage re-encodes an image file as a JPEG in the app cache,
 * and toRoundCornerImage draws a copy of a bitmap with rounded corners. compressImage first reads
 * only the image bounds to choose a power-of-two sample size. It then decodes at that reduced
 * size, writes the JPEG, and recycles the bitmap. Every failure in compressImage yields "".
 */
package com.zalroria.utilsmodule.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class ImageUtils {

    private static final String TAG = "ImageUtils";
    /** 压缩时长边的最大像素，超过时按 2 的倍数缩小采样 */
    private static final int MAX_SIDE = 1920;

    private ImageUtils() {
    }

    /**
     * 把 srcPath 的图片以 JPEG（quality 为 0~100）压缩到缓存目录下的 fileName，返回新文件路径；失败返回 ""
     */
    public static String compressImage(Context context, String srcPath, String fileName, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
        // outWidth/outHeight. An unreadable file leaves them at -1, so the loop below is skipped
        // and the second decode returns null.
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Integer division decides when to stop. For 4000x3000: 4000 > 1920, then 2000 > 1920,
        // then 1000 stops the loop, giving sampleSize 4 and roughly 1000x750 pixels.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return "";
        }
        File outFile = new File(context.getCacheDir(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            // compress reports failure by returning false rather than throwing; the finally block
            // still recycles the bitmap and closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                return "";
            }
            out.flush();
            return outFile.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "compressImage: " + srcPath, e);
            return "";
        } finally {
            // The bitmap is recycled on every path after a successful decode, including the
            // success path.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 生成圆角图片，pixels 为圆角半径（px）
     */
    public static Bitmap toRoundCornerImage(Bitmap bitmap, int pixels) {
        // ARGB_8888 keeps an alpha channel, so the corners cut away below stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps source pixels only
        // where the mask is opaque, so reversing these two draws would lose the rounding.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
