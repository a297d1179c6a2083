// Stand-in for the ad SDK's banner AdView: an empty view. There is no ad server, so loadAd never
// loads anything and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, whereas the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
