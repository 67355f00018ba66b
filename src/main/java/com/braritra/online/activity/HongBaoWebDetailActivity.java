/*
 * Shows a web page in a Tencent SDK WebView and exposes a JavaScript bridge. Through the bridge
 * the page can navigate, close this screen, open other screens or open Alibaba trade pages.
 * onCreate binds views, configures the WebView and its listeners, registers a receiver that
 * finishes the activity, and then loads the intent's URL. When a finished URL contains "itemid", a
 * background Jsoup fetch fills title and imgPath. The share board listener later combines those
 * with myUrl and the stored token. The receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.braritra.online.activity;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.braritra.online.R;
import com.braritra.online.callback.DemoTradeCallback;
import com.braritra.online.changliang.Const;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HongBaoWebDetailActivity extends BaseActivity   {
    @BindView(R.id.v4_webview)
    WebView v4Webview;
    @BindView(R.id.bar_layout)
    RelativeLayout layout;
    @BindView(R.id.titleRightBtn)
    Button titleRightBtn;
    @BindView(R.id.titleBackIV)
    ImageView titleBackIV;
    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;
    /**
     * Page address taken from the "url" intent extra; it is null when the extra is absent.
     */
    String url;
    /**
     * Link used for sharing and copying. It starts as the first loaded URL, is replaced by each
     * finished URL containing "itemid", and gains the invite suffix on the first share click.
     */
    String myUrl="";
    /**
     * Share title; it keeps this default unless a background fetch finds an h2 element.
     */
    String title="好的商品";
    /**
     * Share thumbnail source; it stays empty unless a fetched page has an img element with a src
     * attribute.
     */
    String imgPath="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao);
        // Binding must come before initWebView, which dereferences the bound WebView, back icon
        // and share button.
        ButterKnife.bind(this);
        initWebView();
        registerBoradcastReceiver();
        url = getIntent().getStringExtra("url");
        // token and pid default to "" when the preferences hold nothing. They are read only later,
        // by the JS bridge and the share listener, so loading them after initWebView is enough.
        pid = (String) SharePreferenceUtil.get(HongBaoWebDetailActivity.this, "pid", "");
        token= (String) SharePreferenceUtil.get(HongBaoWebDetailActivity.this, "token", "");
        Log.d("myurl",String.valueOf(url));
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        //选填
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");

        //webview
        if(TextUtils.isEmpty(url)){
            v4Webview.loadUrl("https://www.baidu.com/?tn=57095150_6_oem_dg");

            myUrl="https://www.baidu.com/?tn=57095150_6_oem_dg";
        }else  {
            v4Webview.loadUrl(url);
            myUrl=url;
        }


    }

    public void initWebView() {
        v4Webview.clearCache(true);

        v4Webview.setWebChromeClient(chromeClient);
        v4Webview.getSettings().setUseWideViewPort(true);
        v4Webview.getSettings().setLoadWithOverviewMode(true);
        v4Webview.getSettings().setSavePassword(true);
        v4Webview.getSettings().setSaveFormData(true);
        v4Webview.getSettings().setJavaScriptEnabled(true);
        // enable navigator.geolocation
        v4Webview.getSettings().setGeolocationEnabled(true);
        v4Webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());

        v4Webview.requestFocus();
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded here see the default user agent with "; braritra_android" appended. After
        // these settings, the bridge object is also visible to page script as AndroidWebView.
        String ua = v4Webview.getSettings().getUserAgentString();
        v4Webview.getSettings().setUserAgentString(ua + "; braritra_android");
        //跟js交互的类必须为public
        v4Webview.addJavascriptInterface(new JsInterfaces(this), "AndroidWebView");
        //不启用缩放
        v4Webview.getSettings().setBuiltInZoomControls(false);
        //默认的布局将尽可能地适合所有的内容到屏幕宽度
        v4Webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        v4Webview.getSettings().setDomStorageEnabled(true);
        //设置缓存大小
        v4Webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);

        //Android 5.0 以上允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v4Webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        v4Webview.getSettings().setAllowFileAccess(true);//是否允许在WebView使用File协议
        v4Webview.getSettings().setAppCacheEnabled(true);//是否使用缓存
        v4Webview.getSettings().setJavaScriptEnabled(true);
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //不使用缓存
        v4Webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4Webview.getSettings().setDefaultTextEncodingName("utf-8");
        //不显示webview缩放按钮
        v4Webview.getSettings().setDisplayZoomControls(false);
        // Every navigation is reloaded into this same WebView and reported as handled, so tapped
        // links never leave for another app.
        v4Webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("newurl",url);
                v4Webview.loadUrl(url);


                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Item pages (URL containing "itemid") show the share bar and become myUrl. Every
                // other page hides the bar but leaves myUrl unchanged.
                if(url.contains("itemid")){layout.setVisibility(View.VISIBLE);
                    myUrl = url;

                    // The page is fetched again off the UI thread, because the platform refuses
                    // network calls on the main thread. The first h2's link text becomes title and
                    // the first img src becomes imgPath. On IOException both keep their earlier
                    // values.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Document doc = Jsoup.connect(myUrl).get();
                                Elements links = doc.select("h2");
                                if(links.size()>0){
                                    title=links.get(0).select("a").text();
                                }

                                Elements img = doc.select("img[src]");
                                if(img.size()>0){
                                    imgPath=img.get(0).attr("src");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else {layout.setVisibility(View.GONE);}

                super.onPageFinished(view, HongBaoWebDetailActivity.this.url);
            }
        });
        titleBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon walks WebView history first and closes the activity only when no
                // earlier page exists.
                if(v4Webview.canGoBack()){
                    v4Webview.goBack();
                }else {finish();}
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a board with four platforms plus a custom copy-link button. The board
                // listener identifies that button by its keyword "复制链接", and it arrives with a
                // null SHARE_MEDIA.
                new ShareAction(HongBaoWebDetailActivity.this).setDisplayList( SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.WEIXIN_CIRCLE,  SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)//传入平台
                        .addButton("复制链接","复制链接","share_icon5","share_icon5")
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();
            }
        });
    }

    /**
     * Page script calls these annotated methods through the AndroidWebView object. They run on a
     * background thread, which is why WebView calls are wrapped in runOnUiThread.
     */
    public class JsInterfaces {
        private Context mContext;

        public JsInterfaces(Context c) {
            this.mContext = c;

        }
        @JavascriptInterface
        public void jumpFuliDetail(final String url) {
            Log.d("4444444444", url );
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // URLs accepted by Const.isOwnUrl get session values appended, so "a.html?x=1"
                    // becomes "a.html?x=1&token=T&pid=P". Other URLs load unchanged.
                    v4Webview.loadUrl(Const.isOwnUrl(url) ? url+"&token="+token+"&pid="+pid : url);
                }
            });
        }
        @JavascriptInterface
        public void jumptoweb(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    v4Webview.loadUrl(msg );
                }
            });

        }
        @JavascriptInterface
        public void homeindex() {
            finish();
        }
        @JavascriptInterface
        public void finishacticity() {
                // Only shows a short toast; unlike finishActivity, it leaves the screen open.
                Toast.makeText(HongBaoWebDetailActivity.this,"1234",Toast.LENGTH_SHORT).show();

        }
        @JavascriptInterface
        public void finishActivity() {
            finish();
        }

        @JavascriptInterface
        public void jumpToShopDetail(String url) {
            // Opens the shop detail screen on top of this one, which stays in the back stack.
            Intent intent = new Intent(HongBaoWebDetailActivity.this, ShopSearchDetailWebActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
            Log.d(url,"44444444444444444");
        }

        @JavascriptInterface
        public void jumptaobao(String msg) {

                Log.d("3333333333333",msg);
                    if (!TextUtils.isEmpty(msg)) {
                        new AlibcDetailPage(msg);
                    } else {
                        new AlibcDetailPage(msg);
                    }
                    // Opens msg as a generic trade page in native mode with exParams, and reports
                    // the outcome to DemoTradeCallback.
                    AlibcTrade.show(HongBaoWebDetailActivity.this, new AlibcPage(msg), alibcShowParams, null, exParams, new DemoTradeCallback());
        }
        @JavascriptInterface
        public void sameparagraph(String msg) {
                // Opens SameActivity with msg as its "url" extra and then finishes, so pressing
                // back does not return here.
                Intent intent= new Intent(HongBaoWebDetailActivity.this,SameActivity.class);
                intent.putExtra("url",msg);
                startActivity(intent);
            Log.d(msg,"44444444444444444");
            finish();

        }
    }
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.e("进度", newProgress + "");
            // The loading indicator stays up while progress is below 100 and is dismissed once the
            // page reports 100.
            if(newProgress==100){
                dismissLoading();
            }else {
                showLoading();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(mBroadcastReceiver);
    }
    /**
     * Deletes depth-first, removing children before their directory, because deleting a non-empty
     * directory fails. A path that does not exist is ignored.
     */
    public void deleteFolder(File file) {

        if (file.exists()) { //判断文件是否存在
            if (file.isDirectory()) { //如果它是一个目录
                File[] files = file.listFiles(); //声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) { //遍历目录下所有的文件
                    deleteFolder(files[i]); //把每个文件用这个方法进行迭代
                }
            }
            file.delete(); //删除文件或文件夹
        }
    }
    private BroadcastReceiver mBroadcastReceiver =new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            String nameString =intent.getAction();					//使用getAction來辨別是哪種廣播
            // Any broadcast whose action equals ACTION_NAME closes this screen, so any sender of
            // that action can dismiss it.
            if(nameString.equals(ACTION_NAME)){					//當訊號相同是才執行其中的動作
                finish();

            }
        }
    };

    /**
     * The same action string is both registered in the filter and compared in onReceive.
     */
    private final String ACTION_NAME="发送广播";
    public void registerBoradcastReceiver(){
        IntentFilter myIntentFilter =new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        registerReceiver(mBroadcastReceiver, myIntentFilter);			//向廣播支援註冊BraodcastReceiver
    }
    private String token="";
    private String pid="";
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // 邀请码只追加一次
            if (!myUrl.contains("&yaoqingma=")) {
                // With token T, a first click turns "…?itemid=5" into "…?itemid=5&yaoqingma=T".
                // Later clicks leave it unchanged.
                myUrl += "&yaoqingma=" +token;
            }
            // A null platform means a custom board button was pressed. Only the copy-link keyword
            // is handled, and it copies myUrl with the invite code to the clipboard.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("复制链接")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", myUrl);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(HongBaoWebDetailActivity.this, "已复制", Toast.LENGTH_LONG).show();
                }
            } else {
                // Platform shares send myUrl as a web link with a title and a thumbnail from
                // imgPath, both filled by the background fetch if it has finished.
                UMImage umImage = new UMImage(HongBaoWebDetailActivity.this, imgPath);//网络图片
                UMWeb web = new UMWeb(myUrl);
                web.setTitle(title);//标题
                web.setThumb(umImage);  //缩略图
                web.setDescription("名堂纪商品");//描述
                new ShareAction(HongBaoWebDetailActivity.this).setPlatform(share_media)
                        .setCallback(shareListener)
                        .withMedia(web)
                        .share();
            }
        }
    };
    /**
     * Reports the share outcome with toasts; onStart does nothing.
     */
    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(HongBaoWebDetailActivity.this,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(HongBaoWebDetailActivity.this,throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(HongBaoWebDetailActivity.this,"分享取消了",Toast.LENGTH_LONG).show();
        }
    };
}
