// Stand-in for the TopOn ad SDK: a banner that shows its ad, with a "Close" button, once loaded.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoader;

/**
 * Unlike the real TopOn banner, which shows a network's ad, this stub paints itself blue and adds
 * a Close button.
 */
public class ATBannerView extends FrameLayout {
    private AdLoader loader;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader = new AdLoader(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loader.load(null, () -> {
            listener.onBannerLoaded();
            ATAdInfo ad = loader.take();
            setBackgroundColor(Color.BLUE);
            setOnClickListener(v -> listener.onBannerClicked(ad));
            AdLoader.addCloseButton(this, () -> listener.onBannerClose(ad));
            listener.onBannerShow(ad);
        }, listener::onBannerFailed);
    }
}
