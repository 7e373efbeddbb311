/*
 * Robolectric tests of the Gallery180124_Content photo pager: opening at a given photo with an up
 * button that finishes the activity, hiding captions on every live page and keeping that choice
 * through recreation, and sharing from the photo's long-press menu. openAt is package-visible so
 * that WallpaperTest can open the pager the same way. currentPage links the pager's current index
 * to its page fragment through the photo_files array and each fragment's "path" argument.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    /**
     * setup() drives the activity through create, start and resume, so its fragments, views and
     * menus exist before a test touches them.
     */
    static ActivityController<Gallery180124_Content> openAt(int position) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery180124_Content.class, intent).setup();
    }

    /**
     * The fragment manager also holds the pager's neighbouring pages, so the current page is
     * picked by matching paths rather than by taking the first fragment.
     */
    private static View currentPage(Gallery180124_Content pager) {
        for (Fragment fragment : pager.getSupportFragmentManager().getFragments()) {
            // The path argument only needs to end with the array entry, so a directory in front of
            // the file name does not stop a match.
            if (fragment.getArguments().getString("path").endsWith(
                    pager.getResources().getStringArray(R.array.Gallery180124_photo_files)[pager.pager.getCurrentItem()])) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page at " + pager.pager.getCurrentItem());
    }

    @Test
    public void startsAtTheGivenPhotoUnderAPinnedBarWithUp() {
        Gallery180124_Content pager = openAt(2).get();

        assertEquals(2, pager.pager.getCurrentItem());
        assertEquals("Orange triangle", ((TextView) currentPage(pager).findViewById(R.id.title)).getText().toString());
        // Together with the up check below, this confirms that the activity was started under this
        // theme and shows home-as-up.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, pager.getThemeResId());
        ActionBar bar = pager.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(pager).clickMenuItem(android.R.id.home);
        assertTrue(pager.isFinishing());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        ActivityController<Gallery180124_Content> controller = openAt(1);
        Gallery180124_Content pager = controller.get();
        assertEquals(View.VISIBLE, currentPage(pager).findViewById(R.id.caption).getVisibility());

        shadowOf(pager).clickMenuItem(R.id.captions);
        // Opened at index 1, the pager keeps one page on each side alive, so pages 0, 1 and 2 must
        // all have hidden their captions, not just the visible one.
        assertEquals(3, pager.getSupportFragmentManager().getFragments().size());
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            assertEquals(View.GONE, page.getView().findViewById(R.id.caption).getVisibility());
        }

        // recreate() destroys and rebuilds the activity, so captions stay GONE only if the hidden
        // state is saved and restored; the second toggle shows that the flag still flips back.
        pager = controller.recreate().get();
        assertEquals(View.GONE, currentPage(pager).findViewById(R.id.caption).getVisibility());
        shadowOf(pager).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, currentPage(pager).findViewById(R.id.caption).getVisibility());
    }

    @Test
    public void longPressOnThePhotoOffersTheContextMenu() {
        Gallery180124_Content pager = openAt(1).get();
        ContextMenuBuilder menu = new ContextMenuBuilder(pager);
        // Building the photo view's context menu runs whatever listener the page registered on it,
        // which fills the menu.
        currentPage(pager).findViewById(R.id.photo).createContextMenu(menu);

        assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
        assertEquals("Share", menu.getItem(1).getTitle().toString());
        // Share starts a chooser; the send intent sits in its EXTRA_INTENT, and its stream is a
        // FileAssetProvider URI for the asset at index 1.
        pager.onContextItemSelected(menu.getItem(1));
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.mivorio.dev672710.app691056.provider.FileAssetProvider/"
                + "Gallery180124/gallery_691056_672710_180124/teal_square.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
