/*
 * Robolectric tests for the product detail screen, each opened signed in through open() with fixed
 * item extras (id 1005, a title and an image link). They check the title-bar share button, the
 * JavaScript bridge methods that start other screens or finish this one, the back key being passed
 * to the page as a script call, and the progress bar that hides once loading reaches 100. Each
 * check reads the web view's last loaded URL or the started intents through the WebPages helpers.
 * The backend rule's server gives the base URL that the bridge test uses as the app's own host.
 */
package com.braritra.online.activity;

import static com.braritra.online.WebPages.clipboard;
import static com.braritra.online.WebPages.lastUrl;
import static com.braritra.online.WebPages.pick;
import static com.braritra.online.WebPages.progress;
import static com.braritra.online.WebPages.started;
import static com.braritra.online.WebPages.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.WebPages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    /**
     * Applied around each test method; its server supplies the base URL that decides which links
     * count as the app's own.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private ShopDetailActivity open() {
        // Sign-in comes before the screen is built, since the assertions expect tk1 and mm_1 in
        // the URLs the screen makes.
        WebPages.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("itemid", "1005").putExtra("text", "家用电热水壶").putExtra("image", "http://img.example/5.png");
        // setup() runs create, start and resume, so onCreate has run and the web view already
        // holds its first URL when the test gets the activity.
        return Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
    }

    @Test
    public void shareCopiesTheLinkOrSharesTheItem() {
        ShopDetailActivity activity = open();
        // The page URL is read before sharing because the shared link is this URL with
        // &yaoqingma=tk1 appended.
        String url = lastUrl(web(activity));
        activity.findViewById(R.id.titleRightBtn).performClick();
        // With pick(4) the expected outcome is a copy: the 已复制 message and the link on the
        // clipboard.
        assertEquals("已复制", pick(4));
        assertEquals(url + "&yaoqingma=tk1", clipboard());

        // A new screen for the second share; pick(1) expects a failure text saying the target is
        // not installed, followed by the title, the link and the image URL run together.
        activity = open();
        activity.findViewById(R.id.titleRightBtn).performClick();
        assertEquals("分享失败WEIXIN_CIRCLE 未安装，无法分享「家用电热水壶」" + url + "&yaoqingma=tk1 http://img.example/5.png", pick(1));
    }

    @Test
    public void bridgeOpensTheNextScreens() {
        ShopDetailActivity activity = open();
        ShopDetailActivity.JsInterfaces bridge = (ShopDetailActivity.JsInterfaces) WebPages.bridge(web(activity));
        // A link on the backend's own host: taoKouLing appends &pid=mm_1&token=tk1 before starting
        // TaoKoulingActivity, while the foreign link in the next call is passed on unchanged.
        String own = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=tkl";
        bridge.taoKouLing(own);
        assertEquals(own + "&pid=mm_1&token=tk1", started(activity, TaoKoulingActivity.class));
        bridge.taoKouLing("http://s.example/?a=1");
        assertEquals("http://s.example/?a=1", started(activity, TaoKoulingActivity.class));
        // jumptaobao hands the URL to a view intent rather than to one of the app's screens.
        bridge.jumptaobao("http://s.example/?a=2");
        assertEquals("http://s.example/?a=2", WebPages.viewed(activity));
        // homeindex finishes the detail screen, so a fresh one is opened for sameparagraph, which
        // both starts SameActivity and finishes.
        bridge.homeindex();
        assertTrue(activity.isFinishing());
        activity = open();
        ((ShopDetailActivity.JsInterfaces) WebPages.bridge(web(activity))).sameparagraph("http://s.example/?a=3");
        assertEquals("http://s.example/?a=3", started(activity, SameActivity.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksThePageToGoBack() {
        ShopDetailActivity activity = open();
        // Back is not taken from the web history here; the screen loads a javascript: URL so the
        // page's own goBackForAndroid decides.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goBackForAndroid()", lastUrl(web(activity)));
    }

    @Test
    public void progressShowsTheNumberBarUntilLoaded() {
        ShopDetailActivity activity = open();
        // Progress 10 shows numberbar1 and 100 hides it, so only a full load counts as done.
        progress(web(activity), 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.numberbar1).getVisibility());
        progress(web(activity), 100);
        assertEquals(View.GONE, activity.findViewById(R.id.numberbar1).getVisibility());
    }
}
