package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this API 36 class in a method signature,
 * and SDK 35 lacks it, so WallpaperManager can't load in tests without it. Never used.
 */
public final class WallpaperDescription {
}
