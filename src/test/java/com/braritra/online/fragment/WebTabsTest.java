/*
 * Robolectric tests for MainActivity's three web tabs, starting signed in with the YouHuiFragment
 * tab clicked and its web view and expected search URL kept in fields. Each tab loads its own
 * backend list URL carrying token tk1 and pid mm_1. The 优惠 tab also reads the item pages it
 * reaches and shows a title bar with a copy button for them. The bridge tests call
 * YouHuiFragment's JavaScript interface directly and idle the main looper where the effect comes
 * later. Fragments are found by type in the support fragment manager after the tab clicks that
 * bring them up.
 */
package com.braritra.online.fragment;

import static com.braritra.online.WebPages.await;
import static com.braritra.online.WebPages.clipboard;
import static com.braritra.online.WebPages.finish;
import static com.braritra.online.WebPages.inner;
import static com.braritra.online.WebPages.lastUrl;
import static com.braritra.online.WebPages.pick;
import static com.braritra.online.WebPages.progress;
import static com.braritra.online.WebPages.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.WebPages;
import com.braritra.online.activity.HongBaoWebActivity;
import com.braritra.online.activity.MainActivity;
import com.braritra.online.activity.SameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The web tabs 优惠 (YouHuiFragment), 返利 (FanliFragment) and 福利 (FuLiFragment) in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;
    private YouHuiFragment youHui;
    private android.webkit.WebView web;
    private String search;

    @Before
    public void openYouHuiTab() {
        WebPages.signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_youhui).performClick();
        youHui = tab(YouHuiFragment.class);
        // inner() finds the WebView inside the fragment's view; the tests drive it through its
        // Robolectric shadow.
        web = inner(youHui.getView());
        // The expected first URL of this tab: applmsearch with token and pid appended.
        search = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=applmsearch&m=tiger_newhu&token=tk1&pid=mm_1";
    }

    /** The tab fragment of that type that MainActivity holds. */
    private <T extends Fragment> T tab(Class<T> type) {
        // Scans every fragment the manager holds and returns the first of the given type; if none
        // matches, the test fails with the type's name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void eachTabLoadsItsList() {
        assertEquals(search, lastUrl(web));
        // Clicking 返利 and 福利 brings up their fragments; both use the lists URL and differ only in
        // listid, 6 and 1.
        activity.findViewById(R.id.tab_fanli).performClick();
        activity.findViewById(R.id.tab_fuli).performClick();
        String lists = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=lists&m=tech_superarticle&listid=";
        assertEquals(lists + "6&token=tk1&pid=mm_1", lastUrl(inner(tab(FanliFragment.class).getView())));
        View fuLi = tab(FuLiFragment.class).getView();
        assertEquals(lists + "1&token=tk1&pid=mm_1", lastUrl(inner(fuLi)));
        // Progress 30 is below full, so numberbar1 shows.
        progress(inner(fuLi), 30);
        assertEquals(View.VISIBLE, fuLi.findViewById(R.id.numberbar1).getVisibility());
    }

    @Test
    public void itemPageReachedByALinkIsReadAndItsLinkCopied() throws Exception {
        String item = backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=view&itemid=1004";
        // The link is followed through shouldOverrideUrlLoading before the load is finished, as a
        // tap in the page would do.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, item);
        finish(web, item);
        // An item page shows the bar_layout title bar.
        assertEquals(View.VISIBLE, youHui.getView().findViewById(R.id.bar_layout).getVisibility());
        // The item page is read asynchronously, so the test polls until imgPath is filled, then
        // checks the title taken from it.
        await(() -> !youHui.imgPath.isEmpty());
        assertEquals("儿童益智积木", youHui.title);
        youHui.getView().findViewById(R.id.titleRightBtn).performClick();
        assertEquals("已复制", pick(4));
        // The copied link is the item URL with &yaoqingma=tk1 appended.
        assertEquals(item + "&yaoqingma=tk1", clipboard());
        // Finishing the search page hides the bar again.
        finish(web, search);
        assertEquals(View.GONE, youHui.getView().findViewById(R.id.bar_layout).getVisibility());
        // An item page reached without a link (back, a redirect) is the one read.
        finish(web, backend.server.baseUrl() + "app/index.php?i=3&c=entry&do=view&itemid=1003");
        // Polls until the title changes from item 1004's to item 1003's.
        await(() -> "无线蓝牙耳机".equals(youHui.title));
        assertEquals("无线蓝牙耳机", youHui.title);
    }

    @Test
    public void bridgeOpensTheNextScreensAndGoesHome() {
        YouHuiFragment.JsInterfaces bridge = (YouHuiFragment.JsInterfaces) WebPages.bridge(web);
        // Each bridge call starts its screen with the URL exactly as given.
        bridge.jumpFuliDetail("http://s.example/?a=1");
        assertEquals("http://s.example/?a=1", started(activity, HongBaoWebActivity.class));
        bridge.sameparagraph("http://s.example/?a=2");
        assertEquals("http://s.example/?a=2", started(activity, SameActivity.class));
        bridge.jumptaobao("http://s.example/?a=3");
        assertEquals("http://s.example/?a=3", WebPages.viewed(activity));
        // Another page is loaded first, so that homeindex's reload of the search URL can be seen.
        web.loadUrl("http://s.example/?a=4");
        bridge.homeindex();
        // homeindex's effect is checked only after the main looper has run its queued work.
        ShadowLooper.idleMainLooper();
        assertEquals(search, lastUrl(web));
        // With web history, finishActivity on this tab goes back one page.
        shadowOf(web).setCanGoBack(true);
        bridge.finishActivity();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void backKeyGoesBackInTheWebHistoryFirst() {
        shadowOf(web).setCanGoBack(true);
        // The activity's back key goes to the 优惠 tab's web history first.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
