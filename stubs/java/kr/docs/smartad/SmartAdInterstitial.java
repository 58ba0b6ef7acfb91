// Stand-in for the SmartAd interstitial (not served here): loads and shows no ad.
package kr.docs.smartad;

import android.content.Context;

public class SmartAdInterstitial {
    public static SmartAdInterstitial showAd(Context context, int mode, String adMobId, String facebookId, boolean showNow) {
        return new SmartAdInterstitial();
    }

    public void showLoadedAd() {
    }

    public void destroy() {
    }
}
