/*
 * Tests moving between home, the wallpaper view and the favourites list, and the set, share and
 * favourite actions. The app switches screens through MainActivity's static views and
 * fragment_container1, so the checks read those statics. shown() first runs the main looper,
 * because fragment commits are asynchronous; only then does it look up the current fragment.
 * assertHome spells out the visibilities that mean "back on the home screen".
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Activities;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.FavouriteList;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.ShowWallpaper;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WallpaperViewTest extends GalleryTest {
    /**
     * No such file exists under stubs/gallery, so the server answers 500 and Picasso falls back to
     * the error drawable.
     */
    static final String MISSING = "http://gallery-service.example/missing.png";

    Fragment shown() {
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
    }

    /**
     * Home state: scroll view shown, wallpaper container hidden, favourites button shown, share
     * hidden.
     */
    void assertHome() {
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.nestedScrollView.getVisibility());
        assertEquals(View.GONE, MainActivity.frameLayout1.getVisibility());
        assertEquals(View.VISIBLE, MainActivity.favList.getVisibility());
        assertEquals(View.GONE, MainActivity.share.getVisibility());
    }

    void waitForWallpaper() {
        shown();
        // The black placeholder comes from a colour, not a bitmap, so this waits until Picasso has
        // put in either the image or the oops drawable.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.wallpaper)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void gridCellOpensTheWallpaperViewAndBackReturnsHome() {
        startOnline();
        // performItemClick takes a view, a position and an id; position 1 is AMBER in the served
        // list.
        grid().performItemClick(null, 1, 1);
        assertEquals(AMBER, ((ShowWallpaper) shown()).getArguments().getString("URL"));
        assertTrue(ShowWallpaper.inShowWallpaper);
        assertEquals(View.VISIBLE, MainActivity.share.getVisibility());
        assertEquals(View.GONE, MainActivity.nestedScrollView.getVisibility());
        activity.onBackPressed();
        assertHome();
    }

    @Test
    public void wallpaperViewSetsSharesAndMarksAFavourite() {
        startOnline();
        grid().performItemClick(null, 0, 0);
        waitForWallpaper();
        activity.findViewById(R.id.setWallpaper).performClick();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // Robolectric's WallpaperManager shadow keeps the bitmap that was set, here for the system
        // wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        MainActivity.share.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The stream is a file URI; a non-empty file shows the PNG was written.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

        View favourite = activity.findViewById(R.id.favourite);
        favourite.performClick();
        // Position 0 opened TEAL, so the first click adds exactly that URL and the second removes
        // it.
        assertEquals(Collections.singletonList(TEAL), FavouriteList.listFavourite);
        favourite.performClick();
        assertTrue(FavouriteList.listFavourite.isEmpty());
    }

    @Test
    public void favouritesListOpensItsWallpapersAndBackWalksBackHome() {
        startOnline();
        MainActivity.favList.performClick();
        assertTrue(shown() instanceof FavouriteList);
        // With no favourites, the status view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.listStatus).getVisibility());
        activity.onBackPressed();
        assertHome();

        // Added straight to the static list, so the next opening of the favourites shows it.
        FavouriteList.listFavourite.add(MISSING);
        MainActivity.favList.performClick();
        shown();
        GridView favourites = activity.findViewById(R.id.gridViewFav);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals(1, favourites.getCount());
        favourites.performItemClick(null, 0, 0);
        assertEquals(MISSING, shown().getArguments().getString("URL"));
        // Its image fails to load (the oops drawable shows), so it can't be set as wallpaper.
        waitForWallpaper();
        activity.findViewById(R.id.setWallpaper).performClick();
        assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());

        // The first Back pops the wallpaper view back to favourites; the second returns home.
        activity.onBackPressed();
        assertTrue(shown() instanceof FavouriteList);
        activity.onBackPressed();
        // Pausing and resuming must not undo the home state that Back restored.
        controller.pause().resume();
        assertHome();
    }

    @Test
    public void backFromFavouritesLeavesHomeAsItWasAfterPauseAndResume() {
        start();
        MainActivity.favList.performClick();
        shown();
        activity.onBackPressed();
        controller.pause().resume();
        assertHome();
        // Back at home shows the exit dialog rather than leaving anything else open.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upFromFavouritesReturnsHome() {
        start();
        MainActivity.favList.performClick();
        shown();
        // android.R.id.home is the action bar's Up item.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertHome();
    }
}
