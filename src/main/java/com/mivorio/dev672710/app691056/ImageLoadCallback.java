/*
 * Holds a view and the asset path it was asked to show; ImageLoader calls onImageLoaded when the
 * bitmap is ready.
 */
package com.mivorio.dev672710.app691056;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts an image that ImageLoader loaded into its view, unless the view's tag no longer names the
 * image's path (the view was bound to another one since).
 */
public class ImageLoadCallback {
    private final ImageView imageView;
    private final String path;

    public ImageLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    void onImageLoaded(BitmapDrawable drawable) {
        // The check compares the path, not the view, so a recycled view that was given a new tag
        // keeps its newer image.
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
