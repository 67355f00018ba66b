/*
 * Robolectric tests for the home tab that MainActivity shows: a product grid with a header of
 * banners, lists, tiles and pictures, filled from the backend's responses. openHomeTab signs in,
 * builds MainActivity and waits for its requests, so every test starts with the first page loaded.
 * Binding the last loaded row through Rows.bind is what asks for the next page, and
 * pull-to-refresh is driven by calling the layout's listener. The click tests lay the grid out
 * first so view holders exist, then read the URL extra of the screen each view starts.
 */
package com.braritra.online.fragment;

import static com.braritra.online.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.Rows;
import com.braritra.online.WebPages;
import com.braritra.online.activity.HongBaoWebActivity;
import com.braritra.online.activity.MainActivity;
import com.braritra.online.activity.ShopDetailActivity;
import com.braritra.online.activity.V6WebviewChild;
import com.braritra.online.http.MyOkhttp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The home tab as MainActivity opens it, against the backend stand-in's default data. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void openHomeTab() throws Exception {
        WebPages.signIn();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the HTTP requests the tab started, so the first page and the header are filled
        // before any assertion.
        BackendRule.awaitRequests();
        grid = activity.findViewById(R.id.rv_index);
    }

    /** Binds the row at an adapter position of the grid (0 is the header). */
    private View bind(int position) {
        return Rows.bind(grid, grid.getAdapter(), position);
    }

    private void refresh() throws Exception {
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener with no
        // getter, so reflection fetches it and onRefresh is called as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeLayout))).onRefresh();
        // The refresh reloads over HTTP, so its requests are awaited too.
        BackendRule.awaitRequests();
    }

    @Test
    public void gridPagesLoadMoreAndRefresh() throws Exception {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        // One header plus ten products, which is the first page.
        assertEquals(1 + 10, grid.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());
        // Position 2 is the second product; the adapter formats its price, old price, subsidy,
        // sales and coupon as shown.
        View row = bind(2);
        assertEquals("保温杯 500ml", text(row, R.id.text_zhi));
        assertEquals("¥12.9", text(row, R.id.text_new));
        assertEquals("¥24.9", text(row, R.id.text_old));
        assertEquals("补 ¥2.5", text(row, R.id.text_right));
        assertEquals("销量240", text(row, R.id.text_xiaoliang));
        assertEquals("领券减10元", text(row, R.id.text_quan));

        // Binding position 10, the last loaded product, triggers page 2; its three products raise
        // the count to 1 + 13.
        bind(10);
        BackendRule.awaitRequests();
        assertEquals(1 + 13, grid.getAdapter().getItemCount());
        assertEquals("坚果礼盒", text(bind(11), R.id.text_zhi));
        // Binding the new last row, 13, asks for page 3.
        bind(13);
        BackendRule.awaitRequests();
        // Page 3 is empty: the grid asks for no further page.
        AtomicInteger requests = new AtomicInteger();
        // OkHttp runs the dispatcher's idle callback each time its running calls drop to zero, so
        // a count of zero after binding again means no request ran.
        MyOkhttp.getClient().dispatcher().setIdleCallback(requests::incrementAndGet);
        bind(13);
        BackendRule.awaitRequests();
        // Cleared so later requests on this client are not counted.
        MyOkhttp.getClient().dispatcher().setIdleCallback(null);
        assertEquals(0, requests.get());

        // Refresh goes back to page 1: ten products again, the first being 纯棉短袖T恤.
        refresh();
        assertEquals(1 + 10, grid.getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤", text(bind(1), R.id.text_zhi));
    }

    @Test
    public void failedRequestStopsTheSpinner() throws Exception {
        // With the server stopped the refresh request fails; the spinner must still turn off and
        // the loaded rows stay.
        backend.server.stop();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeLayout);
        swipe.setRefreshing(true);
        refresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(1 + 10, grid.getAdapter().getItemCount());
    }

    /** Lays the grid out tall enough for the header and the first rows. */
    private void layOut() {
        // Exact 480 by 4000 pixel specs make RecyclerView lay out its children; without a layout,
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 4000);
    }

    /** Clicks a view and gives the url extra of the screen that it opened. */
    private String opened(View view, Class<?> screen) {
        view.performClick();
        return WebPages.started(activity, screen);
    }

    /**
     * Absolute links as the server data gives them for header entries; they are not on the test
     * server's host, and the screens receive them unchanged.
     */
    private static final String ENTRY = "https://www.shop-portal.example/app/index.php?i=3&c=entry&do=";

    @Test
    public void headerShowsTheServersEntriesAndOpensTheirLinks() {
        layOut();
        View banner = activity.findViewById(R.id.banner);
        assertEquals(ENTRY + "banner&id=1", opened(((android.view.ViewGroup) banner).getChildAt(0), HongBaoWebActivity.class));
        // Advances the main looper clock by 3.1 seconds before the second banner child is clicked;
        // the test expects that child to open banner id 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(ENTRY + "banner&id=2", opened(((android.view.ViewGroup) banner).getChildAt(1), HongBaoWebActivity.class));
        RecyclerView middle = activity.findViewById(R.id.recycler_view_middle);
        // Middle list position 1 and second list position 2 each open their own entry link.
        assertEquals(ENTRY + "middle&id=2", opened(middle.findViewHolderForAdapterPosition(1).itemView, HongBaoWebActivity.class));
        RecyclerView middle2 = activity.findViewById(R.id.recycler_view_middle2);
        assertEquals(ENTRY + "list&id=3", opened(middle2.findViewHolderForAdapterPosition(2).itemView, HongBaoWebActivity.class));

        // The tile labels come from the server data and are looked up anywhere in the window.
        assertEquals("签到红包", text(activity.getWindow().getDecorView(), R.id.text_sign));
        assertEquals("优惠搜索", text(activity.getWindow().getDecorView(), R.id.text_youhui));
        assertEquals("包邮专区", text(activity.getWindow().getDecorView(), R.id.text_baoyou));
        assertEquals("直播好物", text(activity.getWindow().getDecorView(), R.id.text_mai));
        assertEquals("福利社", text(activity.getWindow().getDecorView(), R.id.text_fuli));
        assertEquals(ENTRY + "tile&id=1", opened(activity.findViewById(R.id.layout_sign), HongBaoWebActivity.class));
        assertEquals(ENTRY + "tile&id=2", opened(activity.findViewById(R.id.layout_youhui), HongBaoWebActivity.class));
        // The layout_mai tile opens V6WebviewChild rather than HongBaoWebActivity; the text_baoyou
        // tile is only checked for its label.
        assertEquals(ENTRY + "tile&id=4", opened(activity.findViewById(R.id.layout_mai), V6WebviewChild.class));
        assertEquals(ENTRY + "tile&id=5", opened(activity.findViewById(R.id.layout_fuli), HongBaoWebActivity.class));
        assertEquals(ENTRY + "pic&id=1", opened(activity.findViewById(R.id.img_kuaiqiang), HongBaoWebActivity.class));
        assertEquals(ENTRY + "pic&id=2", opened(activity.findViewById(R.id.img_shijian), HongBaoWebActivity.class));
        assertEquals(ENTRY + "pic&id=3", opened(activity.findViewById(R.id.img_jiukuaijiu), HongBaoWebActivity.class));
        assertEquals(ENTRY + "pic&id=4", opened(activity.findViewById(R.id.img_zhuanqianzhongxin), HongBaoWebActivity.class));
    }

    @Test
    public void productTapOpensItsPage() throws Exception {
        layOut();
        // Position 1 is the first product, 1001, and its extras carry the item id, the title and
        // the picture URL.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("itemid"));
        assertEquals("纯棉短袖T恤", intent.getStringExtra("text"));
        // The picture extra is an absolute URL on the test server under attachment/.
        assertEquals(backend.server.baseUrl() + "attachment/images/item1.png", intent.getStringExtra("image"));

        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = detail.findViewById(R.id.v4_webview);
        // getView() gives the Android WebView inside the detail screen's web view, and its shadow
        // holds the last loaded URL.
        String url = shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.server.baseUrl() + "app/index.php?"));
        // The URL is checked by its prefix and a fixed run of parameters: item id 1001 with pid
        // mm_1 and token tk1.
        assertTrue(url, url.contains("do=view&m=tiger_newhu&lm=0&itemid=1001&pid=mm_1&token=tk1"));
    }
}
