/*
 * Test-host stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class,
 * which the SDK 35 framework jar that the tests run on lacks, so WallpaperManager cannot load
 * there. This empty class only lets it load; on a device the framework's own class is used.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
