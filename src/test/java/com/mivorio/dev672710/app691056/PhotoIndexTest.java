/*
 * Builds Gallery180124 and checks its thumbnail grid. Each cell shows its own asset image, and a
 * tap starts Gallery180124_Content at that index. The long-press menu offers setting wallpaper and
 * sharing; the wallpaper item first asks for write permission, then hands a media URI to an
 * attach-data chooser.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import mediastore.LegacyMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoIndexTest {
    private static final String FOLDER = "Gallery180124/gallery_691056_672710_180124/";

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity and
     * grid.
     */
    private final Gallery180124 gallery = Robolectric.buildActivity(Gallery180124.class).setup().get();
    private final RecyclerView grid = gallery.findViewById(R.id.recycler);

    @Test
    public void eachThumbnailGetsItsOwnImage() throws Exception {
        String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery180124_photo_index_files);
        // All thumbnails must be laid out at once for the child count to equal the file count.
        assertEquals(thumbnails.length, grid.getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Thumbnails load asynchronously, so the loop idles the main looper for up to 500
            // tries of 10 ms until a drawable appears.
            for (int tries = 0; tries < 500 && thumbnail.getDrawable() == null; tries++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            Bitmap shown = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            Bitmap asset = BitmapFactory.decodeStream(gallery.getAssets().open(FOLDER + thumbnails[i]));
            assertEquals(asset.getWidth(), shown.getWidth());
            // Comparing the width and one sample pixel with a direct decode shows the cell holds
            // its own image, not another cell's. The point (120, 120) must lie inside every image.
            assertEquals(asset.getPixel(120, 120), shown.getPixel(120, 120));
        }
    }

    @Test
    public void tapOpensThePagerOnThatPhoto() {
        grid.getChildAt(2).performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery180124_Content.class.getName(), started.getComponent().getClassName());
        // The extra "index_position" carries the tapped position; -1 would mean the extra is
        // absent.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void contextMenuSharesOrSetsThatPhoto() {
        View cell = grid.getChildAt(1);
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        cell.createContextMenu(menu);
        assertEquals(2, menu.size());
        // Item 0 sets the wallpaper and item 1 shares.
        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());

        // Sharing cell 1 must stream teal_square.jpg through the provider URI.
        gallery.onContextItemSelected(menu.getItem(1));
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.mivorio.dev672710.app691056.provider.FileAssetProvider/"
                + FOLDER + "teal_square.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Registers LegacyMediaStore under the MediaStore authority so media URIs resolve in the
        // test; the check below expects row 1 of external images.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
        gallery.onContextItemSelected(menu.getItem(0));
        // Without the permission, the first selection only requests it, with request code 2.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Replaying the result with grant 0, PERMISSION_GRANTED, lets the wallpaper action go on
        // to the chooser.
        gallery.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0});
        Intent attach = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());
    }
}
