/*
 * Runs the app's home screen. It fetches a JSON list of image links over HTTP into the static URLs
 * list and caches that list in shared preferences for offline starts. It swaps fragments into two
 * containers: a main list and a favourites overlay. A promotional banner is polled from Ads,
 * loaded with Picasso and opened on tap by an intent chosen from its type. Interstitials are
 * recreated in each onResume, NoNet watches connectivity between onStart and onStop, and the back
 * key reads static flags in ShowWallpaper and FavouriteList to choose between leaving an overlay
 * and showing a dialog.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.keiferstone.nonet.NoNet;
import com.squareup.picasso.Picasso;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.FavouriteList;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.MainFragment;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Fragments.ShowWallpaper;
import com.cybevik.hd.huaweip20pro.wallpaper4k.Helper.Ads;
import com.cybevik.hd.huaweip20pro.wallpaper4k.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import kr.docs.smartad.SmartAdInterstitial;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Static list of image links shared across the app. onCreate clears it, a successful fetch
     * appends to it, and an offline start or a failed fetch replaces it with the cached copy.
     * Being static, it outlives one activity instance, so it must be emptied before refilling.
     */
    public static ArrayList<String> URLs = new ArrayList<>();
    /**
     * Static interstitial, assigned only in onResume. showInterstitial and the favourites click
     * both rely on a resume having run first.
     */
    static SmartAdInterstitial mAd;
    Toolbar toolbar;
    /**
     * Private preferences file "Preference", whose "MainList" string set caches the last fetched
     * links.
     */
    SharedPreferences sharedPreferences;
    /**
     * One editor is kept for all writes to the cache.
     */
    SharedPreferences.Editor editor;
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    /**
     * Static, so they can be reached through the class. onBackPressed hides share and shows
     * favList when returning home.
     */
    public static ImageView favList, share;
    public static NestedScrollView nestedScrollView;
    public static FrameLayout frameLayout1;
    public static RelativeLayout imageContainer;
    RelativeLayout adViewContainer;
    /**
     * AdMob interstitial requested once in onCreate. Nothing in this class displays it.
     */
    public static InterstitialAd interAdMob;
    AdRequest adRequest;
    Ads ads;
    String bannerUrl;
    Intent otherAppsIntent;
    Uri otherAppsUri;
    Button btnExit, btnRate, btnMoreApps;
    AlertDialog alert;
    ImageView ivCalenAd, ivFFPageAd, ivMasnoonAd, ivPunjAd;
    AdView fbAdView;

    /**
     * Order matters here: the layout is set before any findViewById, and ads is built before
     * showBanner reads from it. The link list is fetched or read from the cache before the first
     * MainFragment is committed, so an offline start sees the cached list at once.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // To Change the Color of Status bar and Navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // translucent status cleared. The version check guards these API 21 calls.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        setContentView(R.layout.activity_launcher);
        // Installs a VM policy built with no detections, which replaces whatever VM policy was
        // active.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        toolbar = findViewById(R.id.toolbarMain);
        // The title is blanked before the toolbar becomes the action bar, so no text appears
        // there.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        URLs.clear();  // Clear the ArrayList before adding another values;
        Log.e("Size", String.valueOf(URLs.size()));
        interAdMob = new InterstitialAd(MainActivity.this);
        interAdMob.setAdUnitId(getResources().getString(R.string.inter_AbMob));
        adRequest = new AdRequest.Builder().build();
        interAdMob.loadAd(adRequest);
        sharedPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // To Start Google Analytics Tracking
        analytics = GoogleAnalytics.getInstance(this);
        // The dispatch period is in seconds, so queued analytics hits are sent every 10 seconds.
        analytics.setLocalDispatchPeriod(10);
        tracker = analytics.newTracker(getResources().getString(R.string.googleAnalytics_id));
        // Screen views are recorded for each activity start without manual calls.
        tracker.enableAutoActivityTracking(true);
        // To initialise the Different ImageViews
        favList = findViewById(R.id.favList);
        share = findViewById(R.id.shareImage);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        frameLayout1 = findViewById(R.id.fragment_container1);
        imageContainer = findViewById(R.id.imageContainer);
        // The listener removes itself on the first layout pass, so its body runs once and does
        // nothing more.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ads = new Ads(MainActivity.this);
        showBanner();
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner types are tested one after another with equals. A type matching none of
                // the five leaves the tap without effect.
                if (ads.getBannerType().equals("app")) {
                    try {
                        // The market: scheme opens the store app. If no app handles it, the
                        // ActivityNotFoundException path opens the web store page for the same id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ads.getBannerIntentUrl()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ads.getBannerIntentUrl()));
                        startActivity(intent);
                    }
                }
                if (ads.getBannerType().equals("developer")) {
                    try {
                        // A pub: search lists a publisher's apps, with the same store-app-then-web
                        // fallback.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + ads.getBannerIntentUrl()));
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + ads.getBannerIntentUrl()));
                        startActivity(intent);
                    }
                }
                if (ads.getBannerType().equals("content")) {
                    try {
                        // For content banners the whole value is used as the URI. Any failure,
                        // including having no app to view it, is only logged.
                        Uri webpage = Uri.parse(ads.getBannerIntentUrl());
                        Intent WebIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(WebIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (ads.getBannerType().equals("video")) {
                    try {
                        // The vnd.youtube scheme passes the value to the YouTube app as a video
                        // id. Without that app, the web watch page is opened instead.
                        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + ads.getBannerIntentUrl()));
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + ads.getBannerIntentUrl()));
                        startActivity(webIntent);
                    }
                }
                if (ads.getBannerType().equals("facebook")) {
                    try {
                        // The intent is built by Ads.startFacebook. Any exception while building
                        // or starting it is logged and swallowed.
                        Intent intent = ads.startFacebook(ads.getBannerIntentUrl());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // When online, addData runs asynchronously, so URLs stays empty until the response
        // arrives. When offline, the cached set is copied into a new list whose order follows the
        // set's iteration, not the server's order.
        if (isNetworkAvailable()) {
            addData();
        } else {
            if (sharedPreferences.contains("MainList")) {
                // The null default of getStringSet is never returned here, because contains was
                // checked first.
                URLs = new ArrayList<>(sharedPreferences.getStringSet("MainList", null));
            }
            Log.e("URLSize", String.valueOf(URLs.size()));
            Toast.makeText(MainActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        // To inflate the main Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MainFragment()).commit();


        // The favourites tap shows the overlay container and hides the banner and scroll list. It
        // then pushes FavouriteList onto the back stack and shows the interstitial loaded by the
        // latest onResume.
        favList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //To Set Favorite List Fragment visible at top of HomeList
                frameLayout1.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                nestedScrollView.setVisibility(View.GONE);
                openFavoriteListFragment();
                mAd.showLoadedAd();
            }
        });
    }

    /**
     * Whatever fragment_container1 holds is replaced. The transaction is added to the back stack
     * so that onBackPressed's inclusive pop can remove it.
     */
    private void openFavoriteListFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container1, new FavouriteList())
                .addToBackStack(null).commit();
    }

    /**
     * If no banner URL is available yet, this polls every 1500 ms until Ads returns a non-empty
     * one (or the activity is destroyed) and then loads it into the backdrop; the banner
     * container is shown only after Picasso reports success.
     */
    public void showBanner() {
        bannerUrl = ads.getBanner();
        // The Handler binds to the calling thread's looper. Calls come from onCreate and from the
        // posted runnable, both on the main thread, so views are touched there. Example: a banner
        // that appears after 4 seconds is checked at 0, 1.5 and 3 seconds, then loaded at 4.5
        // seconds.
        final Handler handler = new Handler();
        if (bannerUrl.equals("")) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bannerUrl = ads.getBanner();
                    Log.e("Banner", bannerUrl);
                    if (bannerUrl.equals("")) {
                        // Each retry schedules a fresh postDelayed, so polling continues as long
                        // as the URL stays empty, until this activity is destroyed.
                        if (!getSupportFragmentManager().isDestroyed())
                            showBanner();
                    } else {
                        // Picasso loads into the backdrop view. Only the success callback reveals
                        // the container, so on error it keeps its current visibility.
                        Picasso.with(MainActivity.this).load(bannerUrl).into(findViewById(R.id.backdrop), new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                imageContainer.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                Log.e("ERRORPicasso", "Image Failed to Load");
                            }
                        });
                    }
                }
            }, 1500);
        } else {
            // When the URL is already known, the banner loads at once, with the same callbacks as
            // the delayed path.
            Picasso.with(MainActivity.this).load(bannerUrl).into(findViewById(R.id.backdrop), new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    imageContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    Log.e("ERRORPicasso", "Image Failed to Load");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The last interstitial created in onResume is destroyed here; onResume destroys each
        // one it replaces.
        if (mAd != null)
            mAd.destroy();
        super.onDestroy();
    }

    /**
     * Static, so it can be called without an instance. It shows whichever interstitial the latest
     * onResume created.
     */
    public static void showInterstitial() {
        mAd.showLoadedAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // NoNet polls connectivity and shows the banner text while offline. Stopping it in onStop
        // limits monitoring to the time the activity is visible.
        NoNet.monitor(this)
                .banner("No Internet Connection")
                .poll()
                .start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        NoNet.stopMonitoring();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The two flags pick one of three outcomes. With neither flag set, Ads shows its dialog.
        // With both set, the favourites list is reopened. With one set, the back stack is cleared
        // and home is restored. Example: a wallpaper opened from favourites has both flags true,
        // so back recreates FavouriteList in the overlay.
        if (!ShowWallpaper.inShowWallpaper && !FavouriteList.inFavoriteList) {
            ads.showDialog();
        } else {
            if (ShowWallpaper.inShowWallpaper && FavouriteList.inFavoriteList) {
                openFavoriteListFragment();
            } else {
                // The whole back stack goes, since a wallpaper opened from the favourites list
                // leaves a fresh list on top of it.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // This restores the views the favourites click hid, and swaps the share icon for
                // the favourites icon.
                frameLayout1.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.VISIBLE);
                share.setVisibility(View.GONE);
                favList.setVisibility(View.VISIBLE);
            }
            // Both flags are cleared after either branch, so the next back press shows the dialog
            // unless something sets a flag again.
            if (FavouriteList.inFavoriteList) {
                FavouriteList.inFavoriteList = false;
            }
            if (ShowWallpaper.inShowWallpaper) {
                ShowWallpaper.inShowWallpaper = false;
            }
        }
    }

    // To choose the options
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True marks the item as handled here. Unknown ids are passed on to the superclass.
        boolean returnValue = true;
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // The store details prefix plus this package name forms the shared text, and the
            // chooser lets the user pick the app.
            String shareBody = "https://play.google.com/store/apps/details?id=";
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + getPackageName());
            Log.e("Link", shareBody + getPackageName());
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } else if (id == R.id.action_feature) {
            Uri bUri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
            Intent bIntent = new Intent(Intent.ACTION_VIEW, bUri);
            startActivity(bIntent);
        } else if (id == R.id.action_rateApp) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task. Any exception falls back to the web store
            // page.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (Exception e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }


    // To fetch data from Server
    public void addData() {
        // A new client is built for each call. enqueue runs the request off the main thread, and
        // both callbacks arrive there too, hence runOnUiThread before touching URLs or fragments.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://gallery-service.example/img/huaweip20").build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request shows the list saved by the last successful fetch, as an offline
                // start does; with none saved, URLs and the fragment stay unchanged.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sharedPreferences.contains("MainList")) {
                                // The static list is replaced by the cached copy before
                                // MainFragment is recommitted.
                                URLs = new ArrayList<>(sharedPreferences.getStringSet("MainList", null));
                                try {
                                    // commit throws IllegalStateException once the activity's
                                    // state has been saved, for example when the callback lands
                                    // while the activity is stopped. That case is caught and
                                    // logged.
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MainFragment()).commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (NullPointerException e1) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the whole body and may be called only once per response; it runs
                // here on the OkHttp worker thread, since a read on the main thread throws.
                final String result = response.body().string();
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("Result", result);
                                // Example: the response
                                // [{"imgUrl":"a"},{"imgUrl":"b"},{"imgUrl":"a"}] adds a, b, a to
                                // URLs, but the saved set holds only a and b. If an element lacks
                                // imgUrl, getString throws: earlier links stay in URLs, nothing is
                                // saved and the fragment is not replaced.
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Links are appended, not replaced, so this relies on onCreate
                                    // having cleared the static list.
                                    URLs.add(jsonObject.getString("imgUrl"));
                                }
                                editor.putStringSet("MainList", new HashSet<>(URLs));
                                // commit writes synchronously, so the cache is on disk before the
                                // fragment is rebuilt.
                                editor.commit();
                                try {
                                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MainFragment()).commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("JSON", e.getLocalizedMessage());
                            }
                        }
                    });
                } catch (NullPointerException e1) {
                    Log.e("NUll", e1.getLocalizedMessage());
                    e1.printStackTrace();
                }
            }
        });
    }

    // To Check the Internet Status
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so both the null
        // check and isConnected are needed.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Custom Exit Dialog Box
    public void showExitDialog() {
        // The exit dialog is built from the exit_dialog layout. Being cancelable, it closes on
        // back or on a tap outside it.
        alert = new AlertDialog.Builder(MainActivity.this).create();
        View convertView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        alert.setView(convertView);
        alert.setCancelable(true);

        ivCalenAd = convertView.findViewById(R.id.ivCalenAd);
        ivCalenAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each promotion tile cancels the dialog before opening its store page, so the
                // dialog is not still showing when the user returns.
                alert.cancel();
                otherAppsUri = Uri.parse("https://play.google.com/store/apps/details?id=com.ringtonestech.galaxy.ringtones.best.galaxyj6");
                otherAppsIntent = new Intent(Intent.ACTION_VIEW, otherAppsUri);
                startActivity(otherAppsIntent);
            }
        });
        ivFFPageAd = convertView.findViewById(R.id.ivFFPageAd);
        ivFFPageAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
                otherAppsUri = Uri.parse("https://play.google.com/store/apps/details?id=com.cybevik.hd.galaxyj6.wallpaper4k");
                otherAppsIntent = new Intent(Intent.ACTION_VIEW, otherAppsUri);
                startActivity(otherAppsIntent);
            }
        });
        ivMasnoonAd = convertView.findViewById(R.id.ivMasnoonAd);
        ivMasnoonAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
                otherAppsUri = Uri.parse("https://play.google.com/store/apps/details?id=com.cybevik.hd.quality.high.backgrounds.wallpaper.wallpapersbackgrounds");
                otherAppsIntent = new Intent(Intent.ACTION_VIEW, otherAppsUri);
                startActivity(otherAppsIntent);
            }
        });
        ivPunjAd = convertView.findViewById(R.id.ivPunjAd);
        ivPunjAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
                otherAppsUri = Uri.parse("https://play.google.com/store/apps/details?id=ultimate.applock.protectprivacy.secretapplock");
                otherAppsIntent = new Intent(Intent.ACTION_VIEW, otherAppsUri);
                startActivity(otherAppsIntent);
            }
        });
        btnRate = convertView.findViewById(R.id.btnRate);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
                // Rating from this dialog opens the web store URL for this package directly. It
                // does not try the market: scheme first, as the menu item does.
                otherAppsUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                otherAppsIntent = new Intent(Intent.ACTION_VIEW, otherAppsUri);
                startActivity(otherAppsIntent);
            }
        });
        btnMoreApps = convertView.findViewById(R.id.btnMoreApps);
        btnMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.cancel();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Sample+Studio")));
            }
        });
        btnExit = convertView.findViewById(R.id.btnExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this activity, which ends the app's home screen.
                finish();
            }
        });
        alert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The interstitial is recreated on every resume; the static one it replaces is destroyed
        // first, and onDestroy destroys the last one.
        if (mAd != null)
            mAd.destroy();
        // A new interstitial is built on every resume from the AdMob and Facebook unit ids in
        // resources, then stored in the static mAd.
        mAd = SmartAdInterstitial.showAd(this, 2, getString(R.string.inter_AbMob), getString(R.string.inter_fb), false);
    }
}
