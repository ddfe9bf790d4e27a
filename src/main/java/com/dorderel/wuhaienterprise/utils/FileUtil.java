/*
 * Shrinks pictures by re-encoding them as JPEG at falling quality and turns files or bitmaps into
 * single-line base64. Both compressImage variants share jpeg(), which steps quality down by 10
 * until the bytes fit MAX_BYTES or quality reaches 10. Failures fall back: the path variant
 * returns the original path, the bitmap variant the original bitmap, and fileToBase64 returns
 * null.
 */
package com.dorderel.wuhaienterprise.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures and files made small enough to send, and written as base64.
 */
public class FileUtil {

    /**
     * Target size for jpeg(): 200 × 1024 = 204,800 bytes; output can stay above it once quality
     * reaches 10.
     */
    private static final int MAX_BYTES = 200 * 1024;

    /** Re-encodes the picture at path as a JPEG of at most about 200 KB into file; its path. */
    public static String compressImage(String path, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // A missing or non-picture file decodes to null, and the caller gets the original path
        // back.
        if (bitmap == null) {
            return path;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg(bitmap));
        } catch (IOException e) {
            // A write failure also falls back to the original path.
            return path;
        }
        return file.getPath();
    }

    /** The bitmap re-encoded as a JPEG of at most about 200 KB. */
    public static Bitmap compressImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = jpeg(bitmap);
        // The decoded bitmap keeps the original width and height; only the JPEG loss in its pixels
        // differs.
        Bitmap small = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return small == null ? bitmap : small;
    }

    private static byte[] jpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Example: an encoding over 204,800 bytes at 100 is redone at 90, 80, … 10; at quality 10
        // the guard stops the loop whatever the size.
        while (out.size() > MAX_BYTES && quality > 10) {
            // reset() empties the buffer so it holds only the latest encoding.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // NO_WRAP gives base64 with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    public static String fileToBase64(String path) {
        return fileToBase64(new File(path));
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Unlike compressImage, this encodes at quality 100 with no size limit; a null bitmap
        // throws NullPointerException.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
