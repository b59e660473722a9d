// Stand-in for the TopOn ad SDK: the load that every ad format shares, and the ad's "Close" button.
// A load logs its placement id and extras, then answers on the main looper after LOAD_MILLIS; an
// empty placement id fails, any other fills an ad from the network NETWORK_FIRM_ID.
package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.function.Consumer;

public class AdLoader {
    public static final long LOAD_MILLIS = 1000;
    /** The network that fills every ad; a test may change it. */
    public static int NETWORK_FIRM_ID = 15;
    private static int adsourceCount = 0;

    private final String placementId;
    private boolean loading;
    private ATAdInfo ad;

    public AdLoader(String placementId) {
        this.placementId = placementId;
    }

    public void load(Map<String, Object> extra, Runnable loaded, Consumer<AdError> failed) {
        Log.i("AdLoader", "load " + placementId + " " + extra);
        loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            loading = false;
            if (placementId == null || placementId.isEmpty()) {
                failed.accept(new AdError("placement id is empty"));
            } else {
                ad = new ATAdInfo(NETWORK_FIRM_ID, String.valueOf(++adsourceCount));
                loaded.run();
            }
        }, LOAD_MILLIS);
    }

    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading);
    }

    public boolean isReady() {
        return ad != null;
    }

    /** Hands out the loaded ad once. */
    public ATAdInfo take() {
        ATAdInfo taken = ad;
        ad = null;
        return taken;
    }

    /** Adds a "Close" button to the top right corner of an ad's view. */
    public static void addCloseButton(ViewGroup adView, Runnable closed) {
        Button close = new Button(adView.getContext());
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        close.setOnClickListener(v -> closed.run());
        adView.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Lays a plain full-screen ad over the activity; its "Close" button removes it. */
    public static void showOver(Activity activity, Runnable clicked, Runnable closed) {
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.DKGRAY);
        adView.setOnClickListener(v -> clicked.run());
        addCloseButton(adView, () -> {
            ((ViewGroup) adView.getParent()).removeView(adView);
            closed.run();
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
