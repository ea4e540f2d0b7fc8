/*
 * Independent static helpers; only compressImageCacheLocal relies on other code, writing into
 * MyApplication's cache folder, so it needs the application created first.
 */
package com.ck.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    /**
     * Pictures are scaled down by powers of two until neither side exceeds this.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Width in pixels of the default display in the current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The token of editText's window tells the input method which window's keyboard to
            // close; flags 0 means no extra conditions on hiding.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * MD5 of the bytes as 32 lower-case hex digits.
     */
    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // b & 0xff turns the signed byte into 0..255, so every byte gives exactly two
                // digits: -1 becomes "ff" and 5 becomes "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked instead of
            // burdening callers.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a scaled-down JPEG copy of the picture at path into the cache folder and returns the
     * copy's path. If the picture can't be read or written, the original path comes back.
     */
    public static String compressImageCacheLocal(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the picture's size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until both sides fit: for 4000×3000 the sizes go 4000, then 2000, then 1000×750,
        // so sampleSize ends at 4.
        while (options.outWidth / sampleSize > MAX_IMAGE_SIDE || options.outHeight / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file can't be decoded; the caller then keeps the original path.
        if (bitmap == null) {
            return path;
        }
        File out = new File(MyApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            // Always JPEG at quality 80, whatever the source format, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            // Runs on every path out of the try, including the successful return, so the bitmap is
            // always freed.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
