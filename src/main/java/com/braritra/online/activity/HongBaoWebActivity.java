/*
 * Hosts an in-app browser on a Tencent X5 WebView that loads the URL passed in the intent, adding
 * the stored pid and token when Const.isOwnUrl accepts it. Page script calls back into the
 * activity through the JsInterfaces bridge to open other screens, show trade pages through Alibaba
 * Baichuan, or start Umeng sharing. On pages whose URL contains "itemid", a background Jsoup fetch
 * fills title and imgPath, which the share board listener later combines with myUrl. A broadcast
 * with the ACTION_NAME action closes the screen, and onDestroy deletes WebView data folders and
 * cookies.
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
import android.view.KeyEvent;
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
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.braritra.online.R;
import com.braritra.online.callback.DemoTradeCallback;
import com.braritra.online.changliang.Const;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.braritra.online.numberprogress.OnProgressBarListener;
import com.braritra.online.util.SharePreferenceUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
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

public class HongBaoWebActivity extends BaseActivity{


    /**
     * Link to be shared; set by the JS share() call or by onPageFinished on item pages, and given
     * an invitation parameter by the share board listener.
     */
    String myUrl="";
    /**
     * Share title; starts with a fixed default and is replaced by the leaving page's title on
     * navigation or by the first h2 link text from the Jsoup fetch.
     */
    String title="好的商品";
    /**
     * Thumbnail URL for shares; stays empty until the JS share() call or the Jsoup fetch finds an
     * img src.
     */
    String imgPath="";
    /**
     * Launch URL after the optional pid/token suffix; onDestroy also passes it to the cookie
     * manager.
     */
    String url;
    @BindView(R.id.v4_webview)
    WebView v4Webview;
    int progress;
    /**
     * Mirrors the WebView's 0..100 load progress into the NumberProgressBar.
     */
    WebChromeClient chromeClient=new WebChromeClient(){
       @Override
       public void onProgressChanged(WebView webView, int i) {
           Log.e("进度",i+"");
           progress = i;
           // The bar is hidden only at exactly 100; any lower value, such as when a new navigation
           // starts, shows it again.
           bnp.setProgress(progress);
           //判断当前进度，如果是下载完成，就让它消失
           if (progress==100){
               bnp.setVisibility(View.GONE);
           }else{
               bnp.setVisibility(View.VISIBLE);
           }
       }
   };

    @BindView(R.id.titleRightBtn)
    Button titleRightBtn;
    @BindView(R.id.titleBackIV)
    ImageView titleBackIV;
    @BindView(R.id.bar_layout)
    RelativeLayout layout;
    private NumberProgressBar bnp;
    /**
     * Action string that the receiver below listens for; any app broadcast with this action closes
     * the screen.
     */
    private final String ACTION_NAME="发送广播";
    /**
     * Called once from onCreate; onDestroy unregisters the same receiver, so the two calls must
     * stay paired or unregisterReceiver throws IllegalArgumentException.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction(ACTION_NAME);
        registerReceiver(mBroadcastReceiver, myIntentFilter);

    }

    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获得动作
            String action=intent.getAction();
            if(action.equals(ACTION_NAME)){
               finish();

            }
        }
    };
    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongbao);
        // Must run before initWebView and loadUrl, since it assigns v4Webview, layout and the
        // title views used there.
        ButterKnife.bind(this);
        // Native open type with the "taobao_scheme" client type; only jumptaobao uses these show
        // params.
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
        alibcShowParams.setClientType("taobao_scheme");
        // Extra parameters sent with every AlibcTrade.show call from jumptaobao.
        exParams = new HashMap<>();

        bnp = findViewById(R.id.numberbar1);
        // Matches the 0..100 range reported by onProgressChanged.
        bnp.setMax(100);

        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");           //自己传递的参数
        initWebView();
        registerBoradcastReceiver();
        // pid and token are read before the URL is built; initWebView reads them again.
        pid=(String) SharePreferenceUtil.get(this,"pid","");
        token=(String) SharePreferenceUtil.get(this,"token","");
        url=getIntent().getStringExtra("url");
        // The suffix is added only to a non-empty URL other than the one fixed excluded address,
        // and only when Const.isOwnUrl accepts it; for example, a URL ending "?id=7" with pid P
        // and token T becomes "?id=7&pid=P&token=T".
        if (!TextUtils.isEmpty(url) && !url.equals("http://www.video-portal.example") && Const.isOwnUrl(url)){
            url=url+"&pid="+pid+"&token="+token;
        }

        Log.d("myurl",String.valueOf(url));
        // A missing or empty "url" extra loads a fixed fallback search page instead.
        if (TextUtils.isEmpty(url)) {
            v4Webview.loadUrl("https://www.baidu.com/?tn=YOUR_BAIDU_TN");
        } else {
            v4Webview.loadUrl(url);
        }
        // The listener only logs progress values.
        bnp.setOnProgressBarListener(new OnProgressBarListener() {
            @Override
            public void onProgressChange(int current, int max) {
                Log.d("333333333333",max+"");
                Log.d("555555555555",current+"");
            }
        });
    }


    private String token="";
    private String pid="";
    private AlibcTaokeParams alibcTaokeParams=null;

    public class JsInterfaces {
        private Context mContext;
        public JsInterfaces(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface
        public void sameparagraph(String sameurl){
            Intent intent=new Intent(HongBaoWebActivity.this,SameActivity.class);
            intent.putExtra("url",sameurl);
            startActivity(intent);
        }
        @JavascriptInterface
        public void share(String url,String imgUrl){
            myUrl=url;
            imgPath=imgUrl;
            new ShareAction(HongBaoWebActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .addButton("复制链接", "复制链接", "share_icon5", "share_icon5")
                    .setShareboardclickCallback(shareBoardlistener)
                    .open();

        }

        @JavascriptInterface
        public void jumpToShopDetail(String sameurl){

            Intent intent=new Intent(HongBaoWebActivity.this,ShopSearchDetailWebActivity.class);
            // Adds token before pid here, the reverse of the order used in onCreate; URLs that
            // Const.isOwnUrl rejects pass unchanged.
            intent.putExtra("url",Const.isOwnUrl(sameurl) ? sameurl+"&token="+token+"&pid="+pid : sameurl);
            startActivity(intent);
        }

        @JavascriptInterface
        public void jumptaobao(String url){
            // Shows the page using alibcShowParams and exParams with no taoke params;
            // DemoTradeCallback receives the trade result.
            AlibcTrade.show(HongBaoWebActivity.this, new AlibcPage(url), alibcShowParams, null, exParams,new DemoTradeCallback());
        }

        @JavascriptInterface
        public void homeindex(){
            finish();


        }

        @JavascriptInterface
        public void goBackForAndroid(){

        }
        @JavascriptInterface
        public void finishActivity(){
            finish();
        }


        @JavascriptInterface
        public void jumpFuliDetail(String url){

             Log.d("4444444444",url);
            Intent intent=new Intent(HongBaoWebActivity.this, HongBaoWebDetailActivity.class);
            intent.putExtra("url",Const.isOwnUrl(url) ? url+"&token="+token+"&pid="+pid : url);
            startActivity(intent);

        }

        @JavascriptInterface
        public void jumptoweb(String url){
            Log.d(url,"3333333333333333333");
            Intent intent=new Intent(HongBaoWebActivity.this, HongBaoWebDetailActivity.class);
            intent.putExtra("url",Const.isOwnUrl(url) ? url+"&token="+token+"&pid="+pid : url);
            startActivity(intent);

        }

        @JavascriptInterface
        public void jumpzhifubao(String url){
            Log.d("2222222",url);
            // Opens LiuLanqiActivity with the URL unchanged.
            Intent intent=new Intent(HongBaoWebActivity.this,LiuLanqiActivity.class);
            intent.putExtra("url",url);
            startActivity(intent);
        }


    }

    public void initWebView(){
        // Clearing the cache here together with LOAD_NO_CACHE below makes every load come from the
        // network.
        v4Webview.clearCache(true);
        //支持进度显示
        v4Webview.setWebChromeClient(chromeClient);

        v4Webview.getSettings().setUseWideViewPort(true);
        v4Webview.getSettings().setLoadWithOverviewMode(true);
        v4Webview.getSettings().setSavePassword(true);
        v4Webview.getSettings().setSaveFormData(true);
        v4Webview.getSettings().setJavaScriptEnabled(true);

        // enable navigator.geolocation
        v4Webview.getSettings().setGeolocationEnabled(true);
        // Geolocation permissions are stored in an app-private "geolocation" directory.
        v4Webview.getSettings().setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());

        v4Webview.requestFocus();
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String userAgent = v4Webview.getSettings().getUserAgentString();
        // Pages loaded in this view see "; braritra_android" appended to the default user agent.
        v4Webview.getSettings().setUserAgentString(userAgent+ "; braritra_android");
        v4Webview.addJavascriptInterface(new JsInterfaces(HongBaoWebActivity.this),"AndroidWebView");
        v4Webview.getSettings().setBuiltInZoomControls(false);
        v4Webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        v4Webview.getSettings().setDomStorageEnabled(true);
        // 1024*1024*8 = 8,388,608 bytes, an 8 MiB app cache limit.
        v4Webview.getSettings().setAppCacheMaxSize(1024*1024*8);

        // setMixedContentMode exists only from API 21, so older devices keep the default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v4Webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        v4Webview.getSettings().setAllowFileAccess(true);
        v4Webview.getSettings().setAppCacheEnabled(true);
        v4Webview.getSettings().setJavaScriptEnabled(true);
        v4Webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        v4Webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        v4Webview.getSettings().setDefaultTextEncodingName("utf-8");
        v4Webview.getSettings().setDisplayZoomControls(false);
        v4Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("newurl", url);
                title = view.getTitle();
                v4Webview.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with any certificate error is never displayed.
                handler.cancel();  // 证书有误时不加载
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

                // Only URLs containing "itemid" show the share bar and trigger the metadata fetch;
                // all others hide the bar.
                if (s.contains("itemid")) {
                    layout.setVisibility(View.VISIBLE);
                    myUrl = s;
                    Thread ganrao = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // Jsoup.connect(...).get() does blocking network I/O, which
                                // Android forbids on the main thread, so it runs on this separate
                                // thread.
                                Document doc = Jsoup.connect(myUrl).get();
                                Elements links = doc.select("h2");
                                if (links.size() > 0) {
                                    // Uses the first h2's anchor text as title and the first img
                                    // src as the share image; pages without them keep the previous
                                    // values.
                                    title = links.get(0).select("a").text();
                                }
                                Elements media = doc.select("img[src]");
                                if (media.size() > 0) {
                                    imgPath = media.get(0).attr("src");
                                }
                            } catch (IOException e) {
                                // On a failed fetch, title and imgPath keep whatever they held
                                // before.
                                e.printStackTrace();

                            }
                        }
                    });
                    ganrao.start();
                } else {
                    layout.setVisibility(View.GONE);
                }
                super.onPageFinished(webView, url);
            }
        });
        // Reread so the JS bridge suffixes use the current stored values.
        token=(String) SharePreferenceUtil.get(this,"token","");
        pid=(String) SharePreferenceUtil.get(this,"pid","");

        //点击返回
        titleBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back icon only steps back through web history and does nothing at the first
                // page, unlike the hardware back key, which closes the screen.
                if(v4Webview.canGoBack()){
                    v4Webview.goBack();
                }

            }
        });

        //点击分享
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                   // Opens the share board for whatever myUrl, title and imgPath currently hold.
                   new ShareAction(HongBaoWebActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .addButton("复制链接", "复制链接", "share_icon5", "share_icon5")
                            .setShareboardclickCallback(shareBoardlistener)
                            .open();

            }
        });
    }

    //分享弹出框内容
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            // Adds the invitation parameter once: "...?itemid=5" with token T becomes
            // "...?itemid=5&yaoqingma=T", and a second click leaves it unchanged because of the
            // contains check.
            if (!myUrl.contains("&yaoqingma=")) {
                myUrl=myUrl+"&yaoqingma="+token;
            }

            // A null platform means the custom button was tapped, identified by the "复制链接" keyword
            // given to addButton; the URL is then copied to the clipboard instead of being shared.
            if (share_media == null) {
                if (snsPlatform.mKeyword.equals("复制链接")) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", myUrl);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(HongBaoWebActivity.this,"已复制",Toast.LENGTH_LONG).show();
                }


            } else {
                // Builds a web share from myUrl, title, imgPath as the thumbnail and a fixed
                // description, and sends it to the chosen platform; the outcome goes to
                // shareListener.
                UMImage imagelocal = new UMImage(HongBaoWebActivity.this, imgPath); //网络图片
                UMWeb web = new UMWeb(myUrl);
                web.setTitle(title);//标题
                web.setThumb(imagelocal);  //缩略图
                web.setDescription("名堂纪商品");//描述
                //调用分享接口
                new ShareAction(HongBaoWebActivity.this)
                        .setPlatform(share_media).
                        setCallback(shareListener).
                        withMedia(web).
                        share();

            }
        }
    };
    /**
     * Reports the share outcome with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(HongBaoWebActivity.this,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            // Shows the throwable's own message as the error text.
            Toast.makeText(HongBaoWebActivity.this,throwable.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Toast.makeText(HongBaoWebActivity.this,"分享取消了",Toast.LENGTH_LONG).show();
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getFilesDir().getParent() is the app's data directory; the WebView and TBS folders, the
        // cache folder and the two WebView database files under it are removed.
        String dir = getFilesDir().getParent();
        deleteFolder(new File(dir + "/app_webview"));//删除Webview文件夹及里面所有文件
        deleteFolder(new File(dir + "/app_tbs"));
        deleteFolder(new File(dir + "/cache"));
        deleteFolder(new File(dir + "/databases/webview.db"));
        deleteFolder(new File(dir + "/databases/webviewCache.db"));
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.getCookie(url);
        // Removes every cookie in the WebView, not just those for url.
        cookieManager.removeAllCookie();//清除所有cookie
        // Matches the registration made in onCreate.
        unregisterReceiver(mBroadcastReceiver);

    }
    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; a path that does not
     * exist is skipped, and a plain file such as a database is deleted directly.
     */
    public  void deleteFolder(File file) {
        if (file.exists()) {
            if (file.isDirectory()) {
                //如果它是一个目录
                //声明目录下所有的文件 files[];
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    //遍历目录下所有的文件
                    this.deleteFolder(files[i]);
                    //把每个文件用这个方法进行迭代
                }
            }
            file.delete();
        }
    }

    //重写回退功能
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and closes the screen only when no history is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (v4Webview.canGoBack()) {
                v4Webview.goBack();

            } else {
                finish();
            }
            // Returning true consumes the back key in both cases; other keys go to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
