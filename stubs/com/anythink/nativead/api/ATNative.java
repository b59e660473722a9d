// Stand-in for the TopOn ad SDK: requests native ads and hands each loaded one out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoader;

import java.util.Map;

public class ATNative {
    private final AdLoader loader;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        loader = new AdLoader(placementId);
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        loader.load(localExtra, listener::onNativeAdLoaded, listener::onNativeAdLoadFail);
    }

    /**
     * The scenario is ignored in this stub, unlike the TopOn SDK, which records it.
     */
    public NativeAd getNativeAd(String scenario) {
        ATAdInfo ad = loader.take();
        return ad == null ? null : new NativeAd(ad);
    }
}
