/*
 * Provides one app-wide loader through getInstance. load answers from the shared LruCache when it
 * can. Otherwise it asks Glide for the asset as a bitmap, and when the bitmap is ready it wraps
 * it, caches it and hands it to the ImageLoadCallback.
 */
package com.mivorio.dev672710.app691056;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Loads the app's asset images through Glide, and keeps what it loaded in a memory cache.
 */
public final class ImageLoader {
    private static ImageLoader instance;
    private final Context context;
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        // The application context is kept, so the singleton holds no activity once that activity
        // is gone.
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Gives the cached image of the asset path; else null, and starts loading it in the background
     * for the callback.
     */
    public BitmapDrawable load(final String path, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(path);
        if (cached == null) {
            // The path is relative to the assets folder and is appended to the android_asset file
            // URI prefix.
            Glide.with(context).load(Uri.parse("file:///android_asset/" + path)).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            // The drawable is cached before the callback runs, so a later load of
                            // the same path hits the cache even if the callback's view has moved
                            // on.
                            cache.put(path, drawable);
                            callback.onImageLoaded(drawable);
                        }
                    });
        }
        return cached;
    }
}
