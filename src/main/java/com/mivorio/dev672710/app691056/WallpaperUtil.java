/*
 * Static helpers for setting a wallpaper: an API-level check for set-as, and ACTION_SET_WALLPAPER
 * as a fallback when some activity handles it.
 */
package com.mivorio.dev672710.app691056;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * The ways to set a wallpaper besides the set-as chooser.
 */
final class WallpaperUtil {
    private WallpaperUtil() {
    }

    /**
     * Set-as hands the photo to a wallpaper picker, which needs WallpaperManager (API 5 on).
     */
    static boolean supportsSetAs() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * True when an activity takes ACTION_SET_WALLPAPER.
     */
    static boolean hasFallbackPicker() {
        // resolveActivity is null when no installed activity handles the action. Check this before
        // openFallbackPicker, because startActivity throws ActivityNotFoundException in that case.
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void openFallbackPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
