package com.braritra.online.activity;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.braritra.online.Loading_view;

public class BaseActivity extends FragmentActivity {

    private Loading_view dialog;

    public void showLoading() {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Loading_view(this);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dialog.show();
                }
            }, 100);
        }
    }

    public void dismissLoading() {
        // The dialog may not be showing yet, as showLoading shows it 100 ms later; this dismissal
        // is queued after that.
        if (dialog != null) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 100);
        }
    }
}
