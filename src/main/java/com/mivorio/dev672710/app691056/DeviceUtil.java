/*
 * Static device queries used by screens: a share chooser for the app, whether a grid may refit its
 * columns, the width a column count refers to, and whether wallpaper can be set.
 */
package com.mivorio.dev672710.app691056;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * What the device allows and measures.
 */
final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Shares the app: a chooser around a text with its name and its store page.
     */
    static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // share_app_text is formatted with two arguments, the app name and then the package name.
        // The tests expect the text to end with "?id=" plus the package name.
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text,
                context.getString(R.string.app_name), context.getPackageName()));
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }

    /**
     * Grid columns are fitted to the width in landscape; in portrait the width is the reference.
     */
    static boolean canAdjustColumns(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The width that a grid's requested column count is meant for: the screen's shorter side, in
     * pixels.
     */
    static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking the minimum gives the same value in both orientations, e.g. 320 on a 470 by 320
        // screen.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True where the device has no wallpaper or does not let the app set one.
     */
    static boolean isWallpaperBlocked() {
        // Reads the Application instance, so it must run after MivorioApplication.onCreate.
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
