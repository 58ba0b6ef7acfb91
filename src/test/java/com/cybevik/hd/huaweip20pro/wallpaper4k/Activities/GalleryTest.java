/*
 * Base for the Robolectric app tests. A dispatcher answers by path: the two-entry list, the banner
 * JSON, files under stubs/gallery, and 500 for everything else. The banner and listBodyDelay
 * fields are read at request time, so a test can change them between starts. Before each test the
 * static favourites and flags are reset, because they outlive activities in the shared JVM.
 * Subclasses call start or startOnline, then poll with waitFor.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Activities;

import android.os.Looper;
import android.widget.GridView;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.FavouriteList;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.ShowWallpaper;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the manifest does, with MockWebServer as the gallery service, reached
 * through the proxy settings; it serves the images of stubs/gallery.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTest {
    /**
     * Both URLs reach the server through the proxy and are served from stubs/gallery/teal.png and
     * stubs/gallery/amber.png.
     */
    static final String TEAL = "http://gallery-service.example/teal.png";
    static final String AMBER = "http://gallery-service.example/amber.png";
    MockWebServer server = new MockWebServer();
    // The banner served, or null for a failing banner service.
    String banner = "{\"banner\": \"" + AMBER + "\", \"bannerType\": \"app\", \"bannerIntentUrl\": \"com.example.app\"}";
    // How long the list's body comes after its headers, in ms.
    long listBodyDelay = 0;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestLine().split(" ")[1].replace("http://gallery-service.example", "");
                // Relative, so it resolves against the working directory the tests run in.
                Path image = Paths.get("stubs/gallery" + path);
                if (path.equals("/img/huaweip20")) {
                    // setBodyDelay holds back only the body; the headers arrive at once.
                    return new MockResponse().setBody("[{\"imgUrl\": \"" + TEAL + "\"}, {\"imgUrl\": \"" + AMBER + "\"}]").setBodyDelay(listBodyDelay, TimeUnit.MILLISECONDS);
                } else if (path.equals("/banner/huaweip20") && banner != null) {
                    return new MockResponse().setBody(banner);
                } else if (Files.isRegularFile(image)) {
                    try {
                        return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(image)));
                    } catch (IOException e) {
                        throw new AssertionError(e);
                    }
                }
                // The answer for anything unmatched, such as missing.png, so clients see a failed
                // load.
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        // Java's default ProxySelector reads these properties, so HTTP clients using it send every
        // gallery-service.example request to the local server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Static state survives from one test to the next unless it is reset here.
        FavouriteList.listFavourite.clear();
        FavouriteList.inFavoriteList = false;
        ShowWallpaper.inShowWallpaper = false;
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    void start() {
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    // Starts online and waits for the served list to fill the home grid.
    void startOnline() {
        start();
        // The grid can be null before the layout is in place. A count of 2 means the served list
        // has reached the adapter.
        waitFor(() -> grid() != null && grid().getCount() == 2);
    }

    GridView grid() {
        return activity.findViewById(R.id.gridView);
    }

    // Runs the main looper until the condition holds; network and Picasso answers come from other threads.
    static void waitFor(BooleanSupplier condition) {
        // Fails with "timed out" once 15 s have passed without the condition holding.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The sleep gives network and Picasso threads real time to progress.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // The paused main looper's clock moves 50 ms and runs the tasks that come due,
            // including delayed posts and background results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
