/*
 * Requests a JSON banner description with OkHttp when constructed and keeps its three string
 * fields for the getters. The answer arrives on an OkHttp thread while the getters are read from
 * the main thread. startFacebook picks between the Facebook app and the website for a page, and
 * showDialog hands over to the activity's exit dialog.
 */
package com.cybevik.hd.huaweip20pro.wallpaper4k.Helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.cybevik.hd.huaweip20pro.wallpaper4k.Activities.MainActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the promotion banner once, on construction; until it has arrived, and when the request
 * fails, the getters return "".
 */
public class Ads {
    MainActivity activity;
    /**
     * volatile so the main thread sees the values written by OkHttp's callback thread.
     */
    volatile String banner = "", bannerType = "", bannerIntentUrl = "";

    public Ads(MainActivity activity) {
        this.activity = activity;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("http://gallery-service.example/banner/huaweip20").build();
        // enqueue returns at once; both callbacks run on OkHttp worker threads, never on the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Banner", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body; an IOException from it leaves onResponse. A missing
                    // key throws JSONException part way: with bannerType present but
                    // bannerIntentUrl missing, bannerType stays set and banner stays "".
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    bannerType = jsonObject.getString("bannerType");
                    bannerIntentUrl = jsonObject.getString("bannerIntentUrl");
                    // Set last, since MainActivity.showBanner polls it to know the banner is there.
                    banner = jsonObject.getString("banner");
                } catch (JSONException e) {
                    Log.e("Banner", e.toString());
                }
            }
        });
    }

    public String getBanner() {
        return banner;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerIntentUrl() {
        return bannerIntentUrl;
    }

    // Opens the page in the Facebook app when it is installed, else in the browser.
    public Intent startFacebook(String page) {
        try {
            // Throws NameNotFoundException when the package is not installed; flag 0 requests no
            // extra package details.
            activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + page));
        } catch (PackageManager.NameNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + page));
        }
    }

    public void showDialog() {
        activity.showExitDialog();
    }
}
