/*
 * Shows the URL from the starting Intent in an X5 WebView, sending an extra token header with that
 * first load. Links are loaded in the same WebView, and the back key walks history before
 * finishing. Page progress drives a loading indicator, caching is off, and cookies are cleared on
 * destroy. Page scripts can close the activity through the AndroidWebView bridge.
 */
package com.braritra.online.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.braritra.online.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * webview 嵌套元素展示
 */

@SuppressLint("SetJavaScriptEnabled")
public class V6WebviewChildActivity extends BaseActivity {

    private WebView v4_webview;

    private String active_url;
    private int active;
    private int reload = 0;
    private RelativeLayout rl_back;

    /**
     * Sent only with the initial load in onCreate.
     */
    Map<String, String> extraHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v4_webview_activity);


        initView();
        initData();
        // initView must run first so active_url is set, and initData must run first so
        // extraHeaders exists.
        v4_webview.loadUrl(active_url, extraHeaders);

    }

    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("进度", "" + newProgress);
            // Every report below 100 shows the indicator; only 100 dismisses it.
            if (newProgress == 100) {
                dismissLoading();
            } else {
                showLoading();
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.e("console",
                    "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }

        ;

    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cleanup uses the X5 cookie store, not the platform one.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        v4_webview.setWebChromeClient(null);
        v4_webview.getSettings().setJavaScriptEnabled(false);
        v4_webview.clearCache(true);
        if (v4_webview != null) {
            v4_webview.destroy();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (v4_webview.canGoBack()) {
                v4_webview.goBack();
            } else
                finish();
            // Every back press is consumed; with no history left it finishes.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initData() {

        extraHeaders = new HashMap<String, String>();
        extraHeaders.put("token", "str");

        v4_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("banner_url", url);

                // Followed links are loaded without extraHeaders, so only the first page receives
                // the token header.
                v4_webview.loadUrl(url);
                return true;
            }

            //网页开始加载
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            ;


            //网页加载结束
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            ;

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view,
                                                              String url) {
                WebResourceResponse response = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // No local assets are served; the response from super is returned unchanged.
                    response = super.shouldInterceptRequest(view, url);
                }

                return response;
            }

        });

        // The cache is emptied before the settings are applied.
        v4_webview.clearCache(true);
        v4_webview.setWebChromeClient(chromeClient);

        v4_webview.getSettings().setUseWideViewPort(true);

        v4_webview.getSettings().setLoadWithOverviewMode(true);

        v4_webview.getSettings().setSavePassword(true);

        v4_webview.getSettings().setSaveFormData(true);

        v4_webview.getSettings().setJavaScriptEnabled(true);

        v4_webview.getSettings().setGeolocationEnabled(true);

        v4_webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());

        v4_webview.requestFocus();

        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String ua = v4_webview.getSettings().getUserAgentString();
        // A different suffix, "; rmbbox_android", lets pages recognise this screen.
        v4_webview.getSettings().setUserAgentString(ua + "; rmbbox_android");

        v4_webview.addJavascriptInterface(new JsInterfaces(this),
                "AndroidWebView");

        v4_webview.getSettings().setBuiltInZoomControls(false);
        v4_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        v4_webview.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes.
        v4_webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        v4_webview.getSettings().setAllowFileAccess(true);
        v4_webview.getSettings().setAppCacheEnabled(true);
        v4_webview.getSettings().setJavaScriptEnabled(true);
        v4_webview.getSettings().setAppCachePath(appCachePath);
        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // LOAD_NO_CACHE makes every load fetch from the network.
        v4_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4_webview.getSettings().setDefaultTextEncodingName("utf-8");


    }

    public class JsInterfaces {
        private Context mContext;

        public JsInterfaces(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void pleaseLogin(String url) {


        }

        @JavascriptInterface
        public void finishActivity() {

            // Finishes straight from the bridge call, without posting to the UI thread.
            V6WebviewChildActivity.this.finish();

        }

    }

    //-------接收js
    @JavascriptInterface
    public void setactivity(String activity) {

        Log.e("activity", activity);
        try {

            // The argument must be a fully qualified class name; an unknown name prints a stack
            // trace and nothing opens.
            Intent intent = new Intent(this, Class.forName(activity));
            startActivity(intent);

        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();


    }


    private void initView() {
        v4_webview = findViewById(R.id.v4_webview);
        // Read here so initData and the load in onCreate can use it.
        active_url = getIntent().getStringExtra("url");
    }


}
