// Stand-in for the TopOn ad SDK: the content of a native ad, which a renderer fills its view with.
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    private final String adsourceId;

    public CustomNativeAd(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public String getTitle() {
        return "Ad " + adsourceId;
    }

    public String getDescriptionText() {
        return "Native ad from ad source " + adsourceId;
    }

    public String getCallToActionText() {
        return "Open";
    }
}
