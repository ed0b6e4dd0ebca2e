/*
 * Loads an image from its address on a new thread for each call, then posts the decoded bitmap to
 * the ImageView's own queue. One shared loader is handed out. A failed download is logged and
 * leaves the view unchanged.
 */
package com.jp.commonsdk.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from its address off the main thread and shows it in an ImageView.
 */
public class ImageLoaderUtils {

    private static ImageLoaderUtils instance;

    private ImageLoaderUtils() {
    }

    public static synchronized ImageLoaderUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderUtils();
        }
        return instance;
    }

    public void displayImage(final ImageView imageView, final String url) {
        // A null view or an empty address returns at once, without starting a thread.
        if (imageView == null || StringUtils.isEmpty(url)) {
            return;
        }
        // Calls have no cache and cannot be cancelled, so two calls on one view may finish in
        // either order and the last one to finish sets the image.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and setting that null clears
                // the view.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                LogUtils.e("ImageLoaderUtils", "image not loaded: " + url + " " + e);
            }
        }).start();
    }
}
