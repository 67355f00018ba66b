/*
 * Starts MainActivity under Robolectric against the server that BackendRule runs, waits until the
 * app's HTTP calls settle, then prints what the home tab shows. It prints the texts of every grid
 * row from position 1 on, the banner's child count, the five shortcut tile labels and the item
 * counts of the two middle lists. Rows.bind binds each row as the RecyclerView would, and
 * awaitRequests idles the main looper until OkHttp's dispatcher has had no running or queued calls
 * for three rounds in a row.
 */
package com.braritra.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braritra.online.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: builds MainActivity against the backend stand-in, waits for the home tab's requests
 * and prints what the home tab shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Before each test the rule starts the server and points the app's Const URLs at it, and it
     * stops the server afterwards.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void printHomeTab() throws Exception {
        // setup() carries the activity through create, start and resume, which is when the home
        // tab sends its first requests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.awaitRequests();
        RecyclerView grid = activity.findViewById(R.id.rv_index);
        RecyclerView.Adapter adapter = grid.getAdapter();
        StringBuilder out = new StringBuilder("首页 products:\n");
        // getItemCount() is read again on every round, so rows that a next-page load adds during
        // the loop are printed as well.
        for (int position = 1; position < adapter.getItemCount(); position++) {
            View row = Rows.bind(grid, adapter, position);
            BackendRule.awaitRequests(); // binding the last row asks for the next page
            out.append(" ").append(texts(row, new StringBuilder())).append('\n');
        }
        // The banner is read as a plain ViewGroup, and its number of child views is what gets
        // printed.
        out.append("banner images: ").append(((ViewGroup) activity.findViewById(R.id.banner)).getChildCount()).append('\n');
        out.append("shortcut tiles:");
        // The tiles are printed in this fixed order, separated by single spaces.
        for (int id : new int[]{R.id.text_sign, R.id.text_youhui, R.id.text_baoyou, R.id.text_mai, R.id.text_fuli}) {
            out.append(' ').append(((TextView) activity.findViewById(id)).getText());
        }
        out.append("\nmiddle lists: ").append(size(activity, R.id.recycler_view_middle))
                .append(" and ").append(size(activity, R.id.recycler_view_middle2)).append(" entries");
        System.out.println(out);
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, in child order.
     * Buttons and EditTexts are TextViews too, so their text is included.
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // The separator goes only between pieces: texts "A" then "B" give "A | B".
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static int size(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list with no adapter yet counts as 0 entries instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
