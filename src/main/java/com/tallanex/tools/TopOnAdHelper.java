/*
 * Wraps the ad SDK's rewarded video, two interstitial, native and banner formats for the game,
 * passing each outcome to AndroidCocos2dxBridge as a format tag, an event name and an ad source
 * id, and passing shows and clicks to ReYunSDKHelper. The constructor creates the rewarded ad and
 * both interstitials and starts loading them. Each show method plays a ready ad, or else sends
 * adFail at once and starts a load if none is running; the three full-screen close listeners
 * reload, so a next ad is prepared. Native ads are requested by loadNativeAd, rendered by
 * renderNative when the load listener fires, and removed by closeNative. The volatile show flags
 * are written by listener callbacks and read through the public getters.
 */
package com.tallanex.tools;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.tallanex.AndroidCocos2dxBridge;
import com.soulgame.libreyun.ReYunSDKHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TopOnAdHelper {
    public static final String TAG = "TopOnAdHelper";
    /**
     * Placement IDs handed to the SDK, one per format: the constructor uses the rewarded and
     * interstitial ones, loadNativeAd the native one and showBannerAd the banner one.
     */
    public static final String splashTopOnPlacementID = "b612cb3e473839";
    public static final String nativeTopOnPlacementID = "b612cb241460a7";
    public static final String rewardTopOnPlacementID = "b612cb2f217de9";
    public static final String interstitialTopOnPlacementID = "b612cb3b956b4d";
    public static final String videoInterstitialTopOnPlacementID = "";
    public static final String bannerTopOnPlacementID = "b612cb335adcb0";


    /**
     * Replaced on each loadNativeAd call and read when the native load finishes, so the load
     * listener renders into the latest activity without holding it strongly.
     */
    private WeakReference<Activity> activityWeakReference;
    //信息流广告
    private volatile ATNativeAdView anyThinkNativeAdView;
    /**
     * The native ad currently attached to the view; renderNative destroys the ad it replaces, and
     * closeNative destroys the last one.
     */
    private volatile NativeAd mNativeAd;
    /**
     * Created lazily by loadNativeAd and set to null by closeNative; renderNative and the load
     * listener treat null as meaning native ads were closed.
     */
    private volatile ATNative atNative;
    /**
     * Position and size from the latest loadNativeAd call; initContainer applies them to each new
     * native view.
     */
    private int x, y, adViewWidth, adViewHeight;
    /**
     * Scenario from loadNativeAd, used by renderNative to fetch the loaded ad.
     */
    private String nativeScenario;
    /**
     * Shared by initContainer and initBannerContainer; each assigns fresh params just before using
     * them, so neither depends on the value the other left.
     */
    private FrameLayout.LayoutParams containerParam;
    //banner广告
    private ATBannerView mBannerView;
    /**
     * Created by initBannerContainer and added to the activity content; it holds mBannerView, and
     * closeBannerAd empties and detaches it.
     */
    private FrameLayout bannerAdContainer;
    /**
     * Banner callbacks: a load failure sends adFail, a show sends adSuccess and an analytics
     * impression, a click goes to analytics, and a close detaches and clears the banner.
     */
    private ATBannerListener bannerListener = new ATBannerListener() {
        @Override
        public void onBannerLoaded() { }

        @Override
        public void onBannerFailed(AdError adError) {
            AndroidCocos2dxBridge.adCallback("banner","adFail","");
        }

        @Override
        public void onBannerClicked(ATAdInfo entity) {
            int firmId = entity.getNetworkFirmId();
            // The network name is looked up by firm id with "unknown" as fallback for ids missing
            // from the map; the same lookup is repeated in every show, click and reward callback
            // below.
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adClick(adNetWork, entity.getAdsourceId());
        }

        @Override
        public void onBannerShow(ATAdInfo entity) {
            AndroidCocos2dxBridge.adCallback("banner","adSuccess","");
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adShow(adNetWork, entity.getAdsourceId(), "1");
        }

        @Override
        public void onBannerClose(ATAdInfo entity) {
            // Takes the banner view out of its container first; closeBannerAd then empties the
            // container and detaches it from the activity.
            if(mBannerView != null && mBannerView.getParent() != null) {
                ((ViewGroup)mBannerView.getParent()).removeView(mBannerView);
            }
            closeBannerAd();
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo entity) { }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            // Refresh failures are only logged and are not sent to the bridge.
            Log.e(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
        }
    };
    /**
     * Attached to each rendered NativeAd in renderNative. An impression sends adSuccess with the
     * ad source id and counts a show; clicks count a click; the video events are only logged.
     */
    private ATNativeEventListener atNativeEventListener = new ATNativeEventListener() {
        @Override
        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
            Log.i(TAG, "native ad onAdImpressed:\n" + entity.toString());
            AndroidCocos2dxBridge.adCallback("native","adSuccess",entity.getAdsourceId());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adShow(adNetWork, entity.getAdsourceId(), "1");
        }

        @Override
        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
            Log.i(TAG, "native ad onAdClicked:\n" + entity.toString());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adClick(adNetWork, entity.getAdsourceId());
        }

        @Override
        public void onAdVideoStart(ATNativeAdView nativeAdView) {
            Log.i(TAG, "native ad onAdVideoStart");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView nativeAdView) {
            Log.i(TAG, "native ad onAdVideoEnd");

        }

        @Override
        public void onAdVideoProgress(ATNativeAdView nativeAdView, int progress) {
            Log.i(TAG, "native ad onAdVideoProgress:" + progress);

        }
    };
    /**
     * The close button removes only the ad view from its parent; mNativeAd and
     * anyThinkNativeAdView keep their values until closeNative or the next renderNative replaces
     * them.
     */
    private ATNativeDislikeListener atNativeDislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView nativeAdView, ATAdInfo entity) {
            Log.i(TAG, "native ad onAdCloseButtonClick");

            if (nativeAdView.getParent()!=null) {
                ((ViewGroup)nativeAdView.getParent()).removeView(nativeAdView);
            }
        }
    };

    //激励视频广告
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Set once in the constructor and sent with every rewarded load, both as user_id and inside
     * the user_custom_data JSON string.
     */
    private String userId;
    /**
     * True from play start until the ad closes or play fails; isRewardVideoShow returns it.
     */
    private volatile boolean isRewardVideoShow = false;
    /**
     * Rewarded callbacks: load or play failure sends adFail, onReward sends adReward, and close
     * sends adSuccess and loads the next ad, so the game receives the reward and the close as two
     * separate events.
     */
    private ATRewardVideoListener atRewardVideoListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videos","adFail","");
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            // Play start sets only the flag; no analytics impression is counted here.
            isRewardVideoShow = true;
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) { }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            // Clears the flag so the game does not stay in a showing state after a failed play.
            isRewardVideoShow = false;
            Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videos","adFail","");
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            isRewardVideoShow = false;
            AndroidCocos2dxBridge.adCallback("videos","adSuccess", entity.getAdsourceId());
            //重载加载下一个视频
            Map<String, Object> extra = new HashMap<>();
            // The extra is rebuilt the same way as in the constructor and showRewardVideoAd; for
            // userId "42" the custom data reads {"userId":"42","rewardTopOnPlacementID":"…"} with
            // the placement constant in place of the dots.
            extra.put("user_id", userId);
            extra.put("user_custom_data", "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"" + rewardTopOnPlacementID + "\"}");
            mRewardVideoAd.setLocalExtra(extra);
            mRewardVideoAd.load();
        }

        @Override
        public void onReward(ATAdInfo entity) {
            Log.i(TAG, entity.getAdsourceId());
            AndroidCocos2dxBridge.adCallback("videos","adReward", entity.getAdsourceId());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            // For rewarded video the analytics impression is sent when the reward is granted, not
            // when play starts.
            ReYunSDKHelper.adShow(adNetWork, entity.getAdsourceId(), "1");
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adClick(adNetWork, entity.getAdsourceId());
        }
    };

    //插页广告
    private ATInterstitial mInterstitialAd;
    /**
     * True between onInterstitialAdShow and a close or video error; isInterstitialShow returns it.
     */
    private volatile boolean isInterstitialShow = false;
    /**
     * Interstitial callbacks under the inters tag: load failure and video error send adFail, show
     * and click go to analytics, and close sends adSuccess then loads the next ad.
     */
    private ATInterstitialListener atInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("inters","adFail","");
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adClick(adNetWork, entity.getAdsourceId());
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            isInterstitialShow = true;
            Log.d(TAG, entity.toString());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adShow(adNetWork, entity.getAdsourceId(), "1");
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            isInterstitialShow = false;
            AndroidCocos2dxBridge.adCallback("inters","adSuccess",entity.getAdsourceId());
            //重载加载下一个视频
            mInterstitialAd.load();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            isInterstitialShow = false;
            Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("inters","adFail","");
        }

    };

    /**
     * A second interstitial on its own placement, handled like mInterstitialAd but reporting under
     * the videoInters tag.
     */
    private ATInterstitial mVideoInterstitialAd;
    /**
     * True between show and a close or video error; isVideoInterstitialShow returns it.
     */
    private volatile boolean isVideoInterstitialShow = false;
    /**
     * Same flow as atInterstitialListener, except that a successful load is also logged.
     */
    private ATInterstitialListener atVideoInterstitialListener = new ATInterstitialListener() {
        @Override
        public void onInterstitialAdLoaded() {
            Log.e(TAG, "onVideoInterstitialAdLoaded");
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.e(TAG, "onVideoInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videoInters","adFail","");
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adClick(adNetWork, entity.getAdsourceId());
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo entity) {
            isVideoInterstitialShow = true;
            Log.d(TAG, entity.toString());
            int firmId = entity.getNetworkFirmId();
            String adNetWork = FirmIdAdNetWorkMap.FIRMID_ADNETWORK.getOrDefault(firmId, "unknown");
            ReYunSDKHelper.adShow(adNetWork, entity.getAdsourceId(), "1");
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo entity) {
            isVideoInterstitialShow = false;
            AndroidCocos2dxBridge.adCallback("videoInters","adSuccess",entity.getAdsourceId());
            //重载加载下一个视频
            mVideoInterstitialAd.load();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            isVideoInterstitialShow = false;
            Log.e(TAG, "onVideoInterstitialAdVideoError:" + adError.getFullErrorInfo());
            AndroidCocos2dxBridge.adCallback("videoInters","adFail","");
        }

    };

    /**
     * Listeners are set before each first load so its result reaches them. The activity is used
     * only to build the ads and is not stored; each show call passes its own.
     */
    public TopOnAdHelper(@NonNull Activity activity, @NonNull String uId){
        userId = uId;
        //初始化激励视频广告组建
        mRewardVideoAd = new ATRewardVideoAd(activity, rewardTopOnPlacementID);
        Map<String, Object> extra = new HashMap<String,Object>();
        extra.put("user_id", userId);
        extra.put("user_custom_data", "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"" + rewardTopOnPlacementID + "\"}");
        mRewardVideoAd.setLocalExtra(extra);
        mRewardVideoAd.setAdListener(atRewardVideoListener);
        mRewardVideoAd.load();

        //初始化插页广告组件
        mInterstitialAd = new ATInterstitial(activity, interstitialTopOnPlacementID);
        mInterstitialAd.setAdListener(atInterstitialListener);
        mInterstitialAd.load();

        mVideoInterstitialAd = new ATInterstitial(activity, videoInterstitialTopOnPlacementID);
        mVideoInterstitialAd.setAdListener(atVideoInterstitialListener);
        mVideoInterstitialAd.load();
    }

    /**
     * Shows only when the SDK reports a ready ad. Otherwise the game gets adFail at once, and a
     * load is started with a fresh extra unless one is already in progress, so repeated calls
     * during a load do not call load again.
     */
    public void showRewardVideoAd(@NonNull Activity activity, @NonNull String scenario){
        if (mRewardVideoAd.isAdReady()) {
            Log.d("TopOnRewardVideo", "==激励视频开始show()==");
            mRewardVideoAd.show(activity, scenario);
            Log.d("TopOnRewardVideo", "==激励视频show()之后==");
        } else {
            if (!mRewardVideoAd.checkAdStatus().isLoading()) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("user_id", userId);
                extra.put("user_custom_data", "{\"userId\":\"" + userId + "\",\"rewardTopOnPlacementID\":\"" + rewardTopOnPlacementID + "\"}");
                mRewardVideoAd.setLocalExtra(extra);
                mRewardVideoAd.load();
            }
            AndroidCocos2dxBridge.adCallback("videos","adFail","");
        }
    }

    public boolean isRewardVideoShow(){
        return isRewardVideoShow;
    }

    /**
     * Same ready-or-fail flow as showRewardVideoAd, without an extra; the result of a show arrives
     * later through atInterstitialListener.
     */
    public void showIntersAd(@NonNull Activity activity, @NonNull String scenario){
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity, scenario);
        } else {
            if (!mInterstitialAd.checkAdStatus().isLoading()) {
                mInterstitialAd.load();
            }
            AndroidCocos2dxBridge.adCallback("inters","adFail","");
        }
    }

    public boolean isInterstitialShow(){
        return isInterstitialShow;
    }


    /**
     * Same ready-or-fail flow for the second interstitial, reporting under videoInters.
     */
    public void showVideoIntersAd(@NonNull Activity activity, @NonNull String scenario){
        if (mVideoInterstitialAd.isAdReady()) {
            mVideoInterstitialAd.show(activity, scenario);
        } else {
            if (!mVideoInterstitialAd.checkAdStatus().isLoading()) {
                mVideoInterstitialAd.load();
            }
            AndroidCocos2dxBridge.adCallback("videoInters","adFail","");
        }
    }

    public boolean isVideoInterstitialShow(){
        return isVideoInterstitialShow;
    }


    /**
     * Stores position, size and scenario for renderNative and then requests an ad; rendering
     * happens later in onNativeAdLoaded, not in this call.
     */
    public void loadNativeAd(@NonNull Activity activity, @NonNull String scenario, int x, int y, int w, int h){
        this.activityWeakReference = new WeakReference<>(activity);
        nativeScenario = scenario;
        this.x = x;
        this.y = y;
        this.adViewWidth = w;
        this.adViewHeight = h;
        // One ATNative is kept per helper and reused by later calls. Its listener renders into the
        // activity of the latest call, and only closeNative clears it, so the next load builds a
        // new one.
        if (atNative == null) {//同一个广告位ID，整个应用保持一个ATNative对象
            atNative = new ATNative(activity, nativeTopOnPlacementID, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(TAG, "onNativeAdLoaded");
                    // closeNative may null atNative while a request is still in flight. A load
                    // that finishes after that, or after the activity is gone, does not render.
                    Activity current = activityWeakReference.get();
                    if (atNative != null && current != null) {
                        renderNative(current);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
                    AndroidCocos2dxBridge.adCallback("native","adFail","");
                }
            });
        }
        // Width and height go into the local extra on every request, so a new size applies to the
        // next ad even when atNative is reused.
        final Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", w);
        localMap.put("key_height", h);
        atNative.setLocalExtra(localMap);
        atNative.makeAdRequest();
    }

    /**
     * Every step is null-checked, so this can be called when no native ad is shown or when it has
     * already run.
     */
    public void closeNative(){
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent()!=null) {
                ((ViewGroup)anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
            }

            anyThinkNativeAdView = null;
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        atNative = null;
    }

    /**
     * Runs from onNativeAdLoaded and sends adFail when native ads were closed or no ad is
     * available for nativeScenario. The container is rebuilt before the ad is fetched, so a fresh
     * empty view is on screen even when the fetch returns null.
     */
    public void renderNative(@NonNull Activity activity){
        if (atNative == null) {
            AndroidCocos2dxBridge.adCallback("native","adFail","");
            return;
        }
        initContainer(activity);
        NativeAd tmpNativeAd = atNative.getNativeAd(nativeScenario);
        if (tmpNativeAd != null) { //拿到广告，渲染广告
            // The previous ad is destroyed only once a new one is in hand; when the fetch returns
            // null, mNativeAd keeps the old ad object.
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
            mNativeAd = tmpNativeAd;
            mNativeAd.setNativeEventListener(atNativeEventListener);
            mNativeAd.setDislikeCallbackListener(atNativeDislikeListener);
            // MyNativeRender builds the ad's views; renderAdView fills the container with them,
            // and prepare then receives the same container together with the render's click view.
            MyNativeRender myRender = new MyNativeRender(activity.getApplicationContext());
            //Preparing the view, ready to draw.
            tmpNativeAd.renderAdView(anyThinkNativeAdView, myRender);
            tmpNativeAd.prepare(anyThinkNativeAdView, myRender.getClickView(), null);

        } else {
            AndroidCocos2dxBridge.adCallback("native","adFail","");
        }
    }

    /**
     * Removes any earlier native view and adds a new ATNativeAdView to the activity content with
     * the stored size and position; for example, loadNativeAd(..., 40, 900, 600, 300) yields a 600
     * by 300 pixel view whose top-left corner is at x 40, y 900.
     */
    private void initContainer(@NonNull Activity activity){
        if (anyThinkNativeAdView != null) {
            anyThinkNativeAdView.removeAllViews();
            if (anyThinkNativeAdView.getParent() != null) {
                ((ViewGroup)anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
            }
            anyThinkNativeAdView = null;
        }
        anyThinkNativeAdView = new ATNativeAdView(activity.getBaseContext());
        containerParam = new FrameLayout.LayoutParams(adViewWidth, adViewHeight);
        anyThinkNativeAdView.setX(x);
        anyThinkNativeAdView.setY(y);
        activity.addContentView(anyThinkNativeAdView,containerParam);
    }

    /**
     * Adds a wrap-content container 100 pixels high, centred at the top in landscape and at the
     * bottom in portrait; any other orientation value keeps the default gravity.
     */
    private void initBannerContainer(@NonNull Activity activity){
        bannerAdContainer = new FrameLayout(activity);
        // Each call builds a new container; closeBannerAd is what detaches the earlier one.
        containerParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 100);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            containerParam.gravity = Gravity.TOP | Gravity.CENTER;
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }
        activity.addContentView(bannerAdContainer,containerParam);
    }

    /**
     * Each call first closes the banner shown before, then adds a new container and banner view.
     */
    public void showBannerAd(@NonNull Activity activity, @NonNull String bannerScenario){
        closeBannerAd();
        //初始化Banner广告容器
        initBannerContainer(activity);
        //初始化Banner广告组件
        mBannerView = new ATBannerView(activity);
        mBannerView.setPlacementId(bannerTopOnPlacementID);
        // The banner view's 100 pixel height matches the container built in initBannerContainer.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 100));
        bannerAdContainer.addView(mBannerView);
        // The listener is set before loadAd, so the first load result reaches it.
        mBannerView.setBannerAdListener(bannerListener);
        mBannerView.loadAd();
    }

    /**
     * Leaves bannerAdContainer and mBannerView pointing at the detached objects; the next
     * showBannerAd replaces both.
     */
    public void closeBannerAd(){
        if (bannerAdContainer != null) {
            bannerAdContainer.removeAllViews();
            // After a first close the container has no parent, so a second close calls removeView
            // on null and the exception is caught here.
            try {
                ((ViewGroup)bannerAdContainer.getParent()).removeView(bannerAdContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
