// Stand-in for the TopOn ad SDK: a loaded native ad. prepare() wires its click views and "Close"
// button, then reports the impression.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoader;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final ATAdInfo ad;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    public NativeAd(ATAdInfo ad) {
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    /** Releases the ad: it reports no more events. */
    public void destroy() {
        eventListener = null;
        dislikeListener = null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View adView = renderer.createView(view.getContext(), ad.getNetworkFirmId());
        renderer.renderAdView(adView, new CustomNativeAd(ad.getAdsourceId()));
        view.addView(adView);
    }

    /**
     * layoutParams is ignored in this stub; the TopOn SDK uses it to place the ad-choice view.
     */
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, ad));
        }
        view.setBackgroundColor(Color.WHITE);
        AdLoader.addCloseButton(view, () -> dislikeListener.onAdCloseButtonClick(view, ad));
        eventListener.onAdImpressed(view, ad);
    }
}
