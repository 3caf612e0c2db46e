/*
 * Stand-in for the ad service's AdListener (not served here): the callbacks the app overrides, which
 * the stand-in ads never call, as no ad ever loads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
