/*
 * Shows a page in a web view, built from a base URL plus the token and pid saved in shared
 * preferences. A number progress bar is kept in step with page loading.
 */
package com.braritra.online.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritra.online.R;
import com.braritra.online.changliang.Const;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 福利: the welfare list in a web view, with its progress bar.
 */
public class FuLiFragment extends BaseFragment {
    @BindView(R.id.v4_webview)
    WebView v4Webview;
    @BindView(R.id.numberbar1)
    NumberProgressBar bnp;

    /**
     * Moves the bar with each load update and hides it at 100. It shows again on any lower value,
     * such as when a link starts a new page.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            bnp.setProgress(newProgress);
            bnp.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fanli, container, false);
        ButterKnife.bind(this, view);
        v4Webview.getSettings().setJavaScriptEnabled(true);
        v4Webview.getSettings().setDomStorageEnabled(true);
        v4Webview.setWebChromeClient(chromeClient);
        // Each link the page follows is loaded into this same web view, and returning true cancels
        // the default handling, so navigation stays in this fragment.
        v4Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                v4Webview.loadUrl(url);
                return true;
            }
        });
        // Read each time the view is created, so a token saved later is used only once the view is
        // rebuilt.
        String token = (String) SharePreferenceUtil.get(getActivity(), "token", "");
        String pid = (String) SharePreferenceUtil.get(getActivity(), "pid", "");
        v4Webview.loadUrl(Const.MODEL_URL3 + "i=3&c=entry&do=lists&m=tech_superarticle&listid=1&token=" + token + "&pid=" + pid);
        return view;
    }
}
