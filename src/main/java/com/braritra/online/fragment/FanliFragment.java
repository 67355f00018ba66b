/*
 * Shows a server-rendered article list in a Tencent X5 WebView and passes the saved token and pid
 * to it as query parameters. onCreateView configures the WebView, reads both values and loads the
 * list URL once. The chrome client drives the NumberProgressBar. The web view client keeps link
 * navigation inside this WebView and cancels any page whose certificate fails.
 */
package com.braritra.online.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritra.online.R;
import com.braritra.online.changliang.Const;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class FanliFragment extends BaseFragment {
    private WebView v4_webview;
    NumberProgressBar bnp;
    int lastVisibleItem =0;
    private boolean isBottom = false;
    private int mLoadCount = 0;
    private boolean isList = true;
    /**
     * bnp is assigned in onCreateView before loadUrl runs, so it is already set when progress
     * callbacks start.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("进度", newProgress + "");
            bnp.setProgress(newProgress);
            // At 100 the bar is hidden, and any lower value, for example when a link starts a new
            // load, shows it again.
            if (newProgress == 100) {
                bnp.setVisibility(View.GONE);//隐藏进度条
            } else {
                bnp.setVisibility(View.VISIBLE);//否则显示进度条
            }
        }
    };
    String token = "",pid ="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's layout_* attributes, and the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_fanli,null);
        v4_webview = view.findViewById(R.id.v4_webview);
        // All settings are applied before the token is read and before loadUrl, so they are in
        // effect for the first request.
        initWebView();
        // The casts assume that both preferences are stored as strings.
        token = (String) SharePreferenceUtil.get(getActivity(),"token","");
        pid = (String) SharePreferenceUtil.get(getActivity(),"pid","");
        bnp = view.findViewById(R.id.numberbar1);
        // The fixed list parameters are followed by token and pid, which are appended exactly as
        // read.
        v4_webview.loadUrl(Const.MODEL_URL3+"i=3&c=entry&do=lists&m=tech_superarticle&listid=6&token="+token+"&pid="+pid);
        return view;
    }
    public void initWebView(){
        // Passing true also deletes cached files on disk, and LOAD_NO_CACHE below keeps later
        // loads from using the cache as well.
        v4_webview.clearCache(true);//清除缓存
        v4_webview.setWebChromeClient(chromeClient);
        v4_webview.getSettings().setUseWideViewPort(true);//支持viewport
        v4_webview.getSettings().setLoadWithOverviewMode(true);
        v4_webview.getSettings().setSavePassword(true);//webview保存密码
        v4_webview.getSettings().setSaveFormData(true);//webview保存表单数据
        v4_webview.getSettings().setJavaScriptEnabled(true);
        v4_webview.getSettings().setGeolocationEnabled(true);//可以让webview去定位
        v4_webview.getSettings().setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());//定位的数据库路径
        v4_webview.requestFocus();//起始聚焦
        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//JS打开新窗口
        String oldAgent = v4_webview.getSettings().getUserAgentString();//设置成前端可需的useragent
        // The suffix is added to the existing User-Agent so that the page's requests identify this
        // app's WebView.
        String newAgent = oldAgent + "; braritra_android";
        v4_webview.getSettings().setUserAgentString(newAgent);
        //屏幕适配
        v4_webview.getSettings().setBuiltInZoomControls(true);// 设置显示缩放按钮
        v4_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
       v4_webview.getSettings().setDomStorageEnabled(true);//开启DOM storage
       // 1024*1024*8 = 8,388,608 bytes, which is 8 MB.
       v4_webview.getSettings().setAppCacheMaxSize(1024*1024*8);//设置缓存
        // setMixedContentMode is available only from API 21 (LOLLIPOP) onwards, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           v4_webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//混合内容兼容模式
        }
        v4_webview.getSettings().setAllowFileAccess(false);
        v4_webview.getSettings().setAppCacheEnabled(true);
        v4_webview.getSettings().setJavaScriptEnabled(true);
        v4_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        v4_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        v4_webview.getSettings().setDefaultTextEncodingName("utf-8");
        v4_webview.getSettings().setDisplayZoomControls(false);
        v4_webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("newurl", url);
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                v4_webview.loadUrl(url);
                return true;//在当前WebView中加载
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error, whatever its type, stops the page from loading.
                handler.cancel();//证书无效时不继续加载
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The refreshed values do not change the page that is already loaded, and only a later
        // loadUrl built from them would send them.
        token = (String) SharePreferenceUtil.get(getActivity(),"token","");
        pid = (String) SharePreferenceUtil.get(getActivity(),"pid","");
    }
}
