/*
 * Stand-in for afinal's FinalBitmap, which no registry serves: shows the loading image, then the
 * bitmap fetched over HTTP, kept in this instance's memory cache keyed by URL.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.net.URL;

public class FinalBitmap {

    /**
     * Caches in memory only, at most 32 bitmaps, while afinal's FinalBitmap also keeps a disk
     * cache.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loadingImage;

    /**
     * Each call makes a new instance with its own cache, while afinal's create hands back one
     * shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap();
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public void display(final ImageView imageView, final String url) {
        Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = FinalHttp.readAll(new URL(url).openStream());
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            memoryCache.put(url, bitmap);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    public Bitmap getBitmapFromMemoryCache(String url) {
        return memoryCache.get(url);
    }
}
