/*
 * Builds one row at a time from three row adapters and reads back what each row shows for a single
 * product parsed from JSON. Each row is created and bound inside one RecyclerView that has a
 * linear layout, through Rows.bind, and its TextViews are read by id. The test also checks that
 * one adapter hands the clicked row's own bean to its click listener.
 */
package com.braritra.online;

import static com.braritra.online.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braritra.online.adapter.IndexAdapter;
import com.braritra.online.adapter.IndexNormalAdapter;
import com.braritra.online.adapter.TestAdapter;
import com.braritra.online.bean.ShangPin;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** The row adapters that the home grid does not use. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * Rows are inflated with this list as their parent, so it supplies the context and layout
     * parameters.
     */
    private final RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
    /**
     * Gson fills the bean's fields from the JSON strings. Rate 2, price 19.9, coupon 10 and sale
     * 30 reappear in the texts asserted below.
     */
    private final ShangPin.DataBean item = new Gson().fromJson("{\"itemid\":\"7\",\"itemtitle\":\"茶杯\",\"itempic\":\"images/7.png\","
            + "\"itemendprice\":\"9.9\",\"itemprice\":\"19.9\",\"rate\":\"2\",\"itemsale\":\"30\",\"couponmoney\":\"10\"}", ShangPin.DataBean.class);

    /**
     * Runs before each test, so the list already has a layout manager when rows are created in it.
     */
    @Before
    public void giveTheListALayout() {
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
    }

    private View bind(RecyclerView.Adapter adapter) {
        return Rows.bind(parent, adapter, 0);
    }

    @Test
    public void rowAdaptersBindTheirItems() {
        // new ArrayList copies the one-item list, so the adapter gets a list it can change. Rate 2
        // must read "返2元" and coupon 10 "领券减10元".
        View row = bind(new IndexAdapter(new ArrayList<>(Collections.singletonList(item))));
        assertEquals("茶杯", text(row, R.id.text_zhi));
        assertEquals("返2元", text(row, R.id.text_right));
        assertEquals("¥19.9", text(row, R.id.text_old));
        assertEquals("领券减10元", text(row, R.id.text_quan));

        IndexNormalAdapter normal = new IndexNormalAdapter();
        // This adapter has no list constructor, so the test adds to its public list field
        // directly.
        normal.list.add(item);
        // A one-element array lets the anonymous listener record the bean it was given.
        final ShangPin.DataBean[] clicked = new ShangPin.DataBean[1];
        normal.setOnItemClickListener(new IndexNormalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShangPin.DataBean indexMiddle) {
                clicked[0] = indexMiddle;
            }
        });
        row = bind(normal);
        assertEquals("茶杯", text(row, R.id.text_zhi));
        // The same rate of 2 appears in this adapter's own format.
        assertEquals("补 ¥2", text(row, R.id.text_right));
        assertEquals("销量30", text(row, R.id.text_xiaoliang));
        // Clicking the row's itemView must reach the listener with the very same bean instance,
        // which assertSame checks.
        row.performClick();
        assertSame(item, clicked[0]);

        // TestAdapter takes plain strings, and an unmodifiable one-item list is enough for binding
        // here.
        assertEquals("标题", text(bind(new TestAdapter(Collections.singletonList("标题"))), R.id.text_zhi));
    }
}
