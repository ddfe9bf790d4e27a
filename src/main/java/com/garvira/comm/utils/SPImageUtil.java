/*
 * Draws a source bitmap onto a new canvas to produce either a cropped copy or a grayscale copy.
 * cropImage offsets the source so the crop corner lands at the origin, and grayscale draws through
 * a zero-saturation color matrix. The input bitmap is never modified.
 */
package com.garvira.comm.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class SPImageUtil {

    /*
     * 图片裁剪
     */
    public static Bitmap cropImage(Bitmap bmp, Rect cropRect) {
        int w = cropRect.right - cropRect.left;
        int h = cropRect.bottom - cropRect.top;
        // An empty or inverted rectangle returns the input bitmap itself rather than a copy, and
        // any area outside the source stays blank.
        if (w > 0 && h > 0) {
            Bitmap croppedImage = Bitmap.createBitmap(w, h, bmp.getConfig());
            Canvas canvas = new Canvas(croppedImage);
            canvas.drawBitmap(bmp, -cropRect.left, -cropRect.top, null);
            return croppedImage;
        } else {
            return bmp;
        }
    }

    /**
     * 将彩色图转换为灰度图
     *
     * @param img 位图
     * @return 返回转换好的位图
     */
    public static Bitmap grayscale(Bitmap img) {
        if (img != null) {
            int width = img.getWidth();        //获取位图的宽
            int height = img.getHeight();        //获取位图的高

            Bitmap grayBitmap = null;
            // The output is always ARGB_8888 whatever the input config, and a null input gives
            // null.
            grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(grayBitmap);
            Paint p = new Paint();
            ColorMatrix checkColor = new ColorMatrix();
            checkColor.setSaturation(0);
            ColorMatrixColorFilter cmc = new ColorMatrixColorFilter(checkColor);
            p.setColorFilter(cmc);
            c.drawBitmap(img, 0, 0, p);
            return grayBitmap;
        }
        return null;
    }
}
