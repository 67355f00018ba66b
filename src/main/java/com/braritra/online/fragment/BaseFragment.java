/*
 * Gives fragments a Loading_view that showLoading creates and shows and dismissLoading hides, both
 * through 100 ms delayed posts, plus a MyNewLoadingDialog built in onCreate with the Builder's
 * defaults.
 */
package com.braritra.online.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.braritra.online.Loading_view;
import com.braritra.online.dialog.MyNewLoadingDialog;

public class BaseFragment extends Fragment {

    private Loading_view dialog;
    MyNewLoadingDialog myNewLoadingDialog,myNewLoadingDialog2;
    MyNewLoadingDialog.Builder myNewLoadingBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getActivity is called before super.onCreate, which works because the fragment is already
        // attached to its activity when onCreate runs.
        myNewLoadingBuilder = new MyNewLoadingDialog.Builder(getActivity());
        myNewLoadingDialog = myNewLoadingBuilder.create();
        super.onCreate(savedInstanceState);
    }

    public void showLoading() {
        // A new Loading_view replaces the field only when there is none or the old one is not
        // showing, so calls made while it is visible do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new Loading_view(getActivity());

            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, normally the main thread.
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
