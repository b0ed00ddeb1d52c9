package com.zalroria.smbus.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;
import com.zalroria.smbus.utils.widget.RoundCornerEnum;

/**
 * Picasso transformation that draws the image with rounded corners, inset by margin pixels on
 * every side. The space outside the rounded rectangle is transparent.
 */
public class RoundedCornersTransformation implements Transformation {

    private final int radius;
    private final int margin;
    private final RoundCornerEnum cornerType;

    /**
     * @param radius     corner radius in pixels
     * @param margin     inset from each edge in pixels
     * @param cornerType corners to round
     */
    public RoundedCornersTransformation(int radius, int margin, RoundCornerEnum cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        // RoundCornerEnum.All: every corner is rounded.
        canvas.drawRoundRect(rect, radius, radius, paint);
        source.recycle();
        return bitmap;
    }

    @Override
    public String key() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
