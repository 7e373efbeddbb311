/*
 * Checks ImageLoader end to end on a real asset, and checks ImageLoadCallback's tag test on its
 * own.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private static final String PHOTO = "Gallery180124/gallery_691056_672710_180124/teal_square.jpg";

    @Test
    public void photosAreDecodedInTheGlideModulesFormatAndCached() throws Exception {
        ImageLoader loader = ImageLoader.getInstance(MivorioApplication.getInstance());
        ImageView view = new ImageView(MivorioApplication.getInstance());
        // The tag must equal the path, or the callback will not set the view.
        view.setTag(PHOTO);
        BitmapDrawable loaded = loader.load(PHOTO, new ImageLoadCallback(view, PHOTO));
        // Glide delivers its result on the main looper, so the loop idles the looper and sleeps 10
        // ms, up to 500 times. It stops once the call has returned a cached image or the callback
        // has set one.
        for (int tries = 0; tries < 500 && loaded == null && view.getDrawable() == null; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        loaded = (BitmapDrawable) (loaded != null ? loaded : view.getDrawable());

        // Glide's own default is RGB_565 for a JPEG; GlideConfiguration asks for ARGB_8888.
        assertEquals(Bitmap.Config.ARGB_8888, loaded.getBitmap().getConfig());
        // Getting the same instance back proves the first load filled the cache.
        assertSame(loaded, loader.load(PHOTO, null));
    }

    @Test
    public void aLoadedImageSkipsAViewBoundToAnotherPathSince() {
        ImageView view = new ImageView(MivorioApplication.getInstance());
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        view.setTag("other.jpg");
        // A mismatched tag leaves the view without a drawable.
        new ImageLoadCallback(view, PHOTO).onImageLoaded(drawable);
        assertNull(view.getDrawable());
        view.setTag(PHOTO);
        // Once the tag matches, the very same drawable is set on the view.
        new ImageLoadCallback(view, PHOTO).onImageLoaded(drawable);
        assertSame(drawable, view.getDrawable());
    }
}
