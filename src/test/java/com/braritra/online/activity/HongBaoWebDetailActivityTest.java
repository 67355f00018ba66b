/*
 * Each test stores a sign-in, opens HongBaoWebDetailActivity on the list URL and drives its web
 * view through WebPages helpers. Unlike HongBaoWebActivity, this screen loads its url as given,
 * loads most bridge links in place and closes itself after opening SameActivity. It also follows
 * links through its WebViewClient, shows a loading dialog after a delay, goes back through the
 * title's back icon and stops listening for the closing broadcast when it is destroyed. Calls the
 * bridge gets on other threads take effect only once the main looper runs.
 */
package com.braritra.online.activity;

import static com.braritra.online.WebPages.await;
import static com.braritra.online.WebPages.clipboard;
import static com.braritra.online.WebPages.finish;
import static com.braritra.online.WebPages.lastUrl;
import static com.braritra.online.WebPages.pick;
import static com.braritra.online.WebPages.progress;
import static com.braritra.online.WebPages.started;
import static com.braritra.online.WebPages.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.WebPages;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HongBaoWebDetailActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private String list;
    private String item;
    /**
     * The controller is kept so the last test can destroy the screen.
     */
    private ActivityController<HongBaoWebDetailActivity> controller;
    private HongBaoWebDetailActivity activity;

    @Before
    public void open() {
        WebPages.signIn();
        list = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=lists";
        item = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=view&itemid=1003";
        // setup() carries the screen to resumed, so its first load has been issued before any test
        // runs.
        controller = Robolectric.buildActivity(HongBaoWebDetailActivity.class, WebPages.intent(HongBaoWebDetailActivity.class, list)).setup();
        activity = controller.get();
    }

    private HongBaoWebDetailActivity.JsInterfaces bridge() {
        return (HongBaoWebDetailActivity.JsInterfaces) WebPages.bridge(web(activity));
    }

    @Test
    public void loadsItsUrlAsGiven() {
        // No pid or token is appended: the list URL loads exactly as it was passed.
        assertEquals(list, lastUrl(web(activity)));
    }

    @Test
    public void itemPageReachedByALinkIsReadAndSharedWithTheCodeOnce() throws Exception {
        // A followed link goes through shouldOverrideUrlLoading, and the next line shows that the
        // screen then loads the link itself.
        shadowOf(web(activity)).getWebViewClient().shouldOverrideUrlLoading(web(activity), item);
        assertEquals(item, lastUrl(web(activity)));
        finish(web(activity), item);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_layout).getVisibility());
        await(() -> !activity.imgPath.isEmpty());
        // Item 1003 supplies this title once the asynchronous read has filled imgPath.
        assertEquals("无线蓝牙耳机", activity.title);

        activity.findViewById(R.id.titleRightBtn).performClick();
        // Entry 4 of the first share copies the link.
        assertEquals("已复制", pick(4));
        activity.findViewById(R.id.titleRightBtn).performClick();
        // The second share picks entry 2 and gets the QQ toast. The link in it still carries
        // "&yaoqingma=tk1" only once, although the screen has shared twice.
        assertEquals("QQ 未安装，无法分享「无线蓝牙耳机」" + item + "&yaoqingma=tk1 " + activity.imgPath, pick(2));
        // The clipboard keeps what the first share copied.
        assertEquals(item + "&yaoqingma=tk1", clipboard());
        finish(web(activity), list);
        // Leaving the item page hides the share bar again.
        assertEquals(View.GONE, activity.findViewById(R.id.bar_layout).getVisibility());
    }

    @Test
    public void bridgeLoadsInPlaceOrOpensTheNextScreens() throws Exception {
        bridge().jumpFuliDetail(list + "&a=1");
        // A link on the server's host gains "&token=tk1&pid=mm_1" and loads in this same web view,
        // with no new screen.
        assertEquals(list + "&a=1&token=tk1&pid=mm_1", lastUrl(web(activity)));
        bridge().jumpFuliDetail("http://s.example/?a=1");
        assertEquals("http://s.example/?a=1", lastUrl(web(activity)));
        // Pages call the bridge on a thread of their own; the web view is used on the main one.
        Thread page = new Thread(() -> bridge().jumptoweb("http://s.example/?a=2"));
        page.start();
        page.join();
        // Right after the thread ends, the page is still the old one, because the load was posted
        // to the main looper.
        assertEquals("http://s.example/?a=1", lastUrl(web(activity)));
        // Running the main looper performs the posted load.
        ShadowLooper.idleMainLooper();
        assertEquals("http://s.example/?a=2", lastUrl(web(activity)));
        bridge().jumpToShopDetail("http://s.example/?a=3");
        // jumpToShopDetail passes a URL on another host to the next screen unchanged.
        assertEquals("http://s.example/?a=3", started(activity, ShopSearchDetailWebActivity.class));
        bridge().jumptaobao("http://s.example/?a=4");
        assertEquals("http://s.example/?a=4", WebPages.viewed(activity));
        bridge().sameparagraph("http://s.example/?a=5");
        assertEquals("http://s.example/?a=5", started(activity, SameActivity.class));
        // Opening SameActivity also closes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIconGoesBackInTheWebHistoryThenCloses() {
        shadowOf(web(activity)).setCanGoBack(true);
        // The back icon behaves like the back key: while there is history, it goes back one step
        // and the screen stays open.
        activity.findViewById(R.id.titleBackIV).performClick();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web(activity)).setCanGoBack(false);
        activity.findViewById(R.id.titleBackIV).performClick();
        // With no history left, the icon closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressShowsTheLoadingDialogUntilLoaded() {
        progress(web(activity), 40);
        // The helper idles 200 ms, which is past the dialog's delay, so the dialog is showing at
        // 40.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        progress(web(activity), 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A page that loads within the dialog's 100 ms delay leaves no dialog open.
        shadowOf(web(activity)).getWebChromeClient().onProgressChanged(web(activity), 40);
        progress(web(activity), 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingStopsListeningForTheClosingBroadcast() {
        controller.destroy();
        // After destroy no receiver remains for the closing action, so a later broadcast cannot
        // reach the dead screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("发送广播")).isEmpty());
    }
}
