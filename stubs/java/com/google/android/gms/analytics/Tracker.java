// Stand-in for Google Analytics' Tracker (not served here): tracks nothing.
package com.google.android.gms.analytics;

public class Tracker {
    public void enableAutoActivityTracking(boolean enabled) {
    }
}
