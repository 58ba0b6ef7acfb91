/*
 * Covers the home screen: fetching and saving the list, falling back to the saved list offline,
 * the options-menu intents, the banner's types and its failure, the exit dialog's buttons, and a
 * MoreAppsAdapter row. Each test starts MainActivity through GalleryTest against the dispatcher's
 * answers. Started intents are checked through Robolectric's recorded queue, and toasts through
 * ShadowToast.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Adapter.MoreAppsAdapter;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends GalleryTest {
    /**
     * Prefix of Play Store detail links; the package name is appended.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void onlineStartShowsAndSavesTheServedList() {
        startOnline();
        // MainActivity.URLs is static and keeps the served order.
        assertEquals(Arrays.asList(TEAL, AMBER), MainActivity.URLs);
        // Stored as a string set, so only membership is compared, not order.
        assertEquals(new HashSet<>(Arrays.asList(TEAL, AMBER)),
                activity.getSharedPreferences("Preference", Context.MODE_PRIVATE).getStringSet("MainList", null));
        // Both thumbnails load (FIT_XY is set on success only).
        waitFor(() -> grid().getChildCount() == 2
                && ((ImageView) grid().getChildAt(1).findViewById(R.id.imageViewFull)).getScaleType() == ImageView.ScaleType.FIT_XY);
        // A slow list body is read off the main thread, which is never held until it comes (on a
        // device a read on the main thread throws NetworkOnMainThreadException).
        listBodyDelay = 3000;
        // An array so the lambda can update the time of the last round.
        long[] last = {System.currentTimeMillis()};
        // A second activity in the same test; this time the dispatcher sends the list body 3000 ms
        // after its headers.
        start();
        waitFor(() -> {
            // A round of waitFor takes about 70 ms, so a gap of over 1500 ms means the main thread
            // sat waiting for the delayed body.
            assertTrue("main thread held", System.currentTimeMillis() - last[0] < 1500);
            last[0] = System.currentTimeMillis();
            return grid().getCount() == 2;
        });
    }

    @Test
    public void offlineStartShowsTheSavedListAndSaysSo() {
        // commit() writes synchronously, so the saved list is in place before the activity reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preference", Context.MODE_PRIVATE).edit()
                .putStringSet("MainList", Collections.singleton(TEAL)).commit();
        // With no active network the app takes the offline path.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        // Runs the main-thread work that creation posted.
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList(TEAL), MainActivity.URLs);
        assertEquals(1, grid().getCount());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsMenuSharesTheAppAndOpensTheDeveloperPageAndRating() {
        start();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // getNextStartedActivity removes intents from the recorded queue in order, so each call
        // returns the one started just before.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.action_feature);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_rateApp);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsAndOpensTheTargetOfItsType() {
        // Each row holds a bannerType, a bannerIntentUrl and the data URI expected on a click,
        // e.g. "video" with "abc123" gives vnd.youtube:abc123.
        String[][] cases = {
                {"app", "com.example.app", "market://details?id=com.example.app"},
                {"developer", "Example+Dev", "market://search?q=pub:Example+Dev"},
                {"content", "https://example.com/page", "https://example.com/page"},
                {"video", "abc123", "vnd.youtube:abc123"},
                {"facebook", "examplepage", "https://www.facebook.com/examplepage"}};
        for (String[] type : cases) {
            // The dispatcher reads this field per request, so the next start receives this type.
            banner = "{\"banner\": \"" + AMBER + "\", \"bannerType\": \"" + type[0] + "\", \"bannerIntentUrl\": \"" + type[1] + "\"}";
            start();
            // imageContainer is static and points at the newest activity's view, the one started
            // just above.
            waitFor(() -> MainActivity.imageContainer.getVisibility() == View.VISIBLE);
            assertNotNull(((ImageView) activity.findViewById(R.id.backdrop)).getDrawable());
            MainActivity.imageContainer.performClick();
            // type[0] is the assertion message, so a failure names the banner type.
            assertEquals(type[0], type[2], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // With the Facebook app installed, the page opens in it.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        MainActivity.imageContainer.performClick();
        assertEquals("fb://page/examplepage", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failingBannerServiceShowsNoBanner() throws InterruptedException {
        // With null, the dispatcher answers the banner request with 500.
        banner = null;
        startOnline();
        // The sleep lets the failing answer arrive; idleFor then runs any main-thread work that
        // comes due within 5 s.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, MainActivity.imageContainer.getVisibility());
        MainActivity.imageContainer.performClick();
        // Null means the click on the hidden banner started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAtHomeShowsTheExitDialogWhoseButtonsWork() {
        start();
        // Pairs of an exit-dialog view id and the data URI its click must open.
        Object[][] targets = {
                {R.id.ivCalenAd, STORE + "com.ringtonestech.galaxy.ringtones.best.galaxyj6"},
                {R.id.ivFFPageAd, STORE + "com.cybevik.hd.galaxyj6.wallpaper4k"},
                {R.id.ivMasnoonAd, STORE + "com.cybevik.hd.quality.high.backgrounds.wallpaper.wallpapersbackgrounds"},
                {R.id.ivPunjAd, STORE + "ultimate.applock.protectprivacy.secretapplock"},
                {R.id.btnRate, STORE + activity.getPackageName()},
                {R.id.btnMoreApps, "https://play.google.com/store/search?q=pub:Sample+Studio"}};
        for (Object[] target : targets) {
            // Back at home opens a new dialog each round, because every button click dismisses the
            // one before.
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById((Integer) target[0]).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(target[1], shadowOf(activity).getNextStartedActivity().getDataString());
        }
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        // The exit button finishes the activity instead of opening anything.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsRowShowsTheAppNameAndTheDrawableNamed() {
        Context context = RuntimeEnvironment.getApplication();
        // Three arrays indexed in parallel: package names, app names and drawable names. The image
        // is looked up by the name "calen_ad". A null convertView makes getView build a new row.
        View row = new MoreAppsAdapter(new String[]{"com.example.app"}, new String[]{"Example"}, new String[]{"calen_ad"}, context)
                .getView(0, null, new FrameLayout(context));
        assertEquals("Example", ((TextView) row.findViewById(R.id.appNameText)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
    }
}
