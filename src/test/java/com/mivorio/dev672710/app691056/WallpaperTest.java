/*
 * Robolectric tests of the set-as-wallpaper action: with write permission, the current photo is
 * copied into a "Purple Wallpaper" folder under Pictures, announced with a media-scan broadcast,
 * and offered through a chooser as an ATTACH_DATA intent for its media-store URI. Other tests
 * cover the rationale dialog before the permission request, setting the wallpaper directly or
 * through a picker when nothing resolves the intent, and hiding the action when the device blocks
 * wallpapers. The pager is opened with PhotoPagerTest.openAt, and media-store lookups go to
 * LegacyMediaStore, which setUp registers before every test.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.android.internal.view.menu.ContextMenuBuilder;

import mediastore.LegacyMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = MivorioApplication.getInstance();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    @Test
    public void photoIsCopiedAndOfferedToSetAs() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Gallery180124_Content pager = PhotoPagerTest.openAt(0).get();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Purple Wallpaper");

        // Running the action twice checks that a second copy is written as wallpaper1.jpg instead
        // of overwriting wallpaper.jpg, and that each run adds its own broadcast and media row.
        for (int n = 1; n <= 2; n++) {
            shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
            File copy = new File(folder, n == 1 ? "wallpaper.jpg" : "wallpaper1.jpg");
            // Index 0 is violet_circle.jpg, so the copy must match that asset byte for byte.
            assertArrayEquals(FileAssetProviderTest.read(pager.getAssets().open(
                    "Gallery180124/gallery_691056_672710_180124/violet_circle.jpg")),
                    FileAssetProviderTest.read(new FileInputStream(copy)));
            Intent scan = shadowOf(app).getBroadcastIntents().get(n - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(copy.getAbsolutePath(), scan.getData().getPath());
            Intent attach = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            // LegacyMediaStore gives the nth inserted path ID n, so the first run yields media/1
            // and the second yields media/2.
            assertEquals(Uri.parse("content://media/external/images/media/" + n), attach.getData());
        }
    }

    @Test
    public void permissionIsAskedAfterTheRationaleThenTheWallpaperApplied() {
        // When a rationale is due, the action must show the dialog first and request nothing until
        // the user confirms.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        Gallery180124_Content pager = PhotoPagerTest.openAt(1).get();

        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(pager).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so it has to be drained before
        // the request becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);

        // Clearing here means the null check below sees only what the denied result started.
        shadowOf(pager).clearNextStartedActivities();
        // -1 is PERMISSION_DENIED, so nothing may start; 0 is PERMISSION_GRANTED, so the action
        // resumes and opens the chooser.
        pager.onRequestPermissionsResult(2, new String[]{PERMISSION}, new int[]{-1});
        assertNull(shadowOf(pager).getNextStartedActivity());
        shadowOf(app).grantPermissions(PERMISSION);
        pager.onRequestPermissionsResult(2, new String[]{PERMISSION}, new int[]{0});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(pager).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutSetAsTheFallbackPickerOrTheStreamSetsItAndToastsOnce() {
        shadowOf(app).grantPermissions(PERMISSION);
        // With activity checking on, starting an intent that nothing resolves fails, so the app
        // has to set the wallpaper itself; the bitmap check confirms it did.
        shadowOf(app).checkActivities(true);
        Gallery180124_Content pager = PhotoPagerTest.openAt(0).get();

        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertTrue(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        // Two change broadcasts still give a single toast, so the success message is shown once,
        // not on every broadcast.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());

        // Once an activity handles ACTION_SET_WALLPAPER in the default category, the same action
        // opens that picker instead.
        ComponentName picker = new ComponentName("com.example.picker", "com.example.picker.Picker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(pager).getNextStartedActivity().getAction());
    }

    @Test
    public void aDeviceThatBlocksWallpapersOffersNoSetAs() {
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        Gallery180124_Content pager = PhotoPagerTest.openAt(0).get();
        ContextMenuBuilder menu = new ContextMenuBuilder(pager);

        pager.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.set_as_wallpaper));
        // Clearing the options items means the size check counts only what the context menu adds,
        // which is one entry without set-as-wallpaper.
        menu.clear();
        pager.onCreateContextMenu(menu, null, null);
        assertEquals(1, menu.size());
    }
}
