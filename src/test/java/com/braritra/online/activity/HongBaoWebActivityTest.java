/*
 * Each test stores a sign-in (token tk1, pid mm_1) and opens HongBaoWebActivity with a url extra
 * on the rule's server. It then drives the screen's X5 web view through WebPages helpers:
 * page-finished and progress callbacks, calls on the "AndroidWebView" bridge, and back key
 * presses. The assertions cover the URL the screen loads, when the share bar shows, the title and
 * picture it reads from an item page, the share board's toasts and clipboard, which screen each
 * bridge call starts, and how closing behaves.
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

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** HongBaoWebActivity and, for the closing broadcast, HongBaoWebDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class HongBaoWebActivityTest {

    /**
     * Starts the server before each test and points the app's Const URLs at it, so list and item
     * below sit on the same host the app treats as its own.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private String list;
    private String item;

    @Before
    public void signIn() {
        // The sign-in has to be stored before any activity is built, because the loaded and shared
        // URLs carry tk1 and mm_1.
        WebPages.signIn();
        list = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=lists";
        // Item 1002 is the product whose title and picture the tests below expect.
        item = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=view&itemid=1002";
    }

    private HongBaoWebActivity open(String url) {
        // setup() takes the screen to resumed, so its first page load has already been issued when
        // this returns.
        return Robolectric.buildActivity(HongBaoWebActivity.class, WebPages.intent(HongBaoWebActivity.class, url)).setup().get();
    }

    @Test
    public void loadsItsUrlWithPidAndToken() {
        // The list URL is loaded with "&pid=mm_1&token=tk1" appended in that order. An empty url
        // falls back to a default search page, and a URL on another host is loaded unchanged.
        assertEquals(list + "&pid=mm_1&token=tk1", lastUrl(web(open(list))));
        assertEquals("https://www.baidu.com/?tn=YOUR_BAIDU_TN", lastUrl(web(open(""))));
        assertEquals("http://www.video-portal.example", lastUrl(web(open("http://www.video-portal.example"))));
    }

    @Test
    public void itemPagesShowTheShareBarAndAreReadForTitleAndPicture() throws Exception {
        final HongBaoWebActivity activity = open(list);
        // The finished URL is reported by hand as the item page even though the list was loaded,
        // so the screen reacts to the reported URL.
        finish(web(activity), item);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bar_layout).getVisibility());
        // Title and picture arrive asynchronously. The helper polls every 20 ms, for at most ten
        // seconds, until imgPath is filled.
        await(() -> !activity.imgPath.isEmpty());
        assertEquals("保温杯 500ml", activity.title);
        // The picture path is the server's attachment base plus the item's relative image path.
        assertEquals(backend.server.baseUrl() + "attachment/images/item2.png", activity.imgPath);
        // Finishing a page that is not an item page hides the bar again.
        finish(web(activity), list);
        assertEquals(View.GONE, activity.findViewById(R.id.bar_layout).getVisibility());
    }

    @Test
    public void shareCopiesTheLinkOrSharesThePage() throws Exception {
        final HongBaoWebActivity activity = open(list);
        finish(web(activity), item);
        await(() -> !activity.imgPath.isEmpty());
        // The title bar's right button opens the share board for the current item.
        activity.findViewById(R.id.titleRightBtn).performClick();
        // Entry 0 answers with a toast that joins the title in brackets, the item URL with
        // "&yaoqingma=tk1" (the token) appended, a space and the picture path.
        assertEquals("WEIXIN 未安装，无法分享「保温杯 500ml」" + item + "&yaoqingma=tk1 " + activity.imgPath, pick(0));

        ((HongBaoWebActivity.JsInterfaces) WebPages.bridge(web(activity))).share(list, "p.png");
        // Sharing through the bridge opens the same board for the given link. Entry 4 copies it
        // and answers with this toast.
        assertEquals("已复制", pick(4));
        // The copied link is the shared URL plus "&yaoqingma=tk1".
        assertEquals(list + "&yaoqingma=tk1", clipboard());
    }

    @Test
    public void bridgeOpensTheNextScreens() {
        HongBaoWebActivity activity = open(list);
        HongBaoWebActivity.JsInterfaces bridge = (HongBaoWebActivity.JsInterfaces) WebPages.bridge(web(activity));
        // Each bridge call starts one screen, and started() reads that intent and its url extra.
        bridge.sameparagraph("http://s.example/?a=1");
        assertEquals("http://s.example/?a=1", started(activity, SameActivity.class));
        bridge.jumpToShopDetail(list + "&a=2");
        // URLs on the server's host gain "&token=tk1&pid=mm_1" here: token first, which is the
        // reverse of the page-load order above.
        assertEquals(list + "&a=2&token=tk1&pid=mm_1", started(activity, ShopSearchDetailWebActivity.class));
        bridge.jumpFuliDetail("http://s.example/?a=3");
        assertEquals("http://s.example/?a=3", started(activity, HongBaoWebDetailActivity.class));
        bridge.jumptoweb(list + "&a=4");
        assertEquals(list + "&a=4&token=tk1&pid=mm_1", started(activity, HongBaoWebDetailActivity.class));
        bridge.jumptoweb("http://s.example/?a=4");
        // jumptoweb passes a URL on another host through unchanged.
        assertEquals("http://s.example/?a=4", started(activity, HongBaoWebDetailActivity.class));
        bridge.jumpzhifubao("http://s.example/?a=5");
        assertEquals("http://s.example/?a=5", started(activity, LiuLanqiActivity.class));
        bridge.jumptaobao("http://s.example/?a=6");
        // jumptaobao hands the URL to a viewer with ACTION_VIEW, not to one of the app's screens.
        assertEquals("http://s.example/?a=6", WebPages.viewed(activity));
        bridge.homeindex();
        // homeindex closes the screen.
        assertTrue(activity.isFinishing());
        // A fresh screen is opened because the previous one is already finishing.
        activity = open(list);
        ((HongBaoWebActivity.JsInterfaces) WebPages.bridge(web(activity))).finishActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesBackInTheWebHistoryThenCloses() {
        HongBaoWebActivity activity = open(list);
        // While the web view can go back, the back key goes back one step in its history and the
        // screen stays open.
        shadowOf(web(activity)).setCanGoBack(true);
        WebPages.pressBack(activity);
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web(activity)).setCanGoBack(false);
        WebPages.pressBack(activity);
        // With no history left, the same key closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingKeepsTheAppsFilesAndDatabases() throws Exception {
        // The controller is kept so the test can destroy the screen itself.
        ActivityController<HongBaoWebActivity> controller =
                Robolectric.buildActivity(HongBaoWebActivity.class, WebPages.intent(HongBaoWebActivity.class, list)).setup();
        File file = new File(controller.get().getFilesDir(), "kept.txt");
        File database = controller.get().getDatabasePath("kept.db");
        // The databases directory may not exist yet, so it is created before the file inside it.
        database.getParentFile().mkdirs();
        assertTrue(file.createNewFile() && database.createNewFile());
        // destroy() runs the screen through pause, stop and destroy. Both files must still exist
        // afterwards.
        controller.destroy();
        assertTrue(file.exists());
        assertTrue(database.exists());
    }

    @Test
    public void closingBroadcastClosesBothRedPacketScreens() {
        HongBaoWebActivity activity = open(list);
        // A detail screen is opened alongside the main one, so one broadcast can be checked
        // against both.
        HongBaoWebDetailActivity detail = Robolectric.buildActivity(HongBaoWebDetailActivity.class,
                WebPages.intent(HongBaoWebDetailActivity.class, list)).setup().get();
        // Only the action string is sent. Every receiver registered for it gets the broadcast.
        activity.sendBroadcast(new Intent("发送广播"));
        // Idling the main looper delivers the queued broadcast before the assertions run.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void progressShowsTheNumberBarUntilLoaded() {
        HongBaoWebActivity activity = open(list);
        // The progress helper also idles the looper for 200 ms. At 40 the number bar shows, and at
        // 100 it is hidden.
        progress(web(activity), 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.numberbar1).getVisibility());
        progress(web(activity), 100);
        assertEquals(View.GONE, activity.findViewById(R.id.numberbar1).getVisibility());
    }
}
