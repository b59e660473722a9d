// Stand-in for the TopOn ad SDK: told when a native ad's "Close" button is clicked.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public interface ATNativeDislikeListener {
    void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo entity);
}
