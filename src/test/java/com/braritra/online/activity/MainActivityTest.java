/*
 * Starts MainActivity against the rule's server and checks its four bottom tabs and the back key.
 * shown() finds the single fragment in the main_content container that is not hidden. That proves
 * tab clicks show and hide fragments, and that returning to the home tab brings back the first
 * instance. The back key test shows that pressing back on the YouHui tab is consumed with a toast,
 * while on the home tab it closes the activity.
 */
package com.braritra.online.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.braritra.online.BackendRule;
import com.braritra.online.R;
import com.braritra.online.fragment.FanliFragment;
import com.braritra.online.fragment.FuLiFragment;
import com.braritra.online.fragment.IndexFragment;
import com.braritra.online.fragment.YouHuiFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The one tab fragment that shows. */
    private static Fragment shown(MainActivity activity) {
        // Stays null when no fragment in main_content is visible, and the caller's instanceof
        // checks then fail.
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_content && !fragment.isHidden()) {
                // A second visible fragment in the container fails here, so exactly one tab may
                // show at a time.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void opensOnTheHomeTabAndEachButtonShowsItsFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = shown(activity);
        assertTrue(home instanceof IndexFragment);
        activity.findViewById(R.id.tab_youhui).performClick();
        assertTrue(shown(activity) instanceof YouHuiFragment);
        activity.findViewById(R.id.tab_fanli).performClick();
        assertTrue(shown(activity) instanceof FanliFragment);
        activity.findViewById(R.id.tab_fuli).performClick();
        assertTrue(shown(activity) instanceof FuLiFragment);
        activity.findViewById(R.id.tab_index).performClick();
        // assertSame proves the home fragment was kept and shown again rather than built anew.
        assertSame(home, shown(activity));
    }

    @Test
    public void backKeyGoesToYouHuiFragmentOnlyOnItsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_youhui).performClick();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // On the YouHui tab onKeyDown returns true, which consumes the key, shows the toast and
        // leaves the activity open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tab_index).performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The up event carries FLAG_TRACKING because Activity's default onKeyUp treats back as a
        // press only for a tracked, uncanceled event, and that press finishes the activity.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
        assertTrue(activity.isFinishing());
    }
}
