/*
 * Checks TopOnAdHelper under Robolectric against the com.anythink classes in this document. Each
 * test starts with a fresh activity and a helper for user "u1", whose construction starts loads,
 * and drives time with the main looper's clock. Assertions read three outputs from ShadowLog:
 * loads logged by AdLoader, game callbacks decoded to type/result, and ReYun events reduced to
 * event and network. Ad views are reached through the activity's content view, where they are
 * added.
 */
package com.tallanex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdLoader;
import com.anythink.nativead.api.ATNativeAdView;
import com.tallanex.AndroidCocos2dxBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdHelperTest {
    /**
     * The map as AdLoader logs it: the user id, and user_custom_data holding the user id and the
     * rewarded placement id; every reload is expected to send it unchanged.
     */
    private static final String REWARD_EXTRAS =
            "{user_custom_data={\"userId\":\"u1\",\"rewardTopOnPlacementID\":\"b612cb2f217de9\"}, user_id=u1}";
    private Activity activity;
    private TopOnAdHelper helper;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper = new TopOnAdHelper(activity, "u1");
    }

    @After
    public void resetNetwork() {
        // NETWORK_FIRM_ID is static, so without this reset a test that sets it would change the
        // network of later tests in the same JVM; 15 maps to "csj".
        AdLoader.NETWORK_FIRM_ID = 15;
    }

    private void pass(int seconds) {
        // Loads answer after 1 s and a rewarded video's reward comes after 5 s, so pass(1) and
        // pass(5) are the usual steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private List<String> logs(String tag) {
        // Runs the tasks due now first, so callbacks already posted are logged; ShadowLog keeps a
        // test's whole log, so each list holds everything so far.
        pass(0);
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** What the game received, as type/result. */
    private List<String> game() {
        return logs("Cocos2dxJavascriptJavaBridge").stream()
                .map(script -> script.split("\"")[1] + "/" + script.split("\"")[3]).collect(Collectors.toList());
    }

    /** What ReYun received, as event and network. */
    private List<String> reYun() {
        return logs("ReYunSDKHelper").stream()
                .map(event -> event.split(" ")[0] + " " + event.split(" ")[1]).collect(Collectors.toList());
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The view last laid over the activity. */
    private ViewGroup top() {
        // addContentView appends, so the last child of content is the newest overlay.
        return (ViewGroup) content().getChildAt(content().getChildCount() - 1);
    }

    private void click(View view) {
        view.performClick();
        pass(0);
    }

    @Test
    public void startPreloadsFullScreenAds() {
        // Construction loads three formats in this order: rewarded with its extras, interstitial
        // with no extras, and video interstitial with an empty placement id, which gives the two
        // spaces.
        assertEquals(List.of("load b612cb2f217de9 " + REWARD_EXTRAS, "load b612cb3b956b4d null", "load  null"),
                logs("AdLoader"));
    }

    @Test
    public void rewardedVideoPlaysToRewardThenCloseReloadsWithSameExtras() {
        // Lets the loads answer so the rewarded ad is ready.
        pass(1);
        helper.showRewardVideoAd(activity, "s");
        assertTrue(helper.isRewardVideoShow());
        ViewGroup ad = top();
        click(ad);
        // The click reaches ReYun at once, while the video is still playing.
        assertEquals(List.of("adClick csj"), reYun());
        pass(5);
        // The leading "videoInters/adFail" is the video-interstitial load failing after pass(1);
        // many tests below start with it.
        assertEquals(List.of("videoInters/adFail", "videos/adReward"), game());
        // adShow is expected only when play ends, after the click that came first.
        assertEquals(List.of("adClick csj", "adShow csj"), reYun());
        String adSourceId = logs("ReYunSDKHelper").get(1).split(" ")[2];
        // The ad source id sent to ReYun must also be the third argument of the reward callback to
        // the game.
        assertTrue(logs("Cocos2dxJavascriptJavaBridge").get(1).contains("\"" + adSourceId + "\""));
        // The overlay's only child is the Close button added by AdLoader.addCloseButton.
        click(ad.getChildAt(0));
        assertFalse(helper.isRewardVideoShow());
        assertEquals(List.of("videoInters/adFail", "videos/adReward", "videos/adSuccess"), game());
        // Index 3 is the first load after the three in the constructor, here the reload that
        // closing triggers.
        assertEquals("load b612cb2f217de9 " + REWARD_EXTRAS, logs("AdLoader").get(3));
    }

    @Test
    public void rewardedVideoNotReadySendsFailAndLoadsOnlyWhenNoneRuns() {
        helper.showRewardVideoAd(activity, "s");
        // Nothing was ready, so the show fails, and no new load is logged because the one from
        // construction is still running.
        assertEquals(3, logs("AdLoader").size());
        pass(1);
        helper.showRewardVideoAd(activity, "s");
        // The first of these two shows plays the ready ad, which takes it; the second finds no ad
        // and no load running, so it sends adFail and starts the fourth load.
        helper.showRewardVideoAd(activity, "s");
        assertEquals(4, logs("AdLoader").size());
        assertEquals(List.of("videos/adFail", "videoInters/adFail", "videos/adFail"), game());
    }

    @Test
    public void rewardedVideoClosedBeforeRewardGetsNone() {
        pass(1);
        helper.showRewardVideoAd(activity, "s");
        click(top().getChildAt(0));
        // Closing removed the pending reward, so waiting past PLAY_MILLIS brings no adReward and
        // no ReYun event.
        pass(5);
        assertEquals(List.of("videoInters/adFail", "videos/adSuccess"), game());
        assertEquals(List.of(), reYun());
    }

    @Test
    public void rewardedVideoPlayFailureSendsFail() {
        pass(1);
        // A finishing activity makes the show report a play failure instead of showing.
        activity.finish();
        helper.showRewardVideoAd(activity, "s");
        assertFalse(helper.isRewardVideoShow());
        assertEquals(List.of("videoInters/adFail", "videos/adFail"), game());
    }

    @Test
    public void interstitialShowsTracksAndReloadsOnClose() {
        pass(1);
        helper.showIntersAd(activity, "s");
        assertTrue(helper.isInterstitialShow());
        // Unlike the rewarded video, the interstitial reports adShow as soon as it is shown.
        assertEquals(List.of("adShow csj"), reYun());
        click(top());
        // The click on the overlay left it in place, so top() still finds it and child 0 is its
        // Close button.
        click(top().getChildAt(0));
        assertFalse(helper.isInterstitialShow());
        assertEquals(List.of("adShow csj", "adClick csj"), reYun());
        assertEquals(List.of("videoInters/adFail", "inters/adSuccess"), game());
        // The reload after close, again with no extras.
        assertEquals("load b612cb3b956b4d null", logs("AdLoader").get(3));
    }

    @Test
    public void videoInterstitialFailsForItsEmptyPlacement() {
        pass(1);
        helper.showVideoIntersAd(activity, "s");
        pass(1);
        assertFalse(helper.isVideoInterstitialShow());
        // The first failure is the load from construction; the other two follow the show within
        // the next second.
        assertEquals(List.of("videoInters/adFail", "videoInters/adFail", "videoInters/adFail"), game());
    }

    @Test
    public void nativeAdRendersAtItsPlaceAndTracks() {
        helper.loadNativeAd(activity, "s", 20, 40, 300, 200);
        // The width and height are sent as load extras under key_width and key_height.
        assertTrue(logs("AdLoader").contains("load b612cb241460a7 {key_width=300, key_height=200}"));
        pass(1);
        ATNativeAdView view = (ATNativeAdView) top();
        assertEquals(20f, view.getX(), 0);
        assertEquals(40f, view.getY(), 0);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
        // Both loads answer at 1 s, and the video-interstitial one was posted first, so its
        // failure is at index 0 and native/adSuccess at index 1.
        assertEquals(List.of("native/adSuccess"), game().subList(1, 2));
        // Child 0 is MyNativeRender's layout, and its child 2 the button added after the title and
        // the description.
        click(((ViewGroup) view.getChildAt(0)).getChildAt(2));
        // adShow comes from the impression that NativeAd.prepare reports when the view is set up.
        assertEquals(List.of("adShow csj", "adClick csj"), reYun());
        helper.closeNative();
        assertNull(view.getParent());
    }

    @Test
    public void nativeLoadAfterActivityIsRecreatedRendersOnTheNewOne() {
        helper.loadNativeAd(activity, "s", 0, 0, 300, 200);
        pass(1);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.loadNativeAd(activity, "s", 0, 0, 300, 200);
        pass(1);
        // content() reads the new activity, which should hold just the one native view, so the ad
        // was rendered there and not on the first activity.
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void nativeCloseBeforeLoadAnswersRendersNothing() {
        helper.loadNativeAd(activity, "s", 0, 0, 300, 200);
        helper.closeNative();
        pass(1);
        assertEquals(0, content().getChildCount());
        // Only the video-interstitial failure arrives, with no native callback.
        assertEquals(List.of("videoInters/adFail"), game());
    }

    @Test
    public void nativeRenderWithNothingLoadedFailsAndKeepsOneView() {
        helper.renderNative(activity);
        // Nothing was loaded yet, so rendering fails at once.
        assertEquals(List.of("native/adFail"), game());
        helper.loadNativeAd(activity, "s", 0, 0, 300, 200);
        pass(1);
        helper.renderNative(activity);
        // The ad rendered after the load was taken by getNativeAd, so the second render finds none
        // and fails, and the view already shown stays the only one.
        assertEquals(List.of("native/adFail", "videoInters/adFail", "native/adSuccess", "native/adFail"), game());
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void nativeCloseButtonDetachesTheView() {
        helper.loadNativeAd(activity, "s", 0, 0, 300, 200);
        pass(1);
        ATNativeAdView view = (ATNativeAdView) top();
        // Child 1 is the Close button that prepare adds after the rendered layout.
        click(view.getChildAt(1));
        assertNull(view.getParent());
    }

    @Test
    public void bannerShowsBottomCentreInPortraitAndCloses() {
        helper.showBannerAd(activity, "s");
        pass(1);
        FrameLayout container = (FrameLayout) top();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(100, params.height);
        // Portrait puts the banner at the bottom centre; landscape, in the next test, puts it at
        // the top.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        click(banner);
        assertEquals(List.of("adShow csj", "adClick csj"), reYun());
        assertEquals(List.of("videoInters/adFail", "banner/adSuccess"), game());
        // The banner's only child is its Close button, added when the load answers.
        click(banner.getChildAt(0));
        assertEquals(0, content().getChildCount());
        helper.closeBannerAd();
        // Closing again after the banner is already gone must leave content empty.
        assertEquals(0, content().getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerShowsTopCentreInLandscape() {
        helper.showBannerAd(activity, "s");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) top().getLayoutParams();
        // No pass is needed: the container's gravity is set when the banner is shown, before the
        // load answers.
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
    }

    @Test
    public void trackingNamesTheNetworkByFirmId() {
        // Firm id 8 maps to "gdt" in FirmIdAdNetWorkMap.
        AdLoader.NETWORK_FIRM_ID = 8;
        pass(1);
        helper.showIntersAd(activity, "s");
        assertEquals(List.of("adShow gdt"), reYun());
    }

    @Test
    public void trackingReportsAnUnmappedFirmIdAsUnknown() {
        // 99 is not in FirmIdAdNetWorkMap, so the network is reported as "unknown".
        AdLoader.NETWORK_FIRM_ID = 99;
        helper.showBannerAd(activity, "s");
        pass(1);
        // The container's child 0 is the ATBannerView, and clicking it reports an ad click.
        click(top().getChildAt(0));
        assertEquals(List.of("adShow unknown", "adClick unknown"), reYun());
    }

    @Test
    public void gameCallbackRunsOnTheGlThread() {
        AndroidCocos2dxBridge.adCallback("videos", "adSuccess", "7");
        // Read without idling, so the empty list shows the script was only posted; logs() idles
        // first and then finds it.
        assertEquals(List.of(), ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge"));
        assertEquals(List.of("adCallback(\"videos\",\"adSuccess\",\"7\");"), logs("Cocos2dxJavascriptJavaBridge"));
    }
}
