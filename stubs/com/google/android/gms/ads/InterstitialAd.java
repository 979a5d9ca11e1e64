// Stand-in for the ad service's interstitial ad (com.google.android.gms.ads), which no registry here
// serves. It fetches nothing: loadAd makes a blank ad ready, a() shows it and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ready at once; the real ad loads asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad, which closes at once and tells the listener.
     */
    public void a() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.b();
        }
    }
}
