// Stand-in for the TopOn ad SDK: an interstitial, shown until its "Close" button is clicked.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoader;

public class ATInterstitial {
    private final AdLoader loader;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        loader = new AdLoader(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        loader.load(null, listener::onInterstitialAdLoaded, listener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return loader.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    /**
     * The scenario is ignored in this stub, while the TopOn SDK uses it to tag the show in its
     * statistics.
     */
    public void show(Activity activity, String scenario) {
        if (activity.isFinishing()) {
            listener.onInterstitialAdVideoError(new AdError("activity is finishing"));
            return;
        }
        ATAdInfo ad = loader.take();
        AdLoader.showOver(activity, () -> listener.onInterstitialAdClicked(ad),
                () -> listener.onInterstitialAdClose(ad));
        listener.onInterstitialAdShow(ad);
    }
}
