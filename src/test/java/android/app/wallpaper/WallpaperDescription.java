package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in a method signature, and
 * android-all 15 lacks it, so WallpaperManager can't initialise under the tests without it
 * (Robolectric issue 11520). Nothing uses it.
 */
public final class WallpaperDescription {
}
