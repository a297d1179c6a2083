// Stand-in for the ad SDK's AdListener: no ad service is built here and no ad ever loads, so
// nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
