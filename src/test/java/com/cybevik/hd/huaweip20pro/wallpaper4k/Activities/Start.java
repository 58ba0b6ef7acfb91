package com.cybevik.hd.huaweip20pro.wallpaper4k.Activities;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part only. It starts MainActivity as the launcher does, waits
 * (at most 30 s) for the list, its thumbnails and the banner from the gallery service that the
 * proxy settings point at, and prints what the home screen shows. Run only with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The loop ends early once the grid has items, every shown cell has finished loading and
        // the banner is visible.
        long end = System.currentTimeMillis() + 30000;
        GridView grid = activity.findViewById(R.id.gridView);
        // getChildCount counts only the cells laid out on screen, not every item.
        while (System.currentTimeMillis() < end && !(grid.getCount() > 0 && loaded(grid) == grid.getChildCount()
                && MainActivity.imageContainer.getVisibility() == View.VISIBLE)) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Looked up again on each pass, in case the grid view has been replaced.
            grid = activity.findViewById(R.id.gridView);
        }
        // Printed even after a timeout. Nothing here asserts, so a slow service never fails this
        // run.
        System.out.println("Home screen: " + grid.getCount() + " wallpapers in the grid, " + loaded(grid) + " thumbnails shown");
        for (String url : MainActivity.URLs) {
            System.out.println("  " + url);
        }
        System.out.println("Banner shown: " + (MainActivity.imageContainer.getVisibility() == View.VISIBLE));
        System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    // Grid cells whose progress bar is gone: their thumbnail (or the oops image) is shown.
    static int loaded(GridView grid) {
        int loaded = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            loaded += grid.getChildAt(i).findViewById(R.id.progressBarItem).getVisibility() == View.GONE ? 1 : 0;
        }
        return loaded;
    }
}
