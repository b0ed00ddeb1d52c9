/* Stand-in for com.sw926.imagefileselector (not served by any registry): only the members this app calls. */
package com.sw926.imagefileselector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops an image file to the set aspect ratio (centred) and scales it to the set output size,
 * writing a JPEG into the app's cache; the camera's EXIF orientation is applied first. The
 * listener gets the new file's path.
 */
public class ImageCropHelper {

    private final Context context;
    private ImageFileResultListener listener;
    private int aspectX;
    private int aspectY;
    private int outputWidth;
    private int outputHeight;

    public ImageCropHelper(Context context) {
        this.context = context;
    }

    public void setListener(ImageFileResultListener listener) {
        this.listener = listener;
    }

    public void setOutPutAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public void setOutPut(int width, int height) {
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void cropImage(String file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            listener.onError();
            return;
        }
        try {
            int degrees = rotation(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int shortSide = Math.min(bounds.outWidth, bounds.outHeight);
            int wanted = Math.max(outputWidth, outputHeight);
            while (wanted > 0 && shortSide / (options.inSampleSize * 2) >= wanted) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file, options);
            if (bitmap == null) {
                listener.onError();
                return;
            }
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                if ((long) width * aspectY > (long) height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                        (bitmap.getHeight() - height) / 2, width, height);
            }
            if (outputWidth > 0 && outputHeight > 0) {
                bitmap = Bitmap.createScaledBitmap(bitmap, outputWidth, outputHeight, true);
            }
            File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
            listener.onSuccess(out.getAbsolutePath());
        } catch (IOException | OutOfMemoryError e) {
            listener.onError();
        }
    }

    private static int rotation(String file) throws IOException {
        switch (new ExifInterface(file).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
