// Small working replacement for the NoNet connectivity monitor (not served here): while started it polls the
// ConnectivityManager every second and shows the banner text at the bottom of the activity while there is no
// connection; stopMonitoring() stops the polling and removes the banner.
package com.keiferstone.nonet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NoNet {
    private static final long POLL_INTERVAL_MS = 1000;
    private static NoNet started;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String bannerText;
    private boolean polling;
    private TextView banner;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            update();
            if (polling) {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };

    private NoNet(Context context) {
        this.context = context;
    }

    public static NoNet monitor(Context context) {
        return new NoNet(context);
    }

    public NoNet banner(String text) {
        bannerText = text;
        return this;
    }

    public NoNet poll() {
        polling = true;
        return this;
    }

    public void start() {
        stopMonitoring();
        started = this;
        check.run();
    }

    public static void stopMonitoring() {
        if (started != null) {
            started.handler.removeCallbacks(started.check);
            if (started.banner != null) {
                ((ViewGroup) started.banner.getParent()).removeView(started.banner);
            }
            started = null;
        }
    }

    private void update() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (banner == null && !connected && bannerText != null && context instanceof Activity) {
            banner = new TextView(context);
            banner.setText(bannerText);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(183, 28, 28));
            banner.setGravity(Gravity.CENTER);
            banner.setPadding(16, 16, 16, 16);
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(banner,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (banner != null) {
            banner.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
    }
}
