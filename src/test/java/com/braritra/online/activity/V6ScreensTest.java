/*
 * Robolectric tests for the three video screens, each opened by open() with a URL that page()
 * builds on the test server. They check which URL and headers each screen loads, and the bridge
 * methods that open players or finish. They also cover the back-key order: landscape back to
 * portrait first, then the web history, then finishing. The last test covers the play button and
 * the full-screen swap in V6WebviewChild. Orientation comes from Robolectric qualifiers, which
 * apply to activities built after setQualifiers, so the back-key test sets them before opening
 * each group of screens.
 */
package com.braritra.online.activity;

import static com.braritra.online.WebPages.intent;
import static com.braritra.online.WebPages.lastUrl;
import static com.braritra.online.WebPages.started;
import static com.braritra.online.WebPages.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.WebPages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The video screens: V6WebviewActivity, V6WebviewChild and V6WebviewChildActivity. */
@RunWith(RobolectricTestRunner.class)
public class V6ScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * One shared ACTION_DOWN back event; onKeyDown is called directly, so no ACTION_UP is needed.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private String page(String name) {
        // For example page("video") gives the base URL plus app/index.php?i=3&c=entry&do=video.
        return backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=" + name;
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, String url) {
        // Generic so each screen class comes back typed; intent(screen, url) builds the launch
        // intent carrying the URL.
        return Robolectric.buildActivity(screen, intent(screen, url)).setup().get();
    }

    @Test
    public void eachScreenLoadsItsUrl() {
        android.webkit.WebView player = web(open(V6WebviewActivity.class, page("video")));
        assertEquals(page("video"), lastUrl(player));
        // After the page is reported finished, network images must not be blocked.
        WebPages.finish(player, page("video"));
        assertFalse(player.getSettings().getBlockNetworkImage());
        // A file: URL given to the player is expected to load nothing, so the last loaded URL
        // stays null.
        assertNull(lastUrl(web(open(V6WebviewActivity.class, "file:///sdcard/video.html"))));
        assertEquals(page("index"), lastUrl(web(open(V6WebviewChild.class, page("index")))));
        android.webkit.WebView child = web(open(V6WebviewChildActivity.class, page("active")));
        assertEquals(page("active"), lastUrl(child));
        // V6WebviewChildActivity loads with an extra header map holding only token=str.
        assertEquals(Collections.singletonMap("token", "str"), shadowOf(child).getLastAdditionalHttpHeaders());
    }

    @Test
    public void bridgePlaysVideosAndCloses() {
        V6WebviewChild activity = open(V6WebviewChild.class, page("index"));
        V6WebviewChild.JsInterfaces bridge = (V6WebviewChild.JsInterfaces) WebPages.bridge(web(activity));
        // The one-argument form sends the URL to a view intent; the two-argument form picks the
        // screen by its second value: "1" gives V6WebviewActivity and "2" gives
        // ShiPinDetailActivity.
        bridge.jumpshipin("http://v.example/1.mp4");
        assertEquals("http://v.example/1.mp4", WebPages.viewed(activity));
        bridge.jumpshipin("http://v.example/2", "1");
        assertEquals("http://v.example/2", started(activity, V6WebviewActivity.class));
        bridge.jumpshipin("http://v.example/3", "2");
        assertEquals("http://v.example/3", started(activity, ShiPinDetailActivity.class));
        // An empty URL starts nothing, even with a known type.
        bridge.jumpshipin("", "2");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // finishActivity on this screen finishes with result code 1.
        bridge.finishActivity();
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());

        V6WebviewActivity player = open(V6WebviewActivity.class, page("video"));
        V6WebviewActivity.JsInterfaces playerBridge = (V6WebviewActivity.JsInterfaces) WebPages.bridge(web(player));
        playerBridge.jumpshipin("http://v.example/4.mp4");
        assertEquals("http://v.example/4.mp4", WebPages.viewed(player));
        // A null URL must not throw; no assertion follows.
        playerBridge.jumpshipin(null);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent, so this checks that the player copes with no video app and
        // starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        playerBridge.jumpshipin("http://v.example/5.mp4");
        assertNull(shadowOf(player).getNextStartedActivity());
        // Reset so later calls in this test start activities as usual.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With web history, the player's finishActivity goes back one page instead of finishing.
        shadowOf(web(player)).setCanGoBack(true);
        playerBridge.finishActivity();
        assertEquals(1, shadowOf(web(player)).getGoBackInvocations());
        assertFalse(player.isFinishing());

        // V6WebviewChildActivity's finishActivity finishes outright.
        V6WebviewChildActivity active = open(V6WebviewChildActivity.class, page("active"));
        ((V6WebviewChildActivity.JsInterfaces) WebPages.bridge(web(active))).finishActivity();
        assertTrue(active.isFinishing());
    }

    @Test
    public void backKeyLeavesLandscapeFirstThenTheWebHistory() {
        // +land adds landscape to the current qualifiers, so the screens opened next see a
        // landscape configuration.
        RuntimeEnvironment.setQualifiers("+land");
        V6WebviewChild activity = open(V6WebviewChild.class, page("index"));
        // In landscape the first back only requests portrait and keeps the screen open; pressBack
        // does the same for the player.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        V6WebviewActivity player = open(V6WebviewActivity.class, page("video"));
        WebPages.pressBack(player);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertFalse(player.isFinishing());

        // In portrait, back goes through the web history, and finishes once none is left.
        RuntimeEnvironment.setQualifiers("port");
        activity = open(V6WebviewChild.class, page("index"));
        android.webkit.WebView web = web(activity);
        shadowOf(web).setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
        // The player has no history set here, so back finishes it.
        player = open(V6WebviewActivity.class, page("video"));
        player.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(player.isFinishing());
        // For V6WebviewChildActivity, pressBack with history calls goBack and keeps the screen.
        V6WebviewChildActivity active = open(V6WebviewChildActivity.class, page("active"));
        shadowOf(web(active)).setCanGoBack(true);
        WebPages.pressBack(active);
        assertEquals(1, shadowOf(web(active)).getGoBackInvocations());
        assertFalse(active.isFinishing());
    }

    @Test
    public void videoPlayOpensTheParsedLinkAndFullScreenSwapsTheWebView() {
        V6WebviewChild activity = open(V6WebviewChild.class, page("index"));
        android.webkit.WebView web = web(activity);
        // Before any navigation, the play button puts the loaded page URL, encoded by Uri.encode,
        // behind a fixed prefix.
        activity.findViewById(R.id.video_play).performClick();
        assertEquals("http://api.52xmw.com/?url=" + Uri.encode(page("index")), started(activity, V6WebviewActivity.class));
        // A link the page navigates to replaces the URL used; Uri.encode turns : / ? = & into %3A
        // %2F %3F %3D %26, which gives the string asserted below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://v.example/play?id=7&ep=2");
        activity.findViewById(R.id.video_play).performClick();
        assertEquals("http://api.52xmw.com/?url=https%3A%2F%2Fv.example%2Fplay%3Fid%3D7%26ep%3D2", started(activity, V6WebviewActivity.class));

        ViewGroup layout = activity.findViewById(R.id.web_layout);
        View x5 = activity.findViewById(R.id.v4_webview);
        View video = new View(activity);
        // A one-element array lets the anonymous callback record that it ran.
        final boolean[] hidden = {false};
        // Full screen: the video view takes the place of v4_webview in web_layout and the screen
        // turns landscape; hiding puts v4_webview back, removes the video and calls the callback.
        shadowOf(web).getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0] = true;
            }
        });
        assertSame(layout, video.getParent());
        assertNull(x5.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        shadowOf(web).getWebChromeClient().onHideCustomView();
        assertSame(layout, x5.getParent());
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }
}
