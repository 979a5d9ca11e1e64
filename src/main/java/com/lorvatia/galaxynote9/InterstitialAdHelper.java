/*
 * Wraps one InterstitialAd bound to the given activity and AppConstants.adUnitId; requestAd starts
 * a load with a default AdRequest.
 */
package com.lorvatia.galaxynote9;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    String adTag="Iinterstitial";
     public InterstitialAd interstitialAd;
    Activity activity;
    public InterstitialAdHelper(Activity activity)
    {
        this.activity=activity;
        interstitialAd=new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppConstants.adUnitId);


    }


    /**
     * Showing the ad is left to whoever holds interstitialAd.
     */
    public void requestAd()
    {
        // Each call builds a fresh request, so calling it again after an ad is used reloads the
        // same ad object.
        final AdRequest adRequest = new AdRequest.Builder()
               .build();
        interstitialAd.loadAd(adRequest);

    }
}
