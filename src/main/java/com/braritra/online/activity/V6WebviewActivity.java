/*
 * Shows a web page full screen with the screen kept on, loading the "url" extra only when it is an
 * http or https address. initView finds the WebView and its container, and initData installs the
 * clients and settings. Page scripts reach JsInterfaces as "AndroidWebView" and
 * InJavaScriptLocalObj as "java_obj". chromeClient swaps the WebView out of web_layout for a
 * full-screen custom view such as video, forcing landscape, then swaps it back in portrait. myView
 * and myCallBack carry that state between the show and hide calls.
 */
package com.braritra.online.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.braritra.online.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class V6WebviewActivity extends BaseActivity {


    private WebView v4_webview;
    private LinearLayout web_layout;
    /**
     * myView is non-null exactly while a custom view replaces the WebView. myCallBack is set
     * alongside it.
     */
    private View myView = null;
    private IX5WebChromeClient.CustomViewCallback myCallBack = null;
    private int active;
    int flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.v4_webview_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initView has to come first, since initData uses v4_webview.
        initView();
        initData();
        flag = getIntent().getIntExtra("flag", 0);
        String url = getIntent().getStringExtra("url");
        // A missing or non-web URL leaves the page blank.
        if (isWebUrl(url)) {
            v4_webview.loadUrl(url);
        }
    }

    static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    /**
     * Calls showLoading for every update below 100 and dismissLoading at 100. It then passes the
     * update to the default handler.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("进度", newProgress + "");
            if (newProgress == 100) {
                dismissLoading();
            } else {
                showLoading();
            }
            super.onProgressChanged(view, newProgress);
        }
        // 视频加载时显示的loading背景
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame serves as the view shown while video loads.
            FrameLayout frame = new FrameLayout(V6WebviewActivity.this);
            frame.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
             //loading视图
            return frame;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Writes each console line to the log as "[LEVEL] message(source:line)".
            Log.e("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
                    + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onShowCustomView(
                View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // A second custom view arriving while one is already shown is refused at once through
            // its own callback.
            if (myView != null) {

                customViewCallback.onCustomViewHidden();
                return;
            }
            V6WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            myCallBack = customViewCallback;
            // The WebView is taken out of web_layout and the custom view put in its place.
            // onHideCustomView reverses this.
            web_layout.removeView(v4_webview);
            web_layout.addView(view);
            myView = view;

        }

        @Override
        public void onHideCustomView() {
            // Ignores a hide that had no matching show. myCallBack was stored together with
            // myView, so it is set whenever this branch runs.
            if (myView != null) {
                V6WebviewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                web_layout.removeView(myView);
                web_layout.addView(v4_webview);
                myView = null;
                myCallBack.onCustomViewHidden();


            }
        }

    };

    /**
     * 初始化网页视图
     */
    private void initData() {
        v4_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("banner_url", url);
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are blocked during setup and released here once each page
                // finishes, so text renders first.
                view.getSettings().setBlockNetworkImage(false);
                // Passes the first video element's src to java_obj.getSource. On a page with no
                // video, the script throws and getSource is not called.
                view.loadUrl("javascript:window.java_obj.getSource(document.getElementsByTagName('video')[0].src);");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }
        });
        v4_webview.clearCache(true);    //清楚缓存
        v4_webview.setWebChromeClient(chromeClient);    //设置Chrome
        v4_webview.getSettings().setUseWideViewPort(true);//设置自适应屏幕，两者合用
        v4_webview.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        v4_webview.getSettings().setSavePassword(true);
        v4_webview.getSettings().setSaveFormData(true);//保存表单数据
        v4_webview.getSettings().setJavaScriptEnabled(true);  //是否支持 Javascript
        v4_webview.getSettings().setGeolocationEnabled(true);//启动地理定位
        v4_webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());//设置定位的数据库路径
        v4_webview.requestFocus();//触摸焦点起作用
        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = v4_webview.getSettings().getUserAgentString();
        v4_webview.getSettings().setUserAgentString(ua + "; braritra_android");
        v4_webview.addJavascriptInterface(new JsInterfaces(this), "AndroidWebView");//设置js接口
        // A second script object, reached as window.java_obj, receives the video source from
        // onPageFinished.
        v4_webview.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        v4_webview.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        v4_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        v4_webview.getSettings().setDomStorageEnabled(true);
        v4_webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // App-cache files go into the application's cache directory.
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        v4_webview.getSettings().setAllowFileAccess(true);
        v4_webview.getSettings().setAppCacheEnabled(true);
        v4_webview.getSettings().setJavaScriptEnabled(true);
        v4_webview.getSettings().setAppCachePath(appCachePath);
        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //设置js可以直接打开窗口，如window.open()，默认为false
        v4_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4_webview.getSettings().setDefaultTextEncodingName("utf-8");

        // The extension call is skipped when getX5WebViewExtension returns null.
        if (v4_webview.getX5WebViewExtension() != null) {
            v4_webview.getX5WebViewExtension().setVerticalTrackDrawable(null);

        }
        // Lets media start without a user tap.
        v4_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        v4_webview.getSettings().setBlockNetworkImage(true);


    }


    /**
     * Receives the value sent by the script in onPageFinished and only logs it.
     */
    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void getSource(String html) {
            Log.i("----", html.toString());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (active == 1) {
            active = 0;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView when the screen goes away.
        v4_webview.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    //返回键：横屏时切回竖屏，否则关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. In landscape, for example after full-screen video, it only
        // requests portrait and keeps the screen open. Otherwise it finishes without stepping back
        // through web history. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
            int ori = mConfiguration.orientation; //获取屏幕方向
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * 初始化视图
     */

    private void initView() {

        // Both views must exist in v4_webview_activity, because initData and the custom-view swap
        // use them without null checks.
        v4_webview = findViewById(R.id.v4_webview);
        web_layout = findViewById(R.id.web_layout);
    }

    @Override
    protected void onRestart() {
        super.onRestart();


    }

    /*
       设置js接口
    */
    public class JsInterfaces {

        private Context mContext;

        public JsInterfaces(Context context) {
            this.mContext = context;
        }

        /**
         * The body is posted with runOnUiThread because the WebView is touched here. With history
         * available it goes back one page; otherwise it finishes with result code 1 and an empty
         * intent.
         */
        @JavascriptInterface
        public void finishActivity() {              //网页能后退则后退，否则关闭Activity
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (v4_webview.canGoBack()) {
                        v4_webview.goBack();
                    } else {
                        Intent intent = new Intent();
                        V6WebviewActivity.this.setResult(1, intent);
                        finish();
                    }
                }
            });
        }


        //跳转本地视频播放器

        @JavascriptInterface
        public void jumpshipin(String url) {
            // Only http and https URLs are handed to whichever app handles ACTION_VIEW. If no app
            // can take it, the exception is printed and this screen stays as it is.
            Log.d("4444444444", String.valueOf(url));
            if (!isWebUrl(url)) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                V6WebviewActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }



    }


}
