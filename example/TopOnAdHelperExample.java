/*
 * Walks one player through each ad format under Robolectric, asserting nothing: it builds an
 * activity and a TopOnAdHelper, then for each format it calls the helper, moves the main looper's
 * clock forward so delayed loads and plays run, and clicks views it finds in the window by class
 * and text. All log output goes to stdout, so step headers, printed status and SDK logs read as
 * one sequence.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.tallanex.tools.TopOnAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The game's part: it creates the helper, then a player goes through every kind of ad. */
@RunWith(RobolectricTestRunner.class)
public class TopOnAdHelperExample {
    private Activity activity;

    @Test
    public void play() {
        // Sends every android.util.Log call to stdout, so load logs and callbacks appear between
        // the step headers.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopOnAdHelper helper = new TopOnAdHelper(activity, "player-42");
        // One second is AdLoader.LOAD_MILLIS, so the loads started when the helper was built have
        // answered before the first show.
        wait(1);

        step("rewarded video, watched to its reward and closed");
        helper.showRewardVideoAd(activity, "level_end");
        System.out.println("isRewardVideoShow: " + helper.isRewardVideoShow());
        // The Close button's parent is the full-screen ad view from AdLoader.showOver, and
        // clicking that view reports an ad click.
        click(find(View.class, "Close").getParent());
        // Five seconds is ATRewardVideoAd.PLAY_MILLIS, after which play ends and the reward is
        // granted; closing earlier would cancel the reward.
        wait(5);
        click(find(View.class, "Close"));

        step("interstitial");
        helper.showIntersAd(activity, "pause");
        System.out.println("isInterstitialShow: " + helper.isInterstitialShow());
        // The rewarded overlay was removed on close, so the first "Close" found is the
        // interstitial's.
        click(find(View.class, "Close"));

        step("video interstitial");
        helper.showVideoIntersAd(activity, "pause");
        // No view is clicked here; the test expects this format to fail, so the wait only lets its
        // failure arrive.
        wait(1);

        step("native ad at 20, 40, 300 x 200, clicked, then closed");
        helper.loadNativeAd(activity, "menu", 20, 40, 300, 200);
        wait(1);
        ATNativeAdView nativeView = find(ATNativeAdView.class, null);
        System.out.println("native view at " + nativeView.getX() + ", " + nativeView.getY());
        // "Open" is CustomNativeAd's call-to-action text on MyNativeRender's button, one of the
        // click views, so this reports an ad click.
        click(find(View.class, "Open"));
        helper.closeNative();

        step("banner, shown, then closed");
        helper.showBannerAd(activity, "home");
        wait(1);
        // The banner has no text, so it is found by class alone.
        click(find(ATBannerView.class, null));
        helper.closeBannerAd();
        // Runs the tasks due now, so callbacks still queued when the step ends get logged.
        wait(0);
    }

    private void step(String name) {
        // Flushes work queued by the previous step before this header prints.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== " + name);
    }

    private void wait(int seconds) {
        // idleFor runs every task due within the span; zero seconds runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void click(Object view) {
        ((View) view).performClick();
        // Lets callbacks posted by the click run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that class, and with that text unless text is null, on screen. */
    private <T extends View> T find(Class<T> type, String text) {
        // Starts at the decor view so views added with addContentView are searched; returns null
        // when nothing matches.
        return find(activity.getWindow().getDecorView(), type, text);
    }

    private <T extends View> T find(View view, Class<T> type, String text) {
        // A text match needs a TextView, which includes Button, with exactly that text, because &&
        // binds tighter than ||; a null text matches any instance of type.
        if (type.isInstance(view) && (text == null || view instanceof TextView
                && text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first, checking a view before its children and the children in index
            // order, so among equal matches the earliest added wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
