/*
 * Checks the content provider that serves asset photos. Sharing page 2 of the pager yields a JPEG
 * stream URI whose bytes, type, display name and size match the asset. A URI for an absent asset
 * raises FileNotFoundException with a fixed message.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    @Test
    public void sharedPhotoIsServedWhole() throws Exception {
        Gallery180124_Content pager = PhotoPagerTest.openAt(2).get();
        shadowOf(pager).clickMenuItem(R.id.share);
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);

        // The URI path without its leading slash is the asset path, so the same file is read
        // directly from the assets for comparison.
        byte[] asset = read(pager.getAssets().open(uri.getPath().substring(1)));
        ContentResolver resolver = pager.getContentResolver();
        assertArrayEquals(asset, read(resolver.openInputStream(uri)));
        assertEquals("image/jpeg", resolver.getType(uri));
        // A null projection asks for every column, and the row must carry _display_name and _size.
        Cursor row = resolver.query(uri, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("orange_triangle.jpg", row.getString(row.getColumnIndex("_display_name")));
        assertEquals(asset.length, row.getLong(row.getColumnIndex("_size")));
    }

    @Test
    public void missingAssetIsNotFound() {
        Uri uri = Uri.parse("content://com.mivorio.dev672710.app691056.provider.FileAssetProvider/missing.jpg");
        try {
            MivorioApplication.getInstance().getContentResolver().openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException expected) {
            assertEquals("Unable to open file: " + uri, expected.getMessage());
        }
    }

    /**
     * try-with-resources closes the stream even when the read fails; readAllBytes needs Java 9 or
     * later.
     */
    static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
