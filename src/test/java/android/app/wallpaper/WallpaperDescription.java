// Test-only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which SDK 35's
// android-all lacks; this empty class lets that shadow load. Nothing uses it on SDK 35.
package android.app.wallpaper;

/**
 * Must keep this package and name, so that the shadow's reference to the class resolves.
 */
public class WallpaperDescription {
}
