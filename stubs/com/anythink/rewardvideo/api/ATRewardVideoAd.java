// Stand-in for the TopOn ad SDK: a rewarded video, played for PLAY_MILLIS before its reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdLoader;

import java.util.Map;

public class ATRewardVideoAd {
    /**
     * A fixed play time in this stub; with the TopOn SDK, the reward follows the network's own
     * video.
     */
    public static final long PLAY_MILLIS = 5000;
    private final AdLoader loader;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra;

    public ATRewardVideoAd(Context context, String placementId) {
        loader = new AdLoader(placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        loader.load(localExtra, listener::onRewardedVideoAdLoaded, listener::onRewardedVideoAdFailed);
    }

    public boolean isAdReady() {
        return loader.isReady();
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    /**
     * The scenario is ignored in this stub, while the TopOn SDK uses it for statistics.
     */
    public void show(Activity activity, String scenario) {
        if (activity.isFinishing()) {
            listener.onRewardedVideoAdPlayFailed(new AdError("activity is finishing"), null);
            return;
        }
        ATAdInfo ad = loader.take();
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable reward = () -> {
            listener.onRewardedVideoAdPlayEnd(ad);
            listener.onReward(ad);
        };
        AdLoader.showOver(activity, () -> listener.onRewardedVideoAdPlayClicked(ad), () -> {
            handler.removeCallbacks(reward);
            listener.onRewardedVideoAdClosed(ad);
        });
        listener.onRewardedVideoAdPlayStart(ad);
        handler.postDelayed(reward, PLAY_MILLIS);
    }
}
