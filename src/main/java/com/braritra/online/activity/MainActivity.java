/*
 * Holds four tab fragments, created once in onCreate, in one container. It switches between them
 * by hiding the current one and showing or adding the chosen one, so each keeps its state. The
 * current field tracks the visible fragment for both switching and back-key handling.
 */
package com.braritra.online.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.braritra.online.R;
import com.braritra.online.fragment.FanliFragment;
import com.braritra.online.fragment.FuLiFragment;
import com.braritra.online.fragment.IndexFragment;
import com.braritra.online.fragment.YouHuiFragment;

/**
 * 首页: the four tabs 首页, 优惠, 返利 and 福利. A tab's button shows its fragment and keeps the
 * others.
 */
public class MainActivity extends BaseActivity {

    /**
     * Button ids in the same order as the fragments array, so index i of one pairs with index i of
     * the other.
     */
    private static final int[] TABS = {R.id.tab_index, R.id.tab_youhui, R.id.tab_fanli, R.id.tab_fuli};

    private Fragment[] fragments;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        fragments = new Fragment[]{IndexFragment.newInstance("0", getResources().getDisplayMetrics().widthPixels),
                new YouHuiFragment(), new FanliFragment(), new FuLiFragment()};
        for (int i = 0; i < TABS.length; i++) {
            final Fragment fragment = fragments[i];
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(fragment);
                }
            });
        }
        // The first tab is shown at start; current is null then, so nothing is hidden.
        show(fragments[0]);
    }

    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment is added only on its first showing; after that it is only shown again.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        // commitNow runs the transaction at once, so current matches the screen before the next
        // click.
        transaction.commitNow();
        current = fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the 优惠 tab the back key goes to its web history first.
        if (keyCode == KeyEvent.KEYCODE_BACK && current instanceof YouHuiFragment) {
            ((YouHuiFragment) current).onKeyDown(event);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
