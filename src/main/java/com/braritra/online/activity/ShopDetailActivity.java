/*
 * Shows one product's detail page in an X5 WebView. onCreate binds the views, reads the "itemid",
 * "text" and "image" extras and the stored pid and token, configures the WebView through
 * initWebView, then builds and loads the page URL from those values. The title bar's back icon
 * closes the screen, and its right button opens a Umeng share board with four platforms plus a
 * custom copy-link button, handled by shareBoardlistener. Page scripts call back through
 * JsInterfaces, registered as "AndroidWebView", to close the screen, open related screens, or pass
 * a URL to the Alibc trade SDK. The url field is shared by loading, copying and sharing.
 */
package com.braritra.online.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.braritra.online.R;
import com.braritra.online.callback.DemoTradeCallback;
import com.braritra.online.changliang.Const;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ShopDetailActivity extends BaseActivity {
    /**
     * Built once in onCreate. shareBoardlistener later appends the invitation parameter to it, so
     * after the first share it differs from the address that was loaded.
     */
    String url;
    String itemid;
    /**
     * Assigned in onCreate after initWebView but before loadUrl, so it is set before chromeClient
     * can first report progress.
     */
    private NumberProgressBar bnp;
    int progress;
    private AlibcShowParams alibcShowParams;
    /**
     * Extra parameters handed to AlibcTrade.show in jumptaobao.
     */
    private Map<String, String> exParams;
    /**
     * Both come from intent extras and are used only when sharing: the image becomes the thumbnail
     * and the text becomes the title.
     */
    private String imagepic;
    private String text;
    private Timer timer;


    /**
     * Mirrors load progress into bnp. It hides the bar at 100 and shows it for any other value, so
     * the bar comes back whenever a followed link starts loading.
     */
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progress = newProgress;
            bnp.setProgress(newProgress);
            Log.e("进度", newProgress + "");
            if (newProgress == 100) {
                bnp.setVisibility(View.GONE);
            } else {
                bnp.setVisibility(View.VISIBLE);
            }

        }
    };
    /**
     * Filled by ButterKnife.bind in onCreate and stays null before that call.
     */
    @BindView(R.id.v4_webview)
    WebView v4Webview;
    private AlibcTaokeParams alibcTaokeParams = null;
    /**
     * Default to "" when the preference is missing, so the URL then carries empty pid and token
     * values rather than "null".
     */
    String pid = "";
    String token = "";
    @BindView(R.id.titleRightBtn)
    Button titleRightBtn;
    @BindView(R.id.titleBackIV)
    ImageView titleBackIV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao);
        // Must follow setContentView, because the binder looks the fields up in the inflated
        // layout.
        ButterKnife.bind(this);
        itemid = getIntent().getStringExtra("itemid");
        text = getIntent().getStringExtra("text");
        imagepic = getIntent().getStringExtra("image");


        RelativeLayout layout = findViewById(R.id.bar_layout);
        layout.setVisibility(View.VISIBLE);
        pid = (String) SharePreferenceUtil.get(this, "pid", "");
        token = (String) SharePreferenceUtil.get(this, "token", "");
        // Runs after bind because it uses v4Webview. It also installs chromeClient before loadUrl,
        // so progress reaches the bar from the first load.
        initWebView();
        bnp = findViewById(R.id.numberbar1);
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);

        // With itemid "123", pid "p" and token "t", this gives MODEL_URL +
        // "i=3&c=entry&do=view&m=tiger_newhu&lm=0&itemid=123&pid=p&token=t&dluid=". A missing
        // "itemid" extra is concatenated as the text "null".
        url = Const.MODEL_URL + "i=3&c=entry&do=view&m=tiger_newhu&lm=0&itemid=" + itemid + "&pid=" + pid + "&token=" + token + "&dluid=";
        Log.d("url", url);
        // Replaces the instance created a few lines above. This one, with its client type set, is
        // the one jumptaobao passes to AlibcTrade.show.
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        alibcShowParams.setClientType("taobao_scheme");
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");
        v4Webview.loadUrl(url);
    titleBackIV.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
    titleRightBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            // The custom button's keyword, "复制链接", is the exact string shareBoardlistener matches
            // to choose the copy path.
            new ShareAction(ShopDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .addButton("复制链接", "复制链接", "share_icon5", "share_icon5")
                    .setShareboardclickCallback(shareBoardlistener).open();
        }
    });
    }

    /**
     * A null share_media marks a tap on the custom button, which is then matched by keyword. Any
     * real platform gets a UMWeb card built from url, text and imagepic.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // The contains check keeps the append to a single time. For example, "...&dluid="
            // becomes "...&dluid=&yaoqingma=t", and a second tap finds the marker and leaves the
            // URL as it is.
            if (!url.contains("&yaoqingma=")) {
                url = url + "&yaoqingma=" + token;
            }
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("复制链接")) {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", url);
// 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(ShopDetailActivity.this, "已复制", Toast.LENGTH_LONG).show();

                }
            } else {
                UMImage image = new UMImage(ShopDetailActivity.this, imagepic);
                UMWeb web = new UMWeb(url);
                web.setTitle(text);
                web.setThumb(image);
                web.setDescription("名堂纪商品");
                // The outcome is reported only through the toasts in shareListener.
                new ShareAction(ShopDetailActivity.this).setPlatform(share_media)
                        .setCallback(shareListener)
                        .withMedia(web)
                        .share();

            }

        }
    };


    /**
     * Releases Umeng share resources, clears every cookie in the android.webkit cookie store, then
     * detaches the chrome client, clears the cache and destroys the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // createInstance has to come before CookieSyncManager.getInstance, which throws
        // IllegalStateException if no instance exists yet.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        v4Webview.setWebChromeClient(null);
        v4Webview.getSettings().setJavaScriptEnabled(false);
        v4Webview.clearCache(true);
        if (v4Webview != null) {
            v4Webview.destroy();
        }
    }

    /**
     * Each share result, error or cancel shows a long toast. The error toast appends the
     * throwable's message, which reads "null" when the message is absent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShopDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShopDetailActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShopDetailActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Scripts, DOM storage and JavaScript-opened windows are enabled. With LOAD_NO_CACHE plus
     * clearCache, every page comes from the network.
     */
    public void initWebView() {
        v4Webview.clearCache(true);
        v4Webview.setWebChromeClient(chromeClient);    //设置Chrome
        v4Webview.getSettings().setUseWideViewPort(true);//设置自适应屏幕，两者合用
        v4Webview.getSettings().setLoadWithOverviewMode(true); //和setUseWideViewPort(true)一起解决网页自适应问题
        v4Webview.getSettings().setSavePassword(true);
        v4Webview.getSettings().setSaveFormData(true);//保存表单数据
        v4Webview.getSettings().setJavaScriptEnabled(true);  //是否支持 Javascript
        v4Webview.getSettings().setGeolocationEnabled(true);//启动地理定位
        v4Webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());//设置定位的数据库路径
        v4Webview.requestFocus();//触摸焦点起作用
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        String ua = v4Webview.getSettings().getUserAgentString();
        // Appends "; braritra_android" to the existing user agent instead of replacing it.
        v4Webview.getSettings().setUserAgentString(ua + "; braritra_android");

        // Page scripts reach JsInterfaces as window.AndroidWebView, and can call only its methods
        // marked @JavascriptInterface.
        v4Webview.addJavascriptInterface(new JsInterfaces(this), "AndroidWebView");//设置js接口
        v4Webview.getSettings().setBuiltInZoomControls(true);//设置支持缩放
        v4Webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        v4Webview.getSettings().setDomStorageEnabled(true);
        v4Webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        v4Webview.getSettings().setAllowFileAccess(true);
        v4Webview.getSettings().setAppCacheEnabled(true);
        v4Webview.getSettings().setJavaScriptEnabled(true);
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //设置js可以直接打开窗口，如window.open()，默认为false
        v4Webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4Webview.getSettings().setSupportZoom(false);
        v4Webview.getSettings().setDefaultTextEncodingName("utf-8");
        // Every navigation stays inside this WebView, and returning true stops the default
        // handling. The url parameter shadows the field, so following links does not change what
        // is shared or copied.
        v4Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                v4Webview.loadUrl(url);
                return true;
            }

        });

    }

    /**
     * Methods the loaded page calls through window.AndroidWebView. They close this screen, open
     * related screens, or start the trade flow.
     */
    public class JsInterfaces {

        private Context mContext;

        public JsInterfaces(Context context) {

            this.mContext = context;
        }

        @JavascriptInterface
        public void goBackForAndroid() {
        }

        @JavascriptInterface
        public void finishActivity() {
            finish();
        }


        /**
         * Opens SameActivity and then finishes this screen. When Const.isOwnUrl accepts the link,
         * pid and token are appended, e.g. "u?a=1" becomes "u?a=1&pid=p&token=t"; any other link
         * is passed unchanged.
         */
        @JavascriptInterface
        public void sameparagraph(String sameurl) { //传递同款
            Intent intent = new Intent(ShopDetailActivity.this, SameActivity.class);
            intent.putExtra("url", Const.isOwnUrl(sameurl) ? sameurl + "&pid=" + pid + "&token=" + token : sameurl);
            ShopDetailActivity.this.startActivity(intent);
            Log.d(sameurl, "44444444444444444");
            finish();
        }


        @JavascriptInterface
        public void jumptaobao(String url) {
            Log.d("3333333333333", url);
            if (!TextUtils.isEmpty(url))
                new AlibcDetailPage(url);
            else
                new AlibcDetailPage(url);
            // Opens the given URL with the native open type and the client type set in onCreate.
            // The result goes to DemoTradeCallback.
            AlibcTrade.show(ShopDetailActivity.this, new AlibcPage(url), alibcShowParams, null, exParams, new DemoTradeCallback());
        }

        //首页
        @JavascriptInterface
        public void homeindex() {
            finish();
        }


        /**
         * Uses the same pid and token rule as sameparagraph, but leaves this screen open beneath
         * TaoKoulingActivity.
         */
        @JavascriptInterface
        public void taoKouLing(String taourl) {
            Log.d(taourl, "2222222222222222222222222");
            Intent intent = new Intent(ShopDetailActivity.this, TaoKoulingActivity.class);
            intent.putExtra("url", Const.isOwnUrl(taourl) ? taourl + "&pid=" + pid + "&token=" + token : taourl);
            ShopDetailActivity.this.startActivity(intent);
        }
    }

    /**
     * For every key, asks the page to run its own goBackForAndroid script function. It then
     * returns the superclass result, so the key's default handling still runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        v4Webview.loadUrl("javascript:goBackForAndroid()");
        return super.onKeyDown(keyCode, event);
    }
}
