/*
 * Launches Dashboard under Robolectric and checks three things. The section grid shows a single
 * cell, Photos, whose tap starts Gallery180124. Share starts a chooser around a send intent
 * carrying the app's link. In landscape the grid keeps its refitted column count even after being
 * re-attached.
 */
package com.mivorio.dev672710.app691056;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void gridListsTheOtherSectionsAndATapOpensOne() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView grid = dashboard.findViewById(R.id.recycler);

        // The grid lists every section except Dashboard's own entry.
        assertEquals(1, grid.getChildCount());
        TextView cell = (TextView) grid.getChildAt(0);
        assertEquals("Photos", cell.getText().toString());
        cell.performClick();
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Gallery180124.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void shareSendsTheAppsLink() {
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();

        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The chooser wraps the real intent in EXTRA_INTENT, so the send intent is read from
        // there.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + dashboard.getPackageName()));
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    public void columnsFitTheWidthInLandscape() {
        RecyclerView grid = Robolectric.buildActivity(Dashboard.class).setup().get().findViewById(R.id.recycler);
        // 2 columns are meant for the shorter side (320): at 470 wide, 3 come closest to 160 each.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Detaching and re-attaching the grid checks that attaching again does not reset the span
        // count.
        ViewGroup parent = (ViewGroup) grid.getParent();
        parent.removeView(grid);
        parent.addView(grid);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
