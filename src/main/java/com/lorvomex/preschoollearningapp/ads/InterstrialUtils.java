/*
 * Keeps one process-wide interstitial ad that gates a navigation: the caller's listener runs
 * either at once or after the ad closes. init must run before anything can be shown; it creates
 * the ad, sets a close listener and starts the first load. Every close triggers a reload, so the
 * next call can show an ad again. When isFirstTime is true the ad is skipped and the "isFirstTime"
 * preference is set to false, so it is false on later calls.
 */
package com.lorvomex.preschoollearningapp.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorvomex.preschoollearningapp.utils.Preferences;

/**
 * The interstitial ad shown between the home screen and a category. The first time no ad is
 * shown.
 */
public class InterstrialUtils {
    private static final InterstrialUtils sharedInstance = new InterstrialUtils();

    private InterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    public interface AdCloseListener {
        void onAdClosed();
    }

    public static InterstrialUtils getSharedInstance() {
        return sharedInstance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The stored listener runs once and is then cleared, so a later close cannot
                // repeat an old navigation.
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    adCloseListener = null;
                }
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstrialAd(Activity activity, boolean isFirstTime, AdCloseListener adCloseListener) {
        if (isFirstTime) {
            new Preferences(activity).setBoolean("isFirstTime", false);
            adCloseListener.onAdClosed();
        } else if (interstitialAd != null && interstitialAd.isLoaded()) {
            this.adCloseListener = adCloseListener;
            interstitialAd.show();
        } else {
            adCloseListener.onAdClosed();
        }
    }
}
